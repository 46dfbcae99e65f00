package com.syrino.android.app.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats dates; fixed formats are written in UTC with the English locale.
 */
object TimeKeeper
{
    @JvmStatic
    fun formatDate(format: DateTimeFormat, date: Date): String
    {
        val formatter = SimpleDateFormat(format.pattern, Locale.US)
        if (format is DateTimeFormat.Fixed) formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(date)
    }
}
