package com.syrino.android.features.feed.models

import com.syrino.android.R
import com.syrino.android.TechDebt
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.FeedData
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * A card showing an event post.
 */
class EventCard(feedData: FeedData) : PostCard(feedData) {

    constructor(event: EventData) : this(FeedData(id = event.id, type = "event", post = event))

    val event: EventData get() = feedData.post as EventData

    val isRecurring: Boolean get() = event.isRecurring

    /** The card's event data was replaced: the feeds show it. */
    fun onFeedDataUpdated() = Feed.storeCard(this, false)

    /** The instance of a recurring event that the card shows. */
    var instanceIndex: Int = 0

    override val postTypeFriendly: String get() = TechDebt.resolveString(R.string.core_post_type_event)

    /** Deletes only the instance the card is about (singleInstance) or the whole event. */
    fun delete(handler: SubscriptionHandler?, singleInstance: Boolean, onDeleted: MNAction?, onError: MNConsumer<in CommandError>?) {
        val instanceId = event.currentInstance?.id?.takeIf { singleInstance }
        if (instanceId == null) return delete(handler, onDeleted, onError)
        NetworkPresenter.deleteEvent(handler, postId, instanceId, {
            Feed.removeCard(postId)
            MNCallback.safeInvoke(onDeleted)
        }, onError)
    }
}
