package com.syrino.android.ui.components

import com.syrino.android.data.constants.LegacyTextStyle
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * An older-style text: the string resource or the text itself (HTML links are shown as links), its
 * [LegacyTextStyle] and at most [maxLines] lines (0 for no limit).
 */
class LegacyTextModel @JvmOverloads constructor(
    var text: CharSequence = "",
    var textRes: Int = 0,
    var style: Int = LegacyTextStyle.SUBTEXT_GREY_1,
    var maxLines: Int = 0,
) : BaseComponentModel<LegacyTextModel>()
