package com.syrino.android.models.utils

import java.io.Serializable

/**
 * What was chosen in a "more" menu, by the menu's action number.
 */
data class MoreMenuResult(val menuAction: Int) : Serializable
{
    companion object
    {
        @JvmStatic
        fun create(menuAction: Int) = MoreMenuResult(menuAction)
    }
}
