package com.syrino.android.data.json.body

import com.google.gson.annotations.SerializedName

/**
 * A chat message to send: its text, attachments, and for a first message the member it goes to.
 */
data class ChatMessageBody(
    @SerializedName("text") var text: String = "",
    @SerializedName("asset_ids") var assetIds: List<Long> = emptyList(),
    @SerializedName("parent_id") var parentId: Long? = null,
    @SerializedName("recipient_id") var recipientId: Long? = null,
)
