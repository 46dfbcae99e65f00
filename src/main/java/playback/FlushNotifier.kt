package playback

/** Tells the [registration]'s callback, if any, that a flush of the playback buffers completed. */
class FlushNotifier {
    var registration: Registration? = null

    class Registration(val callback: Callback)

    fun interface Callback {
        fun onFlushComplete(count: Int)
    }
}
