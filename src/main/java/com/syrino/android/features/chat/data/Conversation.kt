package com.syrino.android.features.chat.data

/**
 * A conversation: a chat between members, a space's chat or broadcast, or a thread (type MESSAGE)
 * under a message of its root conversation.
 */
class Conversation(
    val id: Long,
    val type: ConversationType?,
    val rootConversationId: Long = -1,
) {
    /** The message (and reply) that the conversation should open at. */
    data class GoToMessageData(val messageId: Long?, val replyToId: Long?) {
        companion object {
            @JvmField
            val EMPTY = GoToMessageData(null, null)
        }
    }

    var goToMessageData = GoToMessageData.EMPTY

    val isThread: Boolean get() = type == ConversationType.MESSAGE
}
