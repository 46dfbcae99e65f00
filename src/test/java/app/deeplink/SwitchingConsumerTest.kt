/*
 * Covers SwitchingConsumer, whose constructor takes one or two collaborators followed by an
 * integer case; accept routes the value to that case. Each test builds it with the objects one
 * case works on and checks what that case leaves behind. That can be the deep link context's
 * invite fields, a filtered segment page, loaded members, upload or tax state, or a refreshed
 * list. The fields hold an action counter, the last reported error and a shared failure value.
 */
package app.deeplink

import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.finance.TaxData
import com.syrino.android.features.calnorex.models.CalnoRexLoader
import com.syrino.android.features.calnorex.views.fragments.CalnoRexListFragment
import com.syrino.android.features.payments.components.PriceBreakdownComposite
import com.syrino.android.features.payments.components.PriceBreakdownDriver
import com.syrino.android.features.payments.components.PriceBreakdownModel
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.InviteData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.space.GeneratedSegmentData
import com.syrino.android.features.feed.cards.prompt.profile.segment.LargeSegmentSuggestedMembersModel
import com.syrino.android.features.media.UploadFinisher
import com.syrino.android.data.contracts.PageLoadResult
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import androidx.fragment.app.FragmentActivity

@RunWith(RobolectricTestRunner::class)
class SwitchingConsumerTest {
    private var ran = 0
    private var error: CommandError? = null
    private val failure = CommandError.genericClientError("x")
    /**
     * The parsed query carries the invite token that case 1 later clears.
     */
    private val context = DeepLinkContext("syrino://spaces/1?invite_token=t", emptyMap(), mapOf("invite_token" to "t"))

    @Test
    fun cases0And1KeepOrDropTheInvite() {
        val invite = InviteData(id = 4)
        // Case 0 stores the invite on the context and runs the action once, as ran == 1 shows
        // further down.
        SwitchingConsumer(context, MNAction { ran++ }, 0).accept(invite)
        assertSame(invite, context.inviteData)
        // Case 1 takes a failure: it clears the context's invite token parameter and hands the
        // error to the consumer.
        SwitchingConsumer(context, MNConsumer<CommandError> { error = it }, 1).accept(failure)
        assertEquals("", context.inviteTokenParam)
        assertSame(failure, error)
        assertEquals(1, ran)
    }

    @Test
    fun case4KeepsSegmentsWithEnoughMembers() {
        var kept: List<GeneratedSegmentData>? = null
        // Segment 1 has one member and segment 2 has three.
        val page = ListData(mutableListOf(GeneratedSegmentData(id = 1, members = listOf(MemberData())), GeneratedSegmentData(id = 2, members = List(3) { MemberData() })))
        // With 3 passed before the case number, the three-member segment is kept and the
        // one-member segment dropped, so only id 2 reaches the consumer.
        SwitchingConsumer(MNConsumer<ListData<GeneratedSegmentData>> { kept = it.items }, 3, 4).accept(page)
        assertEquals(listOf(2L), kept!!.map { it.id })
    }

    @Test
    fun case23AddsTheSegmentsMembers() {
        val model = LargeSegmentSuggestedMembersModel()
        val done = CompletableDeferred<PageLoadResult>()
        // One member is added, and the deferred completes with Success(1, false), matching the
        // single-item page.
        SwitchingConsumer(model, done, 23).accept(ListData(mutableListOf(MemberData(id = 7))))
        assertEquals(1, model.items.size)
        assertEquals(PageLoadResult.Success(1, false), done.getCompleted())
    }

    @Test
    fun case25FinishesTheUploadThenReportsTheError() {
        // Case 25 both runs the upload finisher's action and passes the failure on to the
        // consumer.
        SwitchingConsumer(UploadFinisher(MNAction { ran++ }), MNConsumer<CommandError> { error = it }, 25).accept(failure)
        assertEquals(1, ran)
        assertSame(failure, error)
    }

    @Test
    fun case3AppliesTheTaxAndReportsItsValidity() {
        val driver = PriceBreakdownDriver(PriceBreakdownComposite(PriceBreakdownModel(PlanData())))
        // Put into the calculating state first, so the test can see case 3 clear it.
        driver.setIsTaxBeingCalculated(true)
        var valid: Boolean? = null
        // The validity reported to the consumer is the TaxData's isTaxIdValid flag, true here.
        SwitchingConsumer(driver, MNConsumer<Boolean?> { valid = it }, 3).accept(TaxData(isTaxIdValid = true))
        assertFalse(driver.isCalculatingTax)
        assertEquals(true, valid)
    }

    @Test
    fun case16AddsTheLoadedMembers() {
        val loader = CalnoRexLoader(7)
        // The deferred is only a sink here; the check is on the loader's items.
        SwitchingConsumer(loader, CompletableDeferred<PageLoadResult>(), 16).accept(ListData(mutableListOf(MemberData(id = 9))))
        assertEquals(listOf(9L), loader.items.map { it.id })
    }

    @Test
    fun case18RefreshesThePeopleList() {
        val recycler = RecyclerComponent(RecyclerModel())
        val fragment = CalnoRexListFragment()
        // The fragment must be attached to a set-up activity before case 18 can give it an
        // adapter.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        // The recycler's own model is the value; afterwards the fragment's adapter exists and
        // refreshing is off.
        SwitchingConsumer(recycler, fragment, 18).accept(recycler.model)
        assertTrue(fragment.adapter.isInitialized())
        assertFalse(recycler.isRecyclerRefreshing)
    }
}
