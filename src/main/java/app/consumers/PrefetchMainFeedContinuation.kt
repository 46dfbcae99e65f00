/*
 * Holds the suspended state of Feed.prefetchMainFeed: the last result, a label and an action slot.
 * Each resume stores the result, sets the top bit of label and calls prefetchMainFeed again with
 * null and with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.consumers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.feed.models.Feed
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PrefetchMainFeedContinuation(completion: Continuation<MNAction>) :
  ContinuationImpl(completion as Continuation<Any?>) {
  var result: Any? = null
  var label: Int = 0

  var action: MNAction? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // 1 shl 31 is Int.MIN_VALUE, so the OR sets the sign bit and keeps the lower bits of label;
    // for example 1 becomes -2147483647.
    label = label or (1 shl 31)
    return Feed.prefetchMainFeed(null, this)
  }
}
