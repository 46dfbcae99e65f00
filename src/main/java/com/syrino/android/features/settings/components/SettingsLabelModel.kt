package com.syrino.android.features.settings.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A plain label row of the settings screens (a tap opens what it names). */
class SettingsLabelModel : BaseComponentModel<SettingsLabelModel>()
