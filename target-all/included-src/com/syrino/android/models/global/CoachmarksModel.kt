package com.syrino.android.models.global

import com.syrino.android.models.utils.SharedPrefUtil

/**
 * Which coachmarks (one-time hints) the user has seen, kept in preferences under their own names.
 */
object CoachmarksModel
{
    @JvmStatic
    fun markCoachmarkShown(preferenceKey: String) = SharedPrefUtil.putBoolean(preferenceKey, true)
}
