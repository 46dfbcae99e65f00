package com.syrino.android.data.models

import java.io.Serializable

/**
 * One line of the app's log, as kept in the log database.
 */
data class LogcatEntry(
    val timestamp: Long,
    val priority: Int,
    val tag: String,
    val message: String,
) : Serializable
