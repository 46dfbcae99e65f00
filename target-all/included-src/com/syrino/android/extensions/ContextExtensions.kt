package com.syrino.android.extensions

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.net.Uri
import android.content.ContentResolver
import android.provider.OpenableColumns
import com.syrino.android.TechDebt
import com.syrino.android.contexts.MBApplication
import com.syrino.android.app.events.EventBus

// Whether the app is shown in its dark theme (the night mode of the application's configuration).
fun isDarkMode(context: Context = TechDebt.context): Boolean =
    (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

// The first value in the dark theme, the second in the light one.
fun <T> ifDarkLight(dark: T, light: T): T = if (isDarkMode()) dark else light

fun resolveColor(colorResId: Int): Int = TechDebt.context.getColor(colorResId)

fun resolveInteger(integerResId: Int): Int = TechDebt.context.resources.getInteger(integerResId)

fun Bundle.withSpaceId(spaceId: Long): Bundle = apply { putLong("space_id", spaceId) }

// The bundle's keys and values, for logs.
fun Bundle.toDebugString(): String =
    keySet().sorted().joinToString(prefix = "{", postfix = "}") { key -> "$key=${@Suppress("DEPRECATION") get(key)}" }

// The size in bytes of the content behind the uri, or -1 when the resolver does not know it.
fun Uri.targetFileSize(contentResolver: ContentResolver): Long
{
    contentResolver.query(this, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getLong(0)
    }
    return runCatching { contentResolver.openAssetFileDescriptor(this, "r")?.use { it.length } }.getOrNull() ?: -1L
}

// The application's buses, reachable from any part (a fragment, a coroutine) that sends on them.
val Any.navigationBus: EventBus<Any>
    get() = MBApplication.navigationBus

val Any.eventBus: EventBus<Any>
    get() = MBApplication.eventBus
