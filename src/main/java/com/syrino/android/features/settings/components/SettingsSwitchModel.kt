package com.syrino.android.features.settings.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A settings row with a switch; [toggled] is its state. */
class SettingsSwitchModel(var toggled: Boolean = false) : BaseComponentModel<SettingsSwitchModel>()
