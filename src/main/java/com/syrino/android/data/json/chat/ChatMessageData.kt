package com.syrino.android.data.json.chat

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.PersonThinData
import java.io.Serializable
import java.time.Duration
import java.time.Instant

/**
 * A chat message.
 */
data class ChatMessageData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("conversation_id") var conversationId: Long = -1,
    @SerializedName("text") var text: String = "",
    @SerializedName("html_text") var htmlText: String = "",
    @SerializedName("user") var user: PersonThinData = PersonThinData(),
    @SerializedName("created_at") var createdAt: String = "",
    @SerializedName("reply_count") var replyCount: Int = 0,
    @SerializedName("parent_id") var parentId: Long? = null,
    @SerializedName("type") var type: String = "text",
    @SerializedName("thumbnail_url") var thumbnailUrl: String = "",
) : Serializable {
    /** Seconds since the message was sent ([createdAt], ISO-8601); 0 when the time is not known. */
    val ageInSeconds: Long
        get() = runCatching { Duration.between(Instant.parse(createdAt), Instant.now()).seconds }.getOrDefault(0L)
}
