package com.syrino.android.app.time

/**
 * Date formats by name.
 */
sealed class DateTimeFormat(val pattern: String)
{
    // Formats that do not follow the user's locale.
    class Fixed private constructor(pattern: String) : DateTimeFormat(pattern)
    {
        companion object
        {
            @JvmField
            val ISO_8601 = Fixed("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
        }
    }
}
