package com.syrino.android.features.events.components.eventlistcard

import kotlin.reflect.KProperty

/** A card listing events. Only its table of delegated properties is read (it has none yet). */
class EventListCardComponent {
    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }
}
