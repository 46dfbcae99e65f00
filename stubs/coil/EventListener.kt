// Stand-in for Coil 2 (io.coil-kt:coil-base): told the steps of each image request.
package coil

import coil.request.ImageRequest

interface EventListener {
    fun onStart(request: ImageRequest) {}

    fun onSuccess(request: ImageRequest) {}

    fun onError(request: ImageRequest, throwable: Throwable) {}

    fun interface Factory {
        fun create(request: ImageRequest): EventListener

        companion object {
            @JvmField
            val NONE = Factory { object : EventListener {} }
        }
    }
}
