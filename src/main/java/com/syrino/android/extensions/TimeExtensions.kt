package com.syrino.android.extensions

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import java.util.Date

// How far along a video being processed is estimated to be, from when processing started to when
// it is predicted to finish: 0 to 100. Without a predicted end (or with an end not after the
// start) it is 0.
fun getEstimatedVideoProgressInPercent(start: Date?, predictedCompletionTime: Date?, now: Date = Date()): Double
{
    if (start == null || predictedCompletionTime == null) return 0.0
    val total = predictedCompletionTime.time - start.time
    if (total <= 0) return 0.0
    return ((now.time - start.time).toDouble() / total * 100.0).coerceIn(0.0, 100.0)
}

// The same from the ISO-8601 times that a post carries.
fun getEstimatedVideoProgressInPercent(start: String?, predictedCompletionTime: String?): Double =
    getEstimatedVideoProgressInPercent(start.parseAsISO8601()?.let { Date.from(it.toInstant()) },
        predictedCompletionTime.parseAsISO8601()?.let { Date.from(it.toInstant()) })

fun Date?.getEstimatedVideoProgressInPercent(predictedCompletionTime: Date?): Double =
    getEstimatedVideoProgressInPercent(this, predictedCompletionTime)

// An ISO-8601 date-time ("2024-05-01T10:00:00Z", with or without offset) in the device's zone; null
// for null, blank or unreadable text.
fun String?.parseAsISO8601(): ZonedDateTime?
{
    if (isNullOrBlank()) return null
    return try
    {
        OffsetDateTime.parse(this).atZoneSameInstant(ZoneId.systemDefault())
    }
    catch (e: DateTimeParseException)
    {
        runCatching { LocalDateTime.parse(this).atZone(ZoneId.systemDefault()) }.getOrNull()
    }
}

fun ZonedDateTime.isToday(): Boolean = toLocalDate() == LocalDate.now()
