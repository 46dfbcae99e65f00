package com.syrino.android.app.navigation.bottom

/**
 * A tab of the bottom navigation and the indicator drawn on it: a bullet, a count, or none.
 */
data class BottomNavigationTab(
    val tab: MainFragment.Tab,
    val indicatorStyle: IndicatorStyle = IndicatorStyle.NONE,
)
{
    sealed class IndicatorStyle
    {
        object BULLET : IndicatorStyle()

        /** [count] drawn in the indicator's [style]. */
        data class COUNT(val style: Int, val count: Int) : IndicatorStyle()

        object NONE : IndicatorStyle()
    }
}
