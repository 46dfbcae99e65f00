package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * Html cut to the height that [truncationHeightRes] (a dimension resource) names, when it is set;
 * "see more" calls [onMoreClickListener].
 */
class TruncatableHtmlModel(var html: String = "") : BaseComponentModel<TruncatableHtmlModel>() {
    var truncationHeightRes: Int? = null

    var onMoreClickListener: () -> Unit = {}
}
