package com.syrino.android.ui.components.subcomponent.title

import com.syrino.android.app.models.strings.MNString

/** A filled button in a title bar's gutter. */
class ButtonGutterModel(id: String, val text: MNString, val isPrimary: Boolean = true) : GutterModel<ButtonGutterModel>(id)
