package com.syrino.android.features.feed.shared

import android.view.Gravity
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A feed's state: what shows when it has no cards (and where), and how far it is scrolled from
 * its top, which listeners hear of.
 */
class FeedModel : BaseComponentModel<FeedModel>() {

    var emptyStateComponent: BaseComponent<*, *>? = null
        private set

    var emptyStateAlignment: Int = Gravity.CENTER
        private set

    var scrolledFromTop: Int = 0
        private set

    /** Hears the distance (pixels) from the top each time the feed scrolls. */
    var onScrolledFromTop: ((Int) -> Unit)? = null

    fun setEmptyStateComponent(component: BaseComponent<*, *>?) = apply { emptyStateComponent = component }

    fun setEmptyStateAlignment(alignment: Int) = apply { emptyStateAlignment = alignment }

    fun signalOnScrolledFromTop(distance: Int) {
        scrolledFromTop = distance
        onScrolledFromTop?.invoke(distance)
    }
}
