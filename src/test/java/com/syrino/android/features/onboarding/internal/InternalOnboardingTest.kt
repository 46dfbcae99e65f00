/*
 * Checks InternalOnboarding.launchOnboarding and the ways a session ends. A priced bundle fails at
 * once with ERROR and leaves the plan unset. A free bundle stores plan 9 and the invite token,
 * marks a new session, shows the container screen and begins the INTERNAL_GATES strategy. A
 * purchase, a back press, or dismissing the notice for a paid host approval each ends the session
 * and reports one status. The onboarding state is shared, so it is cleared before and after every
 * test.
 */
package com.syrino.android.features.onboarding.internal

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.user.InviteRequestUpdateData
import com.syrino.android.features.onboarding.internal.models.constants.InternalMembershipProblem
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.screens.InternalOnboardingContainerFragment
import com.syrino.android.ui.dialogs.SmallDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class InternalOnboardingTest : OnMainActivity() {
    private val results = mutableListOf<InternalOnboardingResultStatus>()
    /**
     * The error argument is ignored. results keeps statuses in call order, so assertions check
     * both the value and how many times the launcher was told.
     */
    private val onResult = MNBiConsumer<InternalOnboardingResultStatus, CommandError> { status, _ -> results += status }
    private val bundle = BundleData().apply { bundleId = 4; bundleName = "Founders" }

    @Before
    fun start() {
        InternalOnboarding.clear()
    }

    @After
    fun stop() {
        InternalOnboarding.clear()
    }

    /**
     * Every launch uses plan 9, the token "token" and the application scope, so the tests differ
     * only in the bundle.
     */
    private fun launch(bundle: BundleData) =
        InternalOnboarding.launchOnboarding(activity, MBApplication.scope, bundle, PlanData(id = 9), "token", onResult = onResult)

    @Test
    fun aBundleThatCostsSomethingFailsAtOnceAndTouchesNothing() {
        // priceCents 500 makes the bundle paid. The plan id staying at -1 shows no payment info
        // was stored.
        launch(BundleData().apply { priceCents = 500 })
        assertEquals(listOf(InternalOnboardingResultStatus.ERROR), results)
        assertFalse(InternalOnboarding.isActive)
        assertEquals(-1L, InternalOnboarding.paymentInfo.plan.id)
    }

    @Test
    fun launchingKeepsThePlanShowsOnboardingAndBeginsItsGates() {
        launch(bundle)
        assertEquals(9L, InternalOnboarding.paymentInfo.plan.id)
        assertEquals("token", InternalOnboarding.paymentInfo.bundleInviteToken)
        assertEquals(InternalMembershipProblem.STARTING_NEW_INTERNAL_ONBOARDING_SESSION, InternalOnboarding.membershipStatus.membershipProblem)
        assertTrue(FragmentNavigator.currentFragment is InternalOnboardingContainerFragment)
        assertEquals(InternalOnboardingStrategy.INTERNAL_GATES, InternalOnboarding.navigator.currentStrategy.type)
        assertTrue(InternalOnboarding.isActive)
    }

    @Test
    fun aPurchaseEndsOnboardingAndTellsTheLauncherOnce() {
        launch(bundle)
        // The launcher receives PLAN_PURCHASED, while the stored resultStatus becomes COMPLETED.
        InternalOnboarding.notifyPlanPurchasedSuccess()
        assertEquals(listOf(InternalOnboardingResultStatus.PLAN_PURCHASED), results)
        assertFalse(InternalOnboarding.isActive)
        assertEquals(InternalOnboardingResultStatus.COMPLETED, InternalOnboarding.resultStatus)
    }

    @Test
    fun leavingOnboardingTellsTheLauncherItWasDismissed() {
        launch(bundle)
        // Backing out of the container screen counts as leaving onboarding and reports DISMISSED.
        FragmentNavigator.handleBackPressed()
        assertEquals(listOf(InternalOnboardingResultStatus.DISMISSED), results)
        assertFalse(InternalOnboarding.isActive)
    }

    /**
     * views flattens a view tree, listing each view before its children, depth-first.
     */
    private fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

    @Test
    fun aPaidHostApprovalIsNoticedAndDismissingTheNoticeLeavesOnboarding() {
        launch(bundle)
        // Accepting the update posts the dialog, so the looper is idled before the fragment
        // manager is asked for it by tag.
        InternalOnboarding.onInviteRequestAccepted.accept(InviteRequestUpdateData(isPaidHostApproval = true))
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog
        val views = dialog.requireView().views()
        assertTrue(views.filterIsInstance<TextView>().any { "Founders" in it.text })
        // single also asserts that the notice has exactly one button.
        views.filterIsInstance<Button>().single().performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(InternalOnboardingResultStatus.DISMISSED), results)
    }
}
