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
