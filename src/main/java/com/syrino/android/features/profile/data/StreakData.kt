package com.syrino.android.features.profile.data

/** One streak of a member's activity, as ISO-8601 times; no end while it still runs. */
data class StreakData(val startedAt: String?, val endedAt: String? = null)
