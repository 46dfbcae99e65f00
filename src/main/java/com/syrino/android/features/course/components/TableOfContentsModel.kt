package com.syrino.android.features.course.components

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A table of contents' state: whether its height is measured anew, and what follows a reset of the course. */
class TableOfContentsModel : BaseComponentModel<TableOfContentsModel>() {
    var forceHeightRecalculation = false
    var onResetContentHandler: MNAction? = null
    var onResetContentErrorHandler: MNConsumer<CommandError>? = null
}
