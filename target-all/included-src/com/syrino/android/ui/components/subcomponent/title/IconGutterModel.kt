package com.syrino.android.ui.components.subcomponent.title

import androidx.annotation.DrawableRes
import com.syrino.android.app.models.strings.MNString

/** An icon button in a title bar's gutter. */
class IconGutterModel(id: String, @DrawableRes val icon: Int, val contentDescription: MNString) : GutterModel<IconGutterModel>(id)
