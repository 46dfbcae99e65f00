package com.syrino.android.features.settings.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A settings row whose value is edited; it is busy while the change is saved. */
class SettingsEditModel : BaseComponentModel<SettingsEditModel>()
