package com.syrino.android.data.models

import com.syrino.android.data.json.PersonTinyData
import java.io.Serializable

/**
 * A member as the screens show them: name and avatar.
 */
data class Person(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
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
        fun create(person: PersonTinyData) = Person(person.id, person.firstName, person.lastName, person.avatarUrl)

        @JvmStatic
        fun create(user: User) = Person(user.id, user.firstName, user.lastName, user.avatarUrl)
    }
}
