package registry

import androidx.collection.ArrayMap

/**
 * The requests in flight, by key: a task stays in [tasks] until it finishes, so that a second
 * request for the same key can share it instead of starting another.
 */
class PendingTaskRegistry {
    val tasks = ArrayMap<String, Any>()
}
