package com.syrino.android.ui.components.subcomponent.title

import com.syrino.android.app.models.strings.MNString

/** A person (avatar and name) in a title bar's gutter. */
class PersonGutterModel(id: String, val name: MNString, val avatarUrl: String?) : GutterModel<PersonGutterModel>(id)
