/*
 * Ties a plain ContainerModel to the badge-with-count layout resource; this class adds nothing
 * beyond naming that layout.
 */
package com.syrino.android.ui.components

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A badge with a count on it. */
class BadgeWithCountComponent(model: ContainerModel = ContainerModel()) : BaseComponent<BadgeWithCountComponent, ContainerModel>(model) {
    override val layoutResource: Int get() = R.layout.component_badge_with_count
}
