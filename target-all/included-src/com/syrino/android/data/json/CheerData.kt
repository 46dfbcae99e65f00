package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.models.User
import java.io.Serializable

/**
 * A cheer (applause) that a member gave a post.
 */
data class CheerData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("post_id") var postId: Long = -1,
    @SerializedName("user") var user: PersonThinData = PersonThinData(),
    @SerializedName("created_at") var createdAt: String = "",
) : Serializable
{
    fun isCurrentUserCheer(): Boolean = user.id == User.current().id
}
