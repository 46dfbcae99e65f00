// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk). No Intercom server is
// reached: the client keeps the user it was given and whether its messenger is shown.
package io.intercom.android.sdk

class Intercom private constructor() {
    /** The user id registered last, or null while no user is registered. */
    var userId: String? = null
        private set

    var isMessengerVisible = false
        private set

    fun loginIdentifiedUser(userId: String, callback: IntercomStatusCallback?) {
        this.userId = userId
        callback?.onSuccess()
    }

    fun logout() {
        userId = null
        isMessengerVisible = false
    }

    fun present() {
        isMessengerVisible = true
    }

    /** No Intercom server is reached, so no conversation is ever unread. */
    fun getUnreadConversationCount(): Int = 0

    companion object {
        private val instance = Intercom()

        @JvmStatic
        fun client(): Intercom = instance

        /** Hides the messenger (run when the app goes to the background). */
        @JvmStatic
        fun a(intercom: Intercom) {
            intercom.isMessengerVisible = false
        }
    }
}
