/*
 * Ties a BadgeListModel to the badge-list layout resource; everything beyond choosing that layout
 * is left to BaseComponent.
 */
package com.syrino.android.ui.components

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [BadgeListModel]: a row of badges. */
class BadgeListComponent(model: BadgeListModel = BadgeListModel()) : BaseComponent<BadgeListComponent, BadgeListModel>(model) {
    override val layoutResource: Int get() = R.layout.component_badge_list
}
