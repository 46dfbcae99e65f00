package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/**
 * An event: a post with a time and place, held once or repeatedly (its instances).
 */
class EventData(
    @SerializedName("starts_at") var startsAt: String = "",
    @SerializedName("ends_at") var endsAt: String = "",
    @SerializedName("location") var location: String = "",
    @SerializedName("instances") var instances: List<EventInstanceData> = emptyList(),
    // The occurrence this copy of the event is about.
    @SerializedName("current_instance") var currentInstance: EventInstanceData? = null,
    // Only the creator answers for the event, so it is deleted without messaging attendees.
    @SerializedName("creator_only_rsvp") var creatorOnlyRsvp: Boolean = false,
    @SerializedName("recurring") var isRecurring: Boolean = false,
    // Held on an outside meeting service ("zoom").
    @SerializedName("meeting_type") var meetingType: String = "",
) : PostData()
{
    val isZoomType: Boolean get() = meetingType == "zoom"

    companion object
    {
        // The event of an occurrence, about that occurrence (its time becomes the event's).
        @JvmStatic
        fun createFromInstance(instance: EventInstanceData): EventData = EventData(
            instance.startsAt.ifEmpty { instance.event.startsAt },
            instance.endsAt.ifEmpty { instance.event.endsAt },
            instance.event.location,
            instance.event.instances,
            instance,
        ).also {
            it.id = instance.eventId.takeIf { id -> id > 0 } ?: instance.event.id
            it.spaceId = instance.event.spaceId
            it.title = instance.event.title
            it.body = instance.event.body
            it.creator = instance.event.creator
            it.status = instance.event.status
            it.creatorOnlyRsvp = instance.event.creatorOnlyRsvp
            it.isRecurring = instance.event.isRecurring
            it.meetingType = instance.event.meetingType
        }
    }
}
