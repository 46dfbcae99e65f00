package com.syrino.android.data.models

import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PersonTinyData
import java.io.Serializable

/**
 * A member as the screens show them: name, avatar and custom field answers.
 */
data class Person(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val textCustomFields: Map<String, String> = emptyMap(),
) : Serializable
{
    val fullName: String
        get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    val isCurrentUser: Boolean
        get() = id > 0 && id == User.current().id

    companion object
    {
        // Members and thin persons are tiny persons with more.
        @JvmStatic
        fun create(person: PersonTinyData) = Person(person.id, person.firstName, person.lastName, person.avatarUrl, (person as? MemberData)?.textCustomFields.orEmpty())

        @JvmStatic
        fun create(user: User) = Person(user.id, user.firstName, user.lastName, user.avatarUrl)
    }
}
