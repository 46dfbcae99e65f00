package com.syrino.android.ui.components

import com.syrino.android.app.analytics.ClickAnalyticsEventModel
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A row that opens another screen: its title (on [titleMaxLines] lines at most), an optional
 * subtitle and badge, and a count of unseen items ([indicatorCount], shown when above zero).
 */
class NavigationButtonModel @JvmOverloads constructor(
    var title: String = "",
    var subtitle: String? = null,
    var badge: BadgeModel? = null,
) : BaseComponentModel<NavigationButtonModel>() {

    var titleMaxLines = 1

    var indicatorCount = 0
        private set

    /** The click logged when the row is tapped. */
    var clickAnalyticsEventModel: ClickAnalyticsEventModel? = null
        private set

    fun setIndicatorCount(count: Int) = apply {
        indicatorCount = count
        markDirty()
    }

    fun setClickAnalyticsEventModel(model: ClickAnalyticsEventModel?) = apply { clickAnalyticsEventModel = model }
}
