package com.syrino.android.extensions

import com.syrino.android.app.models.strings.MNString

fun String.Companion.empty(): String = ""

fun String?.toMNString(): MNString = MNString.fromString(this)

// Keeps the first and last character and masks the rest, so logs show which value it was without
// showing it. Strings of two characters or fewer are masked whole.
fun String.redact(): String =
    if (length <= 2) "*".repeat(length) else first() + "*".repeat(length - 2) + last()

fun Any.simpleName(): String = this::class.java.simpleName

fun Int.half(): Int = this / 2

fun String?.isNotBlankOrNull(): Boolean = !isNullOrBlank()

// Null for a null or blank string.
fun String?.getIfNotBlank(): String? = this?.takeIf { it.isNotBlank() }

fun String.removeAllSpaces(): String = filterNot { it.isWhitespace() }

// Drops the last `count` characters (the word being typed), keeping the rest.
fun String.removeLastWord(count: Int): String = dropLast(count.coerceIn(0, length))

fun Any?.isNull(): Boolean = this == null

fun <T> T.isEqualAny(vararg values: T): Boolean = this in values

// The first value when the condition holds, else the second.
fun <T> Boolean.iff(ifTrue: T, ifFalse: T): T = if (this) ifTrue else ifFalse

fun <T> List<T>.firstOrElse(fallback: T): T = firstOrNull() ?: fallback

// Replaces the list's contents with the given items.
fun <T> MutableList<T>.setAll(items: Collection<T>): MutableList<T> = apply { clear(); addAll(items) }
