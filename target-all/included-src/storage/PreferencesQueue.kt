package storage

import android.content.SharedPreferences
import java.util.ArrayDeque

/**
 * A queue of strings kept in [preferences] under [key], each item followed by [separator]; a
 * queued write stores [items] as they stand when it runs.
 */
class PreferencesQueue(
    val preferences: SharedPreferences,
    val key: String,
    val separator: String,
) {
    val items = ArrayDeque<String>()
}
