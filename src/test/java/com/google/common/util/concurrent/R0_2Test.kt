/*
 * Runs instances built from a target object and an integer against a preferences-backed queue and
 * a service binding, and checks what each run leaves behind.
 */
package com.google.common.util.concurrent

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import service.ServiceBinding
import storage.PreferencesQueue

@RunWith(RobolectricTestRunner::class)
class R0_2Test {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aQueueIsStoredWithASeparatorAfterEachItem() {
        val queue = PreferencesQueue(context.getSharedPreferences("q", 0), "k", ",")
        queue.items.add("a")
        queue.items.add("b")
        // Running with 2 stores the items with the separator after each one, the last included,
        // giving a,b, for two items.
        R0_2(queue, 2).run()
        assertEquals("a,b,", context.getSharedPreferences("q", 0).getString("k", null))
    }

    @Test
    fun aServiceIsUnboundOnce() {
        val binding = ServiceBinding(context).apply { isBound = true }
        R0_2(binding, 24).run()
        // The first run with 24 unbinds. A second run on the same binding is expected to throw
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { R0_2(binding, 24).run() }
    }
}
