package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One item of a prompt card.
 */
data class PromptItemData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("title") var title: String = "",
    @SerializedName("image_url") var imageUrl: String = "",
    // The member the item is about (on cards that introduce members).
    @SerializedName("user") var user: MemberData = MemberData(),
) : Serializable
