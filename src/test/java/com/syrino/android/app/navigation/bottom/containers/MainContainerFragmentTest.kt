package com.syrino.android.app.navigation.bottom.containers

import android.content.Context
import android.os.Looper
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.screens.PlaceholderFragment
import com.syrino.server.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainContainerFragmentTest {
    class Screen : MBFragment()

    @Test
    fun theAppLandsOnTheHomeContainerWhoseFirstScreenTakesThePlaceholdersPlace() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val main = FragmentNavigator.currentFragment as MainFragment
        main.childFragmentManager.executePendingTransactions()
        val container = main.childFragmentManager.fragments.single() as MainContainerFragment
        val placeholder = container.currentChildFragment as PlaceholderFragment

        val landing = Screen()
        container.showFragment(landing)
        assertSame(landing, container.currentChildFragment)
        assertFalse(placeholder.isAdded)
        assertEquals(0, container.childFragmentManager.backStackEntryCount)

        val next = Screen()
        container.showFragment(next)
        assertSame(next, container.currentChildFragment)
        assertEquals(1, container.childFragmentManager.backStackEntryCount)
    }

    @Test
    fun subscribeThenRunsTheStepOnTheRefreshedNetworkOrHandsOnTheError() {
        val backend = Backend.startServer()
        try {
            backend.put("networks/7", """{"id": 7, "name": "Seven Fresh"}""")
            AppSession.initialize(Network.from(NetworkData(7, "Seven")))
            val handler = object : SubscriptionHandler { override val viewContext: Context? = null }
            var seen: String? = null
            MainContainerFragment.subscribeThen(handler, MNAction { seen = Network.current().name }, MNConsumer { })
            await { seen != null }
            assertEquals("Seven Fresh", seen)

            backend.stop()
            var error: CommandError? = null
            MainContainerFragment.subscribeThen(handler, MNAction { seen = "ran" }, MNConsumer { error = it })
            await { error != null }
            assertEquals("Seven Fresh", seen)
        } finally {
            backend.stop()
        }
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(done())
    }
}
