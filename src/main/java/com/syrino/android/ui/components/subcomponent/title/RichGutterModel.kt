package com.syrino.android.ui.components.subcomponent.title

import com.syrino.android.app.models.strings.MNString

/** A title with a subtitle under it (a line above it, an avatar beside it), in a title bar's gutter. */
class RichGutterModel(id: String, var title: MNString, val subtitle: MNString = MNString.EMPTY) : GutterModel<RichGutterModel>(id) {
    /** A small line above the title. */
    var superTitle: MNString = MNString.EMPTY

    var avatarUrl: String? = null
}
