// Stand-in for an obfuscated name of Guava (com.google.guava:guava, android flavour) that the
// served jar lacks: the adapter that makes a plain Future listenable. Once a listener is added, a
// thread of [c] waits for [d] and then runs the listeners kept in [b] (R0_2 1).
package com.google.common.util.concurrent

import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

class g1_2(@JvmField val d: Future<*>, @JvmField val c: Executor) : ForwardingFuture<Any?>(), ListenableFuture<Any?> {
    @JvmField
    val b = ExecutionList()

    private val hasListeners = AtomicBoolean(false)

    @Suppress("UNCHECKED_CAST")
    override fun delegate(): Future<Any?> = d as Future<Any?>

    override fun addListener(listener: Runnable, executor: Executor) {
        b.add(listener, executor)
        if (hasListeners.compareAndSet(false, true)) {
            if (d.isDone) {
                b.execute()
                return
            }
            c.execute(R0_2(this, 1))
        }
    }
}
