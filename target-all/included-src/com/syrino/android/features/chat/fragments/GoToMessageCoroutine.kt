package com.syrino.android.features.chat.fragments

import com.syrino.android.R
import com.syrino.android.features.chat.data.Conversation

internal suspend fun BaseConversationDetailFragment.goToMessageCoroutine(position: Int) {
        scrollToPosition(position, true)
        // Reset after the scroll is issued, so the pending target is used once.
        conversation.goToMessageData = Conversation.GoToMessageData.EMPTY

        // The badge is re-enabled with the new-messages title once the jump is done.
        floatingBadgeTitle = R.string.new_messages
        shouldShowFloatingBadge = true

}
