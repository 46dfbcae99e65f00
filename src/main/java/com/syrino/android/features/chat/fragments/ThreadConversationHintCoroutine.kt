/*
 * Fetches the thread conversation's message data, then sets the composer hint to a string that
 * includes the message recipient and marks the composer model dirty.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString

suspend fun ThreadConversationHintCoroutine(fragment: ThreadConversationDetailFragment) {
    val conversation = fragment.conversation
    conversation.fetchMessageData()
    val model = fragment.composer.model
    model.setHintText(MNString.fromStringRes(R.string.chat_composer_input_hint, fragment.viewModel.getMessageRecipient()))
    model.markDirty()
}
