/*
 * Wraps a live space's server data for the LiveSpace interface and keeps two pieces of client-only
 * state beside it: the callbacks told of property changes, and the presence list of who is in the
 * room. Both are transient and built on first use, so a deserialized copy starts with no callbacks
 * and an empty presence list. Server refreshes swap the data through applyLiveSpaceData without
 * touching that state.
 */
package com.syrino.android.app.models.spaces

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.data.models.Tag
import java.util.Locale
import com.syrino.android.features.live.constants.LiveBroadcastRole
import com.syrino.android.features.live.models.LiveAttendeeAvatar

class LiveSpaceImpl(data: SpaceData) : SpaceImpl(data), LiveSpace
{
    override val creatorId: Long get() = data.creatorId

    override val isTransmitting: Boolean get() = data.isTransmitting

    @Transient
    private var propertyCallbacks: MutableList<(Int) -> Unit>? = null

    override fun addOnPropertyChangedCallback(callback: (Int) -> Unit) {
        // Creates the list on the first callback; callbacks run in the order they were added, and
        // one added twice runs twice.
        propertyCallbacks = (propertyCallbacks ?: mutableListOf()).also { it += callback }
    }

    override fun notifyPropertyChanged(propertyId: Int) {
        propertyCallbacks?.forEach { it(propertyId) }
    }

    override val creator: PersonTinyData get() = data.creator

    @Transient
    private var presence: ParticipantPresence? = null

    /** Who is in the room now, and how each takes part. */
    @get:JvmName("presence")
    val participantPresence: ParticipantPresence get() = presence ?: ParticipantPresence().also { presence = it }

    // The property's getter is named presence on the JVM, so this explicit getter can exist
    // without a clash.
    fun getParticipantPresence(): ParticipantPresence = participantPresence

    class ParticipantPresence
    {
        val roles = linkedMapOf<String, Pair<LiveAttendeeAvatar, LiveBroadcastRole>>()

        fun addWithRole(avatar: LiveAttendeeAvatar, role: LiveBroadcastRole)
        {
            // Keyed by avatar ID, so adding the same avatar again replaces its role but keeps its
            // first place in the order.
            roles[avatar.id] = avatar to role
        }

        /** The search term that narrows [matching]; empty for everyone. */
        var term = ""
            private set

        val matching: List<LiveAttendeeAvatar>
            get() = roles.values.map { it.first }.filter { it.person.fullName.contains(term, ignoreCase = true) }

        fun setSearchTerm(searchTerm: String)
        {
            term = searchTerm
        }
    }

    override val viewers: List<PersonTinyData> get() = data.viewers

    override val aspectRatio: Float get() = data.aspectRatio

    override val url: String get() = data.url

    override val parentTag: Tag get() = Tag.create(data.parentTag)

    override val hasRemainingInvites: Boolean get() = data.remainingInvites > 0

    override val abbreviatedCount: String
        get() = data.viewerCount.let { count ->
            when {
                count < 1_000 -> count.toString()
                // Example: 1234 becomes 1.234, formatted "1.2K"; 2000 gives "2.0K", which the
                // replace below trims to "2K".
                count < 1_000_000 -> String.format(Locale.US, "%.1fK", count / 1_000.0)
                else -> String.format(Locale.US, "%.1fM", count / 1_000_000.0)
            }.replace(".0", "")
        }

    companion object
    {
        // Takes in fetched data, then runs onApplied.
        @JvmStatic
        fun applyLiveSpaceData(liveSpace: LiveSpaceImpl, onApplied: MNAction?, data: SpaceData)
        {
            liveSpace.data = data
            MNCallback.safeInvoke(onApplied)
        }
    }
}
