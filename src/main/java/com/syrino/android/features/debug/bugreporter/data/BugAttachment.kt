package com.syrino.android.features.debug.bugreporter.data

import java.io.File
import java.io.Serializable

/** A file (a screenshot, a log) sent with a bug report. */
data class BugAttachment(val file: File) : Serializable
