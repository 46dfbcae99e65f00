package com.syrino.android.features.chat.fragments

import com.syrino.android.app.callbacks.MNAction
import java.io.Serializable

/** What follows a request made from a conversation screen, selected by [actionId]. */
class ChatFragmentCallback(
    val fragment: BaseConversationDetailFragment,
    val actionId: Int,
) : MNAction, Serializable {
    override fun runThrows() {
        when (actionId) {
            // The conversation was archived: its screen closes.
            7 -> fragment.close()
        }
    }
}
