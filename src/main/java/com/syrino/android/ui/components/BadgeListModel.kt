package com.syrino.android.ui.components

import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A row of badges (filter chips and the like). */
class BadgeListModel : BaseComponentModel<BadgeListModel>() {
    var badges: List<BadgeModel> = emptyList()
        private set

    fun setBadges(badges: List<BadgeModel>) {
        this.badges = badges
    }
}
