package com.syrino.android.ui.components.subcomponent.title


/** An avatar in a title bar's gutter. */
class AvatarGutterModel(id: String, val avatarUrl: String?) : GutterModel<AvatarGutterModel>(id)
