package app.chat.async

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.features.chat.data.Conversation
import java.io.Serializable

/**
 * What the server answers a sent message with, taken into the conversation before [action] runs:
 * kind 1, the conversation that a first message made (its data replaces the draft's); any other
 * kind, the message itself, added as the latest.
 */
class ConversationResultCallback(val conversation: Conversation, val action: MNAction, val kind: Int) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(value: Any?) {
        if (kind == 1) {
            conversation.data = value as ConversationData
        } else {
            Conversation.appendMessage(conversation, value as ChatMessageData, true)
        }
        action.run()
    }
}
