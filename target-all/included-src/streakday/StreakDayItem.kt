package streakday

import java.time.ZonedDateTime

/**
 * One day of the streak calendar: its date, whether it belongs to another month than its column,
 * and whether it is part of a streak.
 */
data class StreakDayItem(
    val date: ZonedDateTime,
    val isOtherMonth: Boolean,
    val inStreak: Boolean,
)
