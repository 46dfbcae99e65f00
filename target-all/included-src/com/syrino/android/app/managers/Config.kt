package com.syrino.android.app.managers

import android.content.Context
import com.syrino.android.TechDebt

/**
 * Settings of the build and the device: where the server is and how large the screen is.
 */
object Config
{
    // The system property that names the server's base URL (the start command and tests set it to
    // the local backend).
    const val SERVER_URL_PROPERTY = "syrino.server.url"

    // Always ends with a slash, so paths can be appended directly.
    @JvmStatic
    fun getServerUrl(): String
    {
        val url = System.getProperty(SERVER_URL_PROPERTY) ?: System.getenv("SYRINO_SERVER_URL") ?: "http://localhost:8080/"
        return if (url.endsWith("/")) url else "$url/"
    }

    // Width of the whole display in pixels.
    @JvmStatic
    fun getScreenWidthDeprecated(): Int = TechDebt.context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHorizontalCenter(context: Context?): Int =
        (context ?: TechDebt.context).resources.displayMetrics.widthPixels / 2
}
