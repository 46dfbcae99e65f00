package com.syrino.android.features.notifications

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * The signed-in member's notifications loaded so far, newest first, as the notifications screen
 * shows them.
 */
object NotificationManager {
    val items: SnapshotStateList<Any> = mutableStateListOf()

    fun clear() {
        items.clear()
    }
}
