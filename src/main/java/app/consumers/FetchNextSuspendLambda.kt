/*
 * Wraps FeedInstance.fetchNext as a one-argument suspend lambda whose progress is kept in label.
 * invoke builds a fresh copy bound to the given continuation and starts it with a Unit result. In
 * state 0 it moves to state 1 and returns whatever fetchNext returns. When resumed in state 1 it
 * returns the result value or rethrows its failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.consumers

import com.syrino.android.features.feed.models.FeedInstance
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

class FetchNextSuspendLambda(
  val instance: FeedInstance,
  completion: Continuation<Any?>,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
  var label: Int = 0
  override fun create(completion: Continuation<*>): Continuation<Unit> {
    return FetchNextSuspendLambda(instance, completion as Continuation<Any?>)
  }

  override fun invoke(completion: Any?): Any? {
    // A new instance is made for each call, so label is never shared between runs.
    return (create(completion as Continuation<*>) as FetchNextSuspendLambda).invokeSuspend(Result.success(Unit))
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    return when (label) {
      0 -> {
        // label is moved to 1 before fetchNext is called, so a resume that arrives later takes the
        // result branch.
        label = 1
        instance.fetchNext(this)
      }
      1 -> result.getOrThrow()
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
  }
}
