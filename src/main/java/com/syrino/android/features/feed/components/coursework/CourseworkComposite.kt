/*
 * A course item's card: one text child with the item's title, added as the component is built.
 */
package com.syrino.android.features.feed.components.coursework

import com.syrino.android.ui.components.LegacyTextComponent
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** A course item's card: its title. */
class CourseworkComposite(model: CourseworkCompositeModel) :
    BaseCompositeComponent<CourseworkComposite, CourseworkCompositeModel>(model) {

    init {
        addChild(LegacyTextComponent(LegacyTextModel(model.coursework.title)))
    }

    /**
     * There is nothing to populate, since the only child gets its text at construction.
     */
    override fun onPopulateView() {}
}
