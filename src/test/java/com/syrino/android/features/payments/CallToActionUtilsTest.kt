/*
 * Checks the call-to-action text that CallToActionUtils gives for a flex space. Public gives "Join
 * for Free". Private gives "Request to Join", or "Return to Space" with a pending invite. Secret
 * and unknown privacy give an empty text. A paid space reads its suggested plan: no plan or a
 * token-gated plan gives an empty text; a price gives "Subscribe to Join", or "Purchase to Join"
 * when it is one-time; a price of zero gives "Access for Free". textFor wraps the data and reads
 * the returned value with get().
 */
package com.syrino.android.features.payments

import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.data.constants.SpacePrivacy
import com.syrino.android.data.json.finance.BundleThinData
import com.syrino.android.data.json.space.SpaceData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallToActionUtilsTest {
    private fun textFor(data: SpaceData) = CallToActionUtils.getSpaceCallToActionText(FlexSpaceImpl(data)).get()

    @Test
    fun eachPrivacyGetsItsCallToAction() {
        assertEquals("Join for Free", textFor(SpaceData(id = 5, privacy = SpacePrivacy.PUBLIC)))
        assertEquals("Request to Join", textFor(SpaceData(id = 5, privacy = SpacePrivacy.PRIVATE)))
        assertEquals("Return to Space", textFor(SpaceData(id = 5, privacy = SpacePrivacy.PRIVATE, hasPendingInvite = true)))
        assertEquals("", textFor(SpaceData(id = 5, privacy = SpacePrivacy.SECRET)))
        assertEquals("", textFor(SpaceData(id = 5, privacy = "unknown")))
    }

    @Test
    fun aPaidSpaceNamesWhatItsSuggestedPlanAsks() {
        fun paid(plan: BundleThinData?) = textFor(SpaceData(id = 5, privacy = SpacePrivacy.PAID, suggestedPlan = plan))
        assertEquals("", paid(null))
        assertEquals("Subscribe to Join", paid(BundleThinData(bundleId = 9, priceCents = 500)))
        assertEquals("Purchase to Join", paid(BundleThinData(bundleId = 9, priceCents = 500, oneTimePurchase = true)))
        assertEquals("", paid(BundleThinData(bundleId = 9, tokenGated = true)))
        assertEquals("Access for Free", paid(BundleThinData(bundleId = 9, priceCents = 0)))
    }
}
