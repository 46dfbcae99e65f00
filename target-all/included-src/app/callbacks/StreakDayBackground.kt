package app.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.app.theme.MNTheme
import streakday.StreakDayItem

/** A past day's dot: in the streak's colour when the day is part of a streak, else grey. */
@Composable
fun StreakDayBackground(date: StreakDayItem): Modifier =
    Modifier.background(if (date.inStreak) MNTheme.colors.medium else MNTheme.colors.grey2, CircleShape)
