// Stand-in for Media3 (androidx.media3:media3-common): small helpers of the library.
package androidx.media3.common.util

import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors

object Util {
    /** Null-safe equality: two nulls are equal, a null and a value are not. */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = if (first == null) second == null else first == second

    /** Runs [transformFunction] on the value of [future] once it is done; its failure passes through. */
    @JvmStatic
    fun <T, U> transformFutureAsync(
        future: ListenableFuture<out T>,
        transformFunction: AsyncFunction<in T, U>,
    ): ListenableFuture<U> = Futures.transformAsync(future, transformFunction, MoreExecutors.directExecutor())
}
