package com.syrino.android.ui.components.subcomponent.title

import com.syrino.android.app.models.strings.MNString

/** A title with a subtitle under it, in a title bar's gutter. */
class RichGutterModel(id: String, val title: MNString, val subtitle: MNString = MNString.EMPTY) : GutterModel<RichGutterModel>(id)
