// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): its realtime
// connection ("Nexus"). No socket is opened here; the wrapper keeps whether it is connected.
package io.intercom.android.sdk

class NexusWrapper {
    var isConnected = false
        private set

    fun connect() {
        isConnected = true
    }

    companion object {
        /** Disconnects (run a while after the app went to the background). */
        @JvmStatic
        fun b(wrapper: NexusWrapper) {
            wrapper.isConnected = false
        }
    }
}
