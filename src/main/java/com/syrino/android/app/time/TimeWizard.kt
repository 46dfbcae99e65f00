package com.syrino.android.app.time

import java.time.ZonedDateTime

/**
 * The device's clock for the app: the local time now, and differences between instants.
 */
object TimeWizard
{
    @JvmStatic
    val localDateTime: ZonedDateTime
        get() = ZonedDateTime.now()

    // (to - from) in units of unitMillis (1 for milliseconds, 1000 for seconds...); absolute makes
    // it non-negative.
    @JvmStatic
    fun epochTimeDifference(unitMillis: Long, from: Long, to: Long, absolute: Boolean): Long
    {
        val difference = (to - from) / unitMillis
        return if (absolute) kotlin.math.abs(difference) else difference
    }
}
