package com.syrino.android.features.welcomechecklist.models.json.data

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.PostData
import java.io.Serializable

/** A network's welcome checklist as the server sends it: its steps. */
class WelcomeChecklistData(@SerializedName("items") val items: List<Item> = emptyList()) {
    /** A step: the post it leads to, or the link a suggestion opens, and whether it is done. */
    class Item(
        @SerializedName("post") val post: PostData = PostData(),
        @SerializedName("action_url") val actionUrl: String = "",
        @SerializedName("completed") val isComplete: Boolean = false,
    ) : Serializable
}
