package com.syrino.android.data.models.shared

import com.syrino.android.data.json.PersonTinyData
import java.io.Serializable

/**
 * An avatar to show: whose it is and the picture's URL.
 */
data class Avatar(
    val id: Long,
    val name: String,
    val avatarUrl: String,
    val person: PersonTinyData? = null,
) : Serializable
{
    // Which changes of the person an avatar follows (presence dot, blocked state, or both).
    enum class UpdateTrackingMode
    {
        PRESENCE_ONLY,
        BLOCKED_ONLY,
        ALL_STATUS,
    }

    // What the user shares with the person, once loaded.
    var similarities: String? = null

    fun isEmpty(): Boolean = id <= 0 && avatarUrl.isEmpty()

    fun isNotEmpty(): Boolean = !isEmpty()

    companion object
    {
        @JvmField
        val EMPTY = Avatar(-1, "", "")

        @JvmStatic
        fun createForPerson(person: PersonTinyData) = Avatar(person.id, person.fullName, person.avatarUrl, person)
    }
}
