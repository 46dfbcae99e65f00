package com.syrino.android.data.models.people

import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.PresenceData
import kotlinx.coroutines.CompletableDeferred

/**
 * A member's presence in a space: whether the server last named them among those online there.
 */
class MemberPresence(val memberId: Long, val spaceId: Long)
{
    var isOnline: Boolean = false
        private set

    companion object
    {
        // A fetched page of presences (PresenceData) settles whether the member is online in the
        // space; the deferred gets the answer.
        @JvmStatic
        fun handleData(presence: MemberPresence, deferred: CompletableDeferred<*>, data: ListData<*>)
        {
            presence.isOnline = data.items.any { it is PresenceData && it.spaceId == presence.spaceId && presence.memberId in it.memberIds }
            @Suppress("UNCHECKED_CAST")
            (deferred as CompletableDeferred<Any?>).complete(presence.isOnline)
        }
    }
}
