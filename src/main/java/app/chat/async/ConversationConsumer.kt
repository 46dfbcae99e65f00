/*
 * Routes realtime chat values to a conversation according to kind. Kinds 0 to 3 cast the value to
 * the expected type and post a DeferredInvoker to the UI thread, so the conversation is changed
 * there. Kind 4 handles a message payload directly on the calling thread. Any other kind reacts to
 * a tap on a chat toast. A value of the wrong type fails at its cast with ClassCastException.
 */
package app.chat.async

import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.data.json.chat.ChatRemovedData
import com.syrino.android.data.json.chat.TypingEventData
import com.syrino.android.features.chat.data.ChatMessagePayload
import com.syrino.android.features.chat.data.ChatMessageReplyData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.ChatToastModel
import com.syrino.android.utils.sendNavigationCommand
import app.util.MessageFormatter

import java.io.Serializable

import timber.log.Timber

class ConversationConsumer(val conversation: Conversation, val kind: Int) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(value: Any?) {
        when (kind) {
            0 -> {
                val data = value as ChatRemovedData

                // The kind numbers do not match between the two classes: consumer kind 0 becomes
                // invoker kind 1 (removal), and consumer kind 1 becomes invoker kind 0 (reply).
                AppUtil.runOnUiThread(DeferredInvoker(conversation, data, 1))
            }

            1 -> {
                val data = value as ChatMessageReplyData

                AppUtil.runOnUiThread(DeferredInvoker(data, conversation, 0))
            }

            2 -> {
                val data = value as TypingEventData

                Timber.d(MessageFormatter.concat("Typing Event Detected from User ", data.user.name))
                AppUtil.runOnUiThread(DeferredInvoker(conversation, data, 2))
            }

            3 -> {
                val payload = value as ChatMessagePayload

                AppUtil.runOnUiThread(DeferredInvoker(conversation, payload, 3))
            }

            4 -> {
                val payload = value as ChatMessagePayload

                Conversation.handleMessagePayload(conversation, payload)
            }

            else -> {
                value as ChatToastModel

                // The click is recorded with the last message id first; then any open popup is
                // dismissed and navigation to the chat is requested.
                LegacyAnalytics.sendEvent("new space chat message in toast notification", "click", "chat", conversation.lastMessage.id.toString())
                ToastUtil.activePopup?.dismiss()
                sendNavigationCommand(NavigateToChat(conversation))
            }
        }
    }
}
