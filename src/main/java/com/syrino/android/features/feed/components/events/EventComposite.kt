/*
 * Shows an event card's attendees as one line of their names, rebuilt from attendeesModel's loaded
 * items each time the view is populated.
 */
package com.syrino.android.features.feed.components.events

import com.syrino.android.data.contracts.IndexablePageableModel
import com.syrino.android.data.models.generic.SimpleIndexablePageableModel
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.LegacyTextComponent
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** An event's card: who attends the occurrence shown ([instanceIndex]), by name. */
class EventComposite : BaseCompositeComponent<EventComposite, ContainerModel>(ContainerModel()) {
    var attendeesModel: IndexablePageableModel<Avatar> = SimpleIndexablePageableModel(emptyList())

    var instanceIndex: Int? = null

    private val attendees = LegacyTextComponent(LegacyTextModel()).also { addChild(it) }

    public override fun onPopulateView() {
        // With the default separator, names A and B give "A, B", and an empty attendee list leaves
        // the text empty.
        attendees.model.text = attendeesModel.items.joinToString { it.name }
        // The child renders again so that its new text shows.
        attendees.render()
    }
}
