/*
 * Popup fragment whose EventCard travels in its arguments, written by create and read back through
 * eventCard.
 */
package com.syrino.android.features.events.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.ui.fragments.MBFragment

/**
 * Asks before an event held on an outside meeting service is deleted.
 */
class EventDeletePopup : MBFragment() {

    /**
     * Throws if the arguments hold no card, so the popup must be made through create.
     */
    val eventCard: EventCard get() = getArgumentSafe<EventCard?>(ARG_CARD, null)!!

    override val screenTitle get() = R.string.core_event_delete

    companion object {
        private const val ARG_CARD = "event_card"

        @JvmStatic
        fun create(card: EventCard) = EventDeletePopup().apply {
            arguments = Bundle().apply { putSerializable(ARG_CARD, card) }
        }
    }
}
