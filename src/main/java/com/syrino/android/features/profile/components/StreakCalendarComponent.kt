/*
 * Draws a grid of day squares that ends at the model's end date and runs back one column per week,
 * adding a column wherever a week straddles two months. StreakCalendarComponent picks an anchor
 * date for each column, and StreakColumn expands each anchor into its seven days, blanking days
 * outside the anchor's month. StreakDay then styles each square as past, today or future.
 * startOfWeek and endOfWeek both use the default locale's first weekday, which keeps the
 * WeekDayColumn labels in the same row order as the columns.
 */
package com.syrino.android.features.profile.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import app.callbacks.StreakDayBackground

import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.time.TimeWizard
import com.syrino.android.data.constants.AspectRatio
import com.syrino.android.extensions.conditional
import com.syrino.android.extensions.isNull
import com.syrino.android.extensions.isToday
import com.syrino.android.extensions.parseAsISO8601
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.profile.data.StreakData
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

import streakday.ConnectedDayHighlight
import streakday.FutureDayAlpha
import streakday.StreakDayItem

import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Size in dp of each day square and connector. Half of it pads the connector column so that
 * connectors run between day centres.
 */
private const val STREAK_DAY_SIZE = 18

@Composable
fun StreakCalendarComponent(model: StreakCalendarModel) {
    // The columns are built anew from the model on each composition.
    val dateRange = mutableListOf<ZonedDateTime>()

    var currentWeekEnd = endOfWeek(model.endDate)
    var currentWeekStart = startOfWeek(model.endDate)

    // The first anchor added is the week holding the end date, so the list runs newest to oldest,
    // and a count of 0 leaves it empty. For example, a week running from the 30th of a 31-day
    // month to the 5th adds the 5th, whose column shows days 1 to 5, then the 31st, whose column
    // shows the 30th and 31st.
    repeat(model.columnCount) {
        dateRange.add(currentWeekEnd)

        // A week spanning two months also gets a column for the end of the earlier month
        val lastWeekOfMonth = currentWeekStart.month != currentWeekEnd.month
        if (lastWeekOfMonth) {
            val monthEnd = currentWeekStart.with(TemporalAdjusters.lastDayOfMonth())
            dateRange.add(monthEnd)
        }
        // A week back from a week end is again a week end, so endOfWeek leaves it unchanged.
        currentWeekEnd = endOfWeek(currentWeekEnd.minusWeeks(1))
        currentWeekStart = startOfWeek(currentWeekEnd)
    }

    Row(horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,) {
        WeekDayColumn()
        // reverseLayout places the newest week at the right end, so older weeks extend leftward
        // toward the weekday labels.
        LazyRow(reverseLayout = true, content = {
            items(dateRange) { StreakColumn(time = it, list = emptyList()) }
        })
    }
}

@Composable
fun StreakColumn(time: ZonedDateTime, list: List<StreakData> = emptyList()) {
    val startOfWeek = startOfWeek(time)
    // A day outside the anchor's month is marked other-month, so each part of a split week shows
    // only in its own month's column.
    val dayItems = List(7) { index ->
        val date = startOfWeek.plusDays(index.toLong())
        StreakDayItem(
            date = date,
            isOtherMonth = date.month != time.month,
            inStreak = list.any {
                val fromDate = it.startedAt.parseAsISO8601()
                val toDate = it.endedAt.parseAsISO8601()

                // A streak covers its start through its end inclusive, and a null end leaves it
                // open.
                date >= fromDate && (toDate.isNull() || date <= toDate)
            }
        )
    }

    // Min intrinsic height makes the box as tall as the day column, so the connector column fills
    // exactly that height.
    Box(
        modifier = Modifier.height(IntrinsicSize.Min),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(vertical = (STREAK_DAY_SIZE / 2).dp),
        ) {
            // The index points at the previous day because the list was shortened by one, giving
            // six connectors. A connector is highlighted only when both of its days are in the
            // streak and in the anchor's month.
            dayItems.drop(1).forEachIndexed { index, item ->
                val previousDateItem = dayItems[index]
                val fillColumn = (item.inStreak && !item.isOtherMonth)
                        && (previousDateItem.inStreak && !previousDateItem.isOtherMonth)
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .width(STREAK_DAY_SIZE.dp)
                        .conditional(
                            predicate = fillColumn,
                            ifTrue = ConnectedDayHighlight,
                        )
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing025),
            horizontalAlignment = Alignment.Start
        ) {
            dayItems.forEach { item ->
                if (item.isOtherMonth) {
                    // A blank of the same size keeps the later days on their rows.
                    Box(modifier = Modifier.size(STREAK_DAY_SIZE.dp))
                } else {
                    StreakDay(date = item)
                }
            }
        }
    }
}

@Composable
fun StreakDay(date: StreakDayItem) {
    val clientTime = TimeWizard.localDateTime

    // The comparisons include the time of day, so only days after the client time fade.
    Box(
        modifier = Modifier
            .size(STREAK_DAY_SIZE.dp)
            .aspectRatio(AspectRatio.SQUARE.ratio)
            .conditional(
                date.date.isBefore(clientTime) || date.date.isToday(),
                StreakDayBackground(date),
            )
            .conditional(date.date.isAfter(clientTime), FutureDayAlpha)
    )
}

@Composable
fun WeekDayColumn() {
    Column(
        verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing025),
        horizontalAlignment = Alignment.Start
    ) {
        var startOfWeek = startOfWeek(TimeWizard.localDateTime)

        // Each label is the first letter of the DayOfWeek enum name, which is English whatever the
        // locale. Only the order of the labels follows the locale.
        repeat(7) {
            Box(
                modifier = Modifier.size(STREAK_DAY_SIZE.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                TextComponent(
                    model = TextModel(
                        text = startOfWeek.dayOfWeek.toString().first().toString().toMNString(),
                        color = MNTheme.getTextSecondaryColor()
                    ),
                    style = MNTheme.typography.labelSmallBold
                )
            }
            startOfWeek = startOfWeek.plusDays(1)
        }

    }
}

/**
 * Keeps the time of day and the zone, and returns a date already on the first weekday unchanged.
 */
fun startOfWeek(time: ZonedDateTime): ZonedDateTime {
    return time.with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).firstDayOfWeek))
}

/**
 * DayOfWeek.minus wraps around, so a Monday-first locale ends weeks on Sunday and a Sunday-first
 * locale ends them on Saturday.
 */
fun endOfWeek(time: ZonedDateTime): ZonedDateTime {
    // This is the next-or-same last weekday of the locale.
    return time.with(TemporalAdjusters.nextOrSame(WeekFields.of(Locale.getDefault()).firstDayOfWeek.minus(1)))
}

@PreviewLightDark
@Composable
fun StreakCalendarComponentPreview() {
    MNTheme {
        StreakCalendarComponent(StreakCalendarModel(endDate = TimeWizard.localDateTime))
    }
}

/**
 * Shows four weeks, which still gain extra columns wherever a week crosses a month boundary.
 */
@PreviewLightDark
@Composable
fun StreakCalendarComponentAlternatePreview() {
    MNTheme {
        StreakCalendarComponent(StreakCalendarModel(endDate = TimeWizard.localDateTime, columnCount = 4))
    }
}
