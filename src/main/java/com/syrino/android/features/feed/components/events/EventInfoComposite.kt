package com.syrino.android.features.feed.components.events

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.Event
import com.syrino.android.features.events.api.RsvpResponse
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** An event's details and the member's answer to it; in [Model.isDetailMode] (its own screen) taps on the answer do nothing. */
class EventInfoComposite(model: Model) : BaseCompositeComponent<EventInfoComposite, EventInfoComposite.Model>(model), SubscriptionHandler {

    fun currentEvent(): Event = model.event

    class Model(val event: Event, val isDetailMode: Boolean = false) : BaseComponentModel<Model>()

    /** An answer to the event's occurrence; [action] sends it, then [onDone] runs (after an error toast if it failed). */
    class RsvpOption(val response: RsvpResponse, val action: MNAction)

    fun rsvpOption(onDone: MNAction): RsvpOption = RsvpOption(RsvpResponse.YES) {
        NetworkPresenter.rsvpToEvent(null, model.event.id, model.event.currentInstance.index, RsvpResponse.YES,
            { MNCallback.safeInvoke(onDone) }, MNConsumer { ToastUtil.showError(it); onDone.run() })
    }

    override fun onPopulateView() {}
}
