package com.syrino.android.ui.fragments

/**
 * A screen that tells about something (a space, a plan). Its lite version, opened from within a
 * flow, leads nowhere else.
 */
abstract class BaseInfoFragment : MBFragment()
{
    fun isLiteVersion(): Boolean = getArgumentSafe(ARG_LITE, false)

    companion object
    {
        const val ARG_LITE = "lite"
    }
}
