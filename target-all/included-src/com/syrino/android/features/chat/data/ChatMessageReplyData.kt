package com.syrino.android.features.chat.data

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.chat.ChatMessageData
import java.io.Serializable

/** A realtime notice that [reply] was posted in the thread under the message [parentId]. */
data class ChatMessageReplyData(
    @SerializedName("parent_id") var parentId: Long = -1,
    @SerializedName("reply") var reply: ChatMessageData = ChatMessageData(),
) : Serializable
