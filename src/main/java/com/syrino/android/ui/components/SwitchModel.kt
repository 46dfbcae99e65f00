package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A labelled on/off switch; a flip hands the model (now toggled or not) to the click handler. */
class SwitchModel @JvmOverloads constructor(var label: String = "", var isToggled: Boolean = false) : BaseComponentModel<SwitchModel>()
