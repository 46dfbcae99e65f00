// Stand-in for the Amazon Chime SDK's media client (com.xodee.client.video, in
// software.aws.chimesdk:amazon-chime-sdk-media): video frame buffers shared by reference count,
// and the adapter that feeds a video source into the client.
package com.xodee.client.video

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicInteger

/** Frees its memory (runs [releaseCallback]) when the last holder releases it. */
abstract class RefCountedVideoFrameBuffer(private val releaseCallback: Runnable?) {
    private val refCount = AtomicInteger(1)

    val isReleased: Boolean
        get() = refCount.get() == 0


    fun release() {
        if (refCount.decrementAndGet() == 0) releaseCallback?.run()
    }
}

class VideoFrameI420Buffer(
    val width: Int,
    val height: Int,
    val dataY: ByteBuffer,
    val dataU: ByteBuffer,
    val dataV: ByteBuffer,
    releaseCallback: Runnable?,
) : RefCountedVideoFrameBuffer(releaseCallback)

class VideoFrameTextureBuffer(
    val width: Int,
    val height: Int,
    val textureId: Int,
    releaseCallback: Runnable?,
) : RefCountedVideoFrameBuffer(releaseCallback)

/** Hands the frames of a source on to the media client while it is started. */
class VideoSourceAdapter {
    var isStarted = false
        private set

    fun start() {
        isStarted = true
    }

    companion object {
        /** Stops handing frames on. */
        @JvmStatic
        fun b(adapter: VideoSourceAdapter) {
            adapter.isStarted = false
        }
    }
}
