package com.syrino.android.features.gamification.data

/** A day of a member's streak: [credited] when the day counted towards it. */
data class StreakDayData(val credited: Boolean)
