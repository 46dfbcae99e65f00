/*
 * Checks the layout of an internal onboarding screen. The pending-approval alert puts two views in
 * its header: the title bar first, then a subtitle naming the bundle. It puts one view in its
 * footer and takes the navigator's current strategy. Its title bar's left action returns to the
 * screen shown before it. The test seeds a session, a bundle named "Founders" and the
 * INTERNAL_GATES strategy before showing the screen. @After clears the shared onboarding state.
 */
package com.syrino.android.features.onboarding.internal

import android.widget.LinearLayout
import com.syrino.android.R
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.screens.user.questions.InternalAlertPendingApprovalFragment
import com.syrino.android.ui.views.CustomTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class BaseInternalOnboardingFragmentTest : OnMainActivity() {
    @After
    fun stop() {
        InternalOnboarding.clear()
    }

    @Test
    fun aScreenHasItsTitleBarAndHeaderOverTheBodyAndItsFooterUnder() {
        AppSession.initialize(Network.EMPTY)
        InternalOnboarding.paymentInfo.setBundlePlanAndInviteToken(BundleData().apply { bundleName = "Founders" }, PlanData())
        InternalOnboarding.navigator.beginStrategy(InternalOnboardingStrategy.INTERNAL_GATES)
        // This is recorded before show, so the back action can be checked against it.
        val below = FragmentNavigator.currentFragment
        val screen = InternalAlertPendingApprovalFragment().also { it.show() }
        val view = screen.requireView()
        val header = view.findViewById<LinearLayout>(R.id.full_component_header)
        assertEquals(2, header.childCount)
        assertSame(screen.titleHeader.rootView, header.getChildAt(0))
        assertEquals(
            "Your request to join Founders is waiting for a host's approval",
            header.findViewById<CustomTextView>(R.id.internal_onboarding_sub_title).text.toString()
        )
        assertEquals(1, view.findViewById<LinearLayout>(R.id.full_component_footer).childCount)
        assertSame(InternalOnboarding.navigator.currentStrategy, screen.strategy)

        // primaryLeftAction is nullable, and !! makes the test fail if the title bar has no left
        // action.
        screen.titleHeader.model.primaryLeftAction!!()
        assertSame(below, FragmentNavigator.currentFragment)
    }
}
