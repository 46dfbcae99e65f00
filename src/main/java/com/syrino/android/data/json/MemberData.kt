package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A member of a network or space.
 */
data class MemberData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("first_name") var firstName: String = "",
    @SerializedName("last_name") var lastName: String = "",
    @SerializedName("avatar_url") var avatarUrl: String = "",
    @SerializedName("role") var role: String = "",
) : Serializable
{
    val fullName: String get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
}
