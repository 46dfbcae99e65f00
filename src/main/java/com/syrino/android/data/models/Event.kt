package com.syrino.android.data.models

import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.EventPassData
import com.syrino.android.data.json.EventInstanceData
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.extensions.parseAsISO8601
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import java.io.Serializable
import java.util.Date

/**
 * An event as the screens show it, about one of its occurrences.
 */
class Event(val data: EventData) : Serializable
{
    val id: Long get() = data.id
    val creator: PersonTinyData get() = data.creator

    // The space it is posted in.
    val spaceTag: Tag get() = Tag(data.spaceId, "", "space", "", false)

    // The occurrence it is about; the first one when none was picked.
    val currentInstance: EventInstanceData
        get() = data.currentInstance ?: data.instances.firstOrNull() ?: EventInstanceData(eventId = data.id, startsAt = data.startsAt, endsAt = data.endsAt)

    // When the occurrence starts; the epoch when the time is unknown.
    val eventStart: Date
        get() = currentInstance.startsAt.ifEmpty { data.startsAt }.parseAsISO8601()
            ?.let { Date.from(it.toInstant()) } ?: Date(0)

    /** Opens the event's calendar (.ics) link, which the server gives, so a calendar app adds it. */
    fun addToCalendar(handler: SubscriptionHandler?) =
        NetworkPresenter.getEventExportData(handler, id, { AppUtil.launchBrowser(it.link) }, { ToastUtil.showError(it) })

    /** Fetches the event's pass (where an event held elsewhere is joined). */
    fun fetchEventPass(handler: SubscriptionHandler?, onFetched: MNConsumer<in EventPassData>?, onError: MNConsumer<in CommandError>?) =
        NetworkPresenter.getEventPass(handler, id, onFetched, onError)

    override fun equals(other: Any?) = other is Event && other.id == id && other.currentInstance.index == currentInstance.index

    override fun hashCode() = id.hashCode()

    companion object
    {
        @JvmField
        val EMPTY = Event(EventData())
    }
}
