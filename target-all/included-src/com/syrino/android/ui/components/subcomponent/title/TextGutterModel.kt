package com.syrino.android.ui.components.subcomponent.title

import com.syrino.android.app.models.strings.MNString

/** A text button in a title bar's gutter (Save, Done...). */
class TextGutterModel(id: String, val text: MNString) : GutterModel<TextGutterModel>(id)
