/*
 * A row for one choice of a poll being written. Its model holds the choice data and an optional
 * listener, and signalTextChanged hands the current choice to that listener.
 */
package com.syrino.android.features.content.polls.components

import com.syrino.android.R
import com.syrino.android.features.content.polls.models.json.PollChoiceData
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A choice of a poll being written.
 */
class PollChoiceComponent(model: PollChoiceModel) : BaseComponent<PollChoiceComponent, PollChoiceComponent.PollChoiceModel>(model)
{
    override val layoutResource: Int get() = R.layout.component_poll_choice

    class PollChoiceModel(var choice: PollChoiceData = PollChoiceData()) : BaseComponentModel<PollChoiceModel>()
    {
        // Told each time the choice's text changes.
        var onTextChanged: ((PollChoiceData) -> Unit)? = null

        fun signalTextChanged()
        {
            // With no listener set this does nothing. The listener gets the model's own
            // PollChoiceData object, so its edits reach the model.
            onTextChanged?.invoke(choice)
        }
    }
}
