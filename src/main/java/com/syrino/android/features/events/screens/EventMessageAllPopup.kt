package com.syrino.android.features.events.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.features.events.api.RsvpResponse
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.ui.fragments.MBFragment

/**
 * The popup that messages an event's attendees by their answer; for a deletion, before the event
 * (or its one instance) is deleted.
 */
class EventMessageAllPopup : MBFragment() {

    val eventCard: EventCard get() = getArgumentSafe<EventCard?>(ARG_CARD, null)!!

    val isForDelete: Boolean get() = getArgumentSafe(ARG_DELETE, false)


    // The event's space, once loaded.
    var space: OwnableSpace? = null

    var isSpaceLoading = false

    // The answers whose attendees get the message.
    val selectedResponses: MutableSet<RsvpResponse> by lazy {
        getArgumentSafe<ArrayList<*>?>(ARG_RESPONSES, null).orEmpty().filterIsInstance<RsvpResponse>().toMutableSet()
    }

    // Whether a message was typed since the popup opened.
    var hasMessageChanged = false
        private set

    override val screenTitle get() = if (isForDelete) R.string.core_event_message_all_delete else R.string.core_event_message_all

    // Picks the answer's attendees; with toggle, picking it again leaves them out.
    fun selectResponse(response: RsvpResponse, toggle: Boolean) {
        if (toggle && response in selectedResponses) selectedResponses -= response else selectedResponses += response
    }

    fun onMessageTextChanged() {
        hasMessageChanged = true
    }

    companion object {
        private const val ARG_CARD = "event_card"
        private const val ARG_DELETE = "for_delete"
        private const val ARG_SINGLE_INSTANCE = "single_instance"
        private const val ARG_RESPONSES = "responses"

        @JvmStatic
        fun create(card: EventCard, forDelete: Boolean, responses: ArrayList<RsvpResponse>) = EventMessageAllPopup().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_CARD, card)
                putBoolean(ARG_DELETE, forDelete)
                putSerializable(ARG_RESPONSES, responses)
            }
        }

        // Before deleting the event (or only its instance).
        @JvmStatic
        @JvmOverloads
        fun createForDelete(card: EventCard, singleInstance: Boolean = false) =
            create(card, true, arrayListOf()).apply {
                requireArguments().putBoolean(ARG_SINGLE_INSTANCE, singleInstance)
            }
    }
}
