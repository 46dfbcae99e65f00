package com.syrino.android.ui.components.subcomponent.title

import com.syrino.android.models.view.BadgeModel

/** A badge in a title bar's gutter. */
class BadgeGutterModel(id: String, val badge: BadgeModel) : GutterModel<BadgeGutterModel>(id)
