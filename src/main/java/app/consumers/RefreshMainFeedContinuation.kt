/*
 * Holds the suspended state of Feed.refreshMainFeed: the last result, a label and an action slot.
 * Each resume stores the result, sets the top bit of label and calls refreshMainFeed again with
 * null and with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.consumers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.feed.models.Feed
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RefreshMainFeedContinuation(completion: Continuation<Unit>) :
  ContinuationImpl(completion as Continuation<Any?>) {
  var result: Any? = null
  var label: Int = 0

  var action: MNAction? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // OR-ing with 1 shl 31 (Int.MIN_VALUE) sets only the sign bit, so label 0 becomes -2147483648
    // and the lower bits are kept.
    label = label or (1 shl 31)
    return Feed.refreshMainFeed(null, this)
  }
}
