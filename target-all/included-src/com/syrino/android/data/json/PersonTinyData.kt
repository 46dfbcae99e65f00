package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A person in shortest form: ID, names and avatar. The fuller forms (PersonThinData, MemberData)
 * extend it.
 */
open class PersonTinyData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("first_name") var firstName: String = "",
    @SerializedName("last_name") var lastName: String = "",
    @SerializedName("avatar_url") var avatarUrl: String = "",
) : Serializable
{
    val fullName: String
        get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    val name: String
        get() = fullName

    override fun equals(other: Any?) = other is PersonTinyData && other.javaClass == javaClass && other.id == id

    override fun hashCode() = id.hashCode()
}
