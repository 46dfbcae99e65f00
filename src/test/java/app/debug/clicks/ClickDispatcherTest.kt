/*
 * Checks ClickDispatcher by kind. Kind 0 focuses the clicked view, 3 shows the welcome checklist,
 * 4 starts the create-network strategy, and higher kinds, here 6, start a share chooser carrying
 * the network's join link.
 */
package app.debug.clicks

import android.content.Intent
import android.view.View
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

class ClickDispatcherTest : OnMainActivity() {
    /**
     * The view is lazy so it is built with the activity the base class sets up. It is focusable in
     * touch mode so it can take focus in touch mode.
     */
    private val view by lazy { View(activity).apply { isFocusableInTouchMode = true } }

    @After
    fun stop() {
        // Clears the strategy pushed by kind 4 so it doesn't carry over into later tests.
        BelroVo.navigator.clearStrategyStack()
    }

    @Test
    fun kind0FocusesTheClickedView() {
        // A view must be attached to a window to take focus, so it is set as the content first.
        activity.setContentView(view)
        ClickDispatcher(0).onClick(view)
        assertTrue(view.isFocused)
    }

    @Test
    fun kind3ShowsTheWelcomeChecklist() {
        ClickDispatcher(3).onClick(view)
        // Navigation is queued, so the main looper is idled before the fragment is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(FragmentNavigator.currentFragment is WelcomeChecklistFragment)
    }

    @Test
    fun kind4BeginsCreatingANetwork() {
        ClickDispatcher(4).onClick(view)
        assertEquals(BelroVoStrategy.CREATE_NETWORK, BelroVo.navigator.currentStrategy.type)
    }

    @Test
    fun higherKindsShareTheNetworksInviteLink() {
        // Network 7 gives the join path /networks/7/join checked below.
        AppSession.currentNetwork = Network.from(NetworkData(7, "Seven"))
        ClickDispatcher(6).onClick(view)
        // The chooser wraps the share intent, so the text is read from its EXTRA_INTENT.
        val chooser = shadowOf(activity.application).nextStartedActivity
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/networks/7/join"))
    }
}
