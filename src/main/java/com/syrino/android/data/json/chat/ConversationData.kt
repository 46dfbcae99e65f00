package com.syrino.android.data.json.chat

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.PersonTinyData
import java.io.Serializable

/**
 * A conversation (pair, group or space chat).
 */
data class ConversationData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("title") var title: String = "",
    @SerializedName("users") var users: List<PersonTinyData?> = emptyList(),
    @SerializedName("member_count") var memberCount: Int = 0,
    @SerializedName("last_message") var lastMessage: ChatMessageData? = null,
    @SerializedName("muted") var muted: Boolean = false,
) : Serializable
