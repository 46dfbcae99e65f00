package com.syrino.android.data.models.query

import java.io.Serializable

/**
 * How to narrow a member list: by a filter the server names ("hosts_moderators", a presence filter...).
 */
data class MemberQueryOptions(val filterId: String) : Serializable
{
    fun toQuery(): Map<String, String> = if (filterId.isEmpty()) emptyMap() else mapOf("filter" to filterId)

    companion object
    {
        @JvmStatic
        fun create(filterId: String) = MemberQueryOptions(filterId)
    }
}
