package playback

/** Told when a player or download is prepared. */
fun interface PreparedListener {
    fun onPrepared()
}
