package com.syrino.android.features.notifications

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.syrino.android.data.json.NotificationData

/**
 * The signed-in member's notifications loaded so far, newest first, as the notifications screen
 * shows them.
 */
object NotificationManager {
    val items: SnapshotStateList<NotificationData> = mutableStateListOf()

    fun clear() {
        items.clear()
    }
}
