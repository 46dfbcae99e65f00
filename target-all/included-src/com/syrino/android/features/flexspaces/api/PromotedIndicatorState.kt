package com.syrino.android.features.flexspaces.api

/**
 * A space that the network promotes shows a mark in its drawer row, in [indicatorColor].
 */
data class PromotedIndicatorState(val indicatorColor: IndicatorColor = IndicatorColor.NETWORK) {

    /** Which of the theme's colors the mark takes: the network's own, or the admins'. */
    enum class IndicatorColor {
        NETWORK,
        ADMIN,
    }
}
