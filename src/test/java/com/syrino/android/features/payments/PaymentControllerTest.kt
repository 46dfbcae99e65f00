/*
 * Checks PaymentController.beginPaymentFlow. A priced bundle skips onboarding and calls onComplete
 * at once, with no toast. A nonpaid bundle enters internal onboarding and completes only after a
 * purchase, which also shows a thanks toast naming the bundle. The onboarding state is shared, so
 * it is cleared around each test, and completions counts the onComplete calls.
 */
package com.syrino.android.features.payments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PaymentControllerTest : OnMainActivity() {
    private var completions = 0
    private val onComplete = MNAction { completions++ }

    @Before
    fun start() {
        InternalOnboarding.clear()
    }

    @After
    fun stop() {
        InternalOnboarding.clear()
    }

    @Test
    fun aBundleThatCannotBeOnboardedOnlyCompletes() {
        // priceCents 900 makes the bundle unfit for internal onboarding, so the flow completes
        // right away.
        PaymentController.beginPaymentFlow(activity, MBApplication.scope, BundleData().apply { priceCents = 900 }, PlanData(), null, onComplete)
        assertEquals(1, completions)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPurchaseInOnboardingIsCelebratedThenCompletes() {
        val bundle = BundleData().apply { bundleName = "Founders"; nonpaid = true }
        PaymentController.beginPaymentFlow(activity, MBApplication.scope, bundle, PlanData(), null, onComplete)
        // No completion yet shows the flow is waiting inside onboarding for the purchase.
        assertEquals(0, completions)
        InternalOnboarding.notifyPlanPurchasedSuccess()
        assertTrue(ShadowToast.showedToast("Thanks for joining Founders!"))
        assertEquals(1, completions)
    }
}
