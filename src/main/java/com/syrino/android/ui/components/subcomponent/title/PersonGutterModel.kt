package com.syrino.android.ui.components.subcomponent.title

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.Person

/** A person (avatar and name) in a title bar's gutter; a tap opens [person]'s profile. */
class PersonGutterModel(id: String, val name: MNString, val avatarUrl: String?, val person: Person) : GutterModel<PersonGutterModel>(id)
