package com.syrino.android.data.json.chat

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.PersonThinData
import java.io.Serializable

/**
 * A realtime notice that a chat message was removed.
 */
data class ChatRemovedData(
    @SerializedName("message_id") var messageId: Long = -1,
    @SerializedName("conversation_id") var conversationId: Long = -1,
    @SerializedName("user") var user: PersonThinData = PersonThinData(),
) : Serializable
