package com.syrino.android.data.json.chat

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.PersonThinData
import java.io.Serializable

/**
 * A realtime notice that someone is typing.
 */
data class TypingEventData(
    @SerializedName("conversation_id") var conversationId: Long = -1,
    @SerializedName("user") var user: PersonThinData = PersonThinData(),
) : Serializable
