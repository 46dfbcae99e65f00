package com.syrino.android.features.feed.shared

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The state of a [FeedComposite]. */
class FeedCompositeModel : BaseComponentModel<FeedCompositeModel>()
