package com.syrino.android.data.models

import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.data.json.TagData
import java.io.Serializable

/**
 * A space as a post is tagged with it: ID, name, kind, and whether the user is a member.
 */
data class Tag(
    val id: Long,
    val name: String,
    val type: String,
    val avatarUrl: String,
    private val member: Boolean,
) : Serializable
{
    fun isMember(): Boolean = member

    /** The same, read as a property. */
    @get:JvmName("memberFlag")
    val isMember: Boolean get() = member

    // The kind of space the tag stands for ("network", "space"...).
    fun toSpaceType(): String = type

    companion object
    {
        @JvmStatic
        fun create(data: TagData) = Tag(data.id, data.name, data.type, data.avatarUrl, data.member)

        @JvmStatic
        fun from(space: Space) = Tag(space.id, space.name, if (space is com.syrino.android.app.models.spaces.api.Network) "network" else "space", "",
            (space as? OwnableSpace)?.isMember ?: false)
    }
}
