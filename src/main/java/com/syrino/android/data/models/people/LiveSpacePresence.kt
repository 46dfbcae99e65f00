package com.syrino.android.data.models.people

import kotlinx.coroutines.CompletableDeferred

/**
 * Who is present in a live space: its members' presences, as last fetched.
 */
class LiveSpacePresence(val liveSpaceId: Long)
{
    var presences: List<MemberPresence> = emptyList()
        private set

    companion object
    {
        // Fetched presences replace the ones held and go to the deferred.
        @JvmStatic
        fun handlePresences(presence: LiveSpacePresence, deferred: CompletableDeferred<*>, presences: List<MemberPresence>)
        {
            presence.presences = presences
            @Suppress("UNCHECKED_CAST")
            (deferred as CompletableDeferred<Any?>).complete(presences)
        }
    }
}
