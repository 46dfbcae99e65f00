package com.syrino.android.features.events.components.eventlistcard

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** What a card of the events list shows; a tap opens the card's event. */
class EventListCardModel : BaseComponentModel<EventListCardModel>()
