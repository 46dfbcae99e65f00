package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/**
 * A member of a network or space, with their role in it.
 */
open class MemberData(
    id: Long = -1,
    firstName: String = "",
    lastName: String = "",
    avatarUrl: String = "",
    headline: String = "",
    @SerializedName("role") var role: String = "",
    @SerializedName("location") var location: String = "",
) : PersonThinData(id, firstName, lastName, avatarUrl, headline) {
    /** Stands for a member: an empty one has no id. */
    fun isNotEmpty(): Boolean = id != -1L

    /** The answers to the network's text custom fields, by field id. */
    @SerializedName("text_custom_fields") var textCustomFields: Map<String, String> = emptyMap()
}
