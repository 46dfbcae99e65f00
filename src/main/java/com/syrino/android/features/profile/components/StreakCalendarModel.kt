package com.syrino.android.features.profile.components

import java.time.ZonedDateTime

/** A streak calendar of [columnCount] weeks, the last one holding [endDate]. */
data class StreakCalendarModel(val endDate: ZonedDateTime, val columnCount: Int = 12)
