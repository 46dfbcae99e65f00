package com.syrino.android

import android.app.ActivityThread
import android.content.Context

/**
 * Reaches the application's context from code that has no context of its own handed to it.
 */
object TechDebt
{
    @JvmStatic
    val context: Context
        get() = ActivityThread.currentApplication()
            ?: throw IllegalStateException("The application is not running")

    @JvmStatic
    fun resolveString(resId: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) context.getString(resId) else context.getString(resId, *formatArgs)
}
