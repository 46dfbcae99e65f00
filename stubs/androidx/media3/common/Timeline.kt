// Stand-in for Media3 (androidx.media3:media3-common): the windows (media items) a player plays, in order.
package androidx.media3.common

abstract class Timeline {

    /** One media item of the timeline. */
    class Window {
        @JvmField var uid: Any = SINGLE_WINDOW_UID
        @JvmField var mediaItem: MediaItem = MediaItem.EMPTY
        @JvmField var durationUs: Long = C.TIME_UNSET

        fun set(uid: Any, mediaItem: MediaItem, durationUs: Long): Window = apply {
            this.uid = uid
            this.mediaItem = mediaItem
            this.durationUs = durationUs
        }

        companion object {
            @JvmField val SINGLE_WINDOW_UID = Any()
        }
    }

    abstract val windowCount: Int

    /** Fills [window] with the window at [windowIndex] and returns it. */
    abstract fun getWindow(windowIndex: Int, window: Window): Window

    val isEmpty: Boolean get() = windowCount == 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Timeline || other.windowCount != windowCount) return false
        val window = Window()
        val otherWindow = Window()
        for (i in 0 until windowCount) {
            if (getWindow(i, window).mediaItem != other.getWindow(i, otherWindow).mediaItem) return false
        }
        return true
    }

    override fun hashCode(): Int {
        val window = Window()
        var hash = windowCount
        for (i in 0 until windowCount) hash = hash * 31 + getWindow(i, window).mediaItem.hashCode()
        return hash
    }

    /** A timeline of the given media items, one window each. */
    class Playlist(private val mediaItems: List<MediaItem>) : Timeline() {
        override val windowCount: Int get() = mediaItems.size

        override fun getWindow(windowIndex: Int, window: Window): Window =
            window.set(mediaItems[windowIndex].mediaId, mediaItems[windowIndex], C.TIME_UNSET)
    }

    companion object {
        @JvmField
        val EMPTY: Timeline = Playlist(emptyList())
    }
}
