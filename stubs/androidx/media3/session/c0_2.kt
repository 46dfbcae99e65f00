// Stand-in for Media3 (androidx.media3:media3-session), obfuscated name: a task run on the session's player
// with the items and start position a controller's request resolved to.
package androidx.media3.session

fun interface c0_2 {
    fun c(player: PlayerWrapper, mediaItemsWithStartPosition: MediaSession.MediaItemsWithStartPosition)
}
