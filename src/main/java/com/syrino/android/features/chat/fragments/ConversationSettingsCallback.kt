package com.syrino.android.features.chat.fragments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import java.io.Serializable

/** The choice made in the more menu of a conversation screen ("MUTE", "ARCHIVE" or "BLOCK"). */
class ConversationSettingsCallback(val fragment: LegacyBaseConversationDetailFragment) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(choice: Any?) {
        when (choice) {
            "MUTE" -> fragment.conversation.toggleMute(fragment, MNAction {})
            "ARCHIVE" -> fragment.conversation.archive(fragment, ChatFragmentCallback(fragment, 7))
            "BLOCK" -> FragmentNavigator.handleBackPressed()
        }
    }
}
