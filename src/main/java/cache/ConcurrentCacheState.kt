package cache

import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import storage.KeyValueStore

/**
 * The custom keys of [d]'s session (internal ones when [a]): [b] is marked while they hold changes
 * not yet written, [c] holds the write job while it is queued.
 */
class ConcurrentCacheState(@JvmField val d: UserMetadata, @JvmField val a: Boolean) {
    @JvmField
    val b = AtomicMarkableReference(KeyValueStore(), false)

    @JvmField
    val c = AtomicReference<Runnable?>(null)
}
