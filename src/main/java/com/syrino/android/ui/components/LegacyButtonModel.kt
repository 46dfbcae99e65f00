package com.syrino.android.ui.components

import com.syrino.android.data.constants.LegacyButtonStyle
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * An older-style button: its label and its [LegacyButtonStyle]. While busy it shows a spinner and
 * takes no taps.
 */
class LegacyButtonModel @JvmOverloads constructor(
    var text: String = "",
    var style: Int = LegacyButtonStyle.PRIMARY,
) : BaseComponentModel<LegacyButtonModel>()
