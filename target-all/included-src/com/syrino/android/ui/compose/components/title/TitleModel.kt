package com.syrino.android.ui.compose.components.title

import androidx.compose.runtime.Immutable
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Colors of a [TitleComponent]: DEFAULT is the network's header color with its matching content
 * color, LIGHT a white bar with dark content, SEMANTIC the theme's fill with its primary text color.
 */
enum class ColorStyle { DEFAULT, LIGHT, SEMANTIC }

/**
 * @param isTwoPaneView the bar heads one pane of a two-pane screen, so it uses the wider pane
 * padding.
 */
@Immutable
data class TitleModel(
    val isTwoPaneView: Boolean,
    val colorStyle: ColorStyle,
) {
    constructor() : this(false)

    constructor(isTwoPaneView: Boolean) : this(isTwoPaneView, ColorStyle.DEFAULT)

    /**
     * The defaults form that Java callers use: bit 0 of [mask] takes the default isTwoPaneView
     * (false), bit 1 the default color style.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(isTwoPaneView: Boolean, colorStyle: ColorStyle?, mask: Int, marker: DefaultConstructorMarker?) : this(
        if (mask and 1 != 0) false else isTwoPaneView,
        if (mask and 2 != 0 || colorStyle == null) ColorStyle.DEFAULT else colorStyle,
    )
}
