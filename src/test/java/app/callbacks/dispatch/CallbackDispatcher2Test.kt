/*
 * Exercises CallbackDispatcher2 inside a running MainActivity; each instance is built from a
 * context object and a command number, then given one data value. Each test pairs a context type
 * with its command and checks the effect. The effects cover web permission and JS answers,
 * settings rows that open screens or links, and loaded data turned into rows. They also cover
 * sign-out restarts, error handling, forwarded component signals, opened screens, kept wallet and
 * contact choices, and a collapsed gallery.
 */
package app.callbacks.dispatch

import android.webkit.PermissionRequest
import android.widget.LinearLayout
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.*
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.finance.*
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.carousel.components.DiscoveryCardCarouselComposite
import com.syrino.android.features.chat.component.ConversationsListEmptyModel
import com.syrino.android.features.chat.component.detail.message.ChatThumbnailComponent
import com.syrino.android.features.hashtags.adapters.HashtagAdapter
import com.syrino.android.features.hashtags.fragments.HashtabFragment
import com.syrino.android.features.invite.screens.InviteContactsFragment
import com.syrino.android.features.live.components.GlobalLiveGalleryComponent
import com.syrino.android.features.media.attachments.MediaAttachmentModel
import com.syrino.android.features.onboarding.external.models.*
import com.syrino.android.features.onboarding.external.screens.authentication.social.facebook.ExternalFacebookAuthFragmentModel
import com.syrino.android.features.onboarding.external.screens.searchnetwork.*
import com.syrino.android.features.onboarding.external.screens.user.membershipstatus.components.ExternalMembershipStatusStepModel
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.settings.fragments.*
import com.syrino.android.features.settings.viewmodels.SettingsPrivateResponsesFragmentModel
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.features.web3.screens.ExternalSelectWalletFragment
import com.syrino.android.features.webui.WebJSFunctions
import com.syrino.android.ui.components.*
import com.syrino.android.ui.dialogs.*
import com.syrino.android.ui.fragments.MBFragment
import dispatch.ContactsConsumer
import org.junit.*
import org.junit.Assert.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

class CallbackDispatcher2Test : OnMainActivity() {
    private fun run(context: Any, command: Int, data: Any) = CallbackDispatcher2(context, command).accept(data)

    /**
     * Idles the main looper first so committed fragment transactions are applied before the lookup
     * by tag.
     */
    private fun shown(tag: String): Any? {
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentByTag(tag)
    }

    /**
     * Counts the direct children of the fragment's full_component_body, where the rows are added.
     * The fragment's view must already exist.
     */
    private fun rows(fragment: MBFragment) = fragment.requireView().findViewById<LinearLayout>(R.id.full_component_body).childCount

    @Test
    fun pageAnswersFollowTheirValue() {
        var granted = false
        // A minimal PermissionRequest whose grant only sets a flag, so command 27 with true can be
        // seen granting.
        run(object : PermissionRequest() {
            override fun getOrigin() = null
            override fun getResources() = arrayOf<String>()
            override fun grant(resources: Array<String>) { granted = true }
            override fun deny() {}
        }, 27, true)
        val functions = WebJSFunctions().apply { pending = true }
        // Command 28 takes a string, and "TRUE" in capitals clears pending.
        run(functions, 28, "TRUE")
        assertTrue(granted && !functions.pending)
    }

    @Test
    fun settingsRowsOpenWhatTheyName() {
        val bundle = PurchasedBundleData(id = 4)
        run(bundle, 0, NavigationButtonModel())
        assertEquals(bundle, (FragmentNavigator.currentFragment as SettingsProductsFragment).bundle)
        // Command 3 starts an activity whose data is the invoice link.
        run(InvoiceData(link = "https://pay.example.org/1"), 3, NavigationButtonModel())
        assertEquals("https://pay.example.org/1", shadowOf(activity).nextStartedActivity.dataString)
        val buttons = listOf(NavigationButtonModel(), NavigationButtonModel())
        // Commands 5 and 6 each turn their own button busy, one for a subscription and one for a
        // purchased bundle.
        run(SubscriptionData(bundleId = 4), 5, buttons[0])
        run(PurchasedBundleTinyData(bundleId = 4), 6, buttons[1])
        assertTrue(buttons.all { it.isBusy })
    }

    @Test
    fun loadedSettingsBecomeRows() {
        val notifications = SettingsNotificationsFragment().also { it.show() }
        // The fragment is shown and the looper idled so its view exists before rows are added and
        // counted.
        ShadowLooper.idleMainLooper()
        run(notifications, 2, ListData(mutableListOf(NotificationSettingsData(5, "Five")), hasMore = true))
        // A switch, "show more" and the spacer.
        assertEquals(3, rows(notifications))
        val purchases = SettingsPurchasesFragment().also { it.show() }
        ShadowLooper.idleMainLooper()
        val charges = PaymentsSummaryData.Section(2, listOf(SubscriptionData(bundleId = 1)))
        run(purchases, 4, PaymentsSummaryData(upcomingCharges = charges, free = PaymentsSummaryData.Section(1, listOf(PurchasedBundleTinyData()))))
        // Next charge, two headings, two rows, one "view more", the spacer.
        assertEquals(7, rows(purchases))
    }

    @Test
    fun signingOutRestartsTheAppOnce() {
        val started = shadowOf(activity.application)
        // While signingOut is already true, command 9 starts nothing. Once the flag is cleared, it
        // starts an activity.
        val popup = StrictPrivacyPopup().apply { signingOut = true }
        run(popup, 9, LegacyButtonModel())
        // nextStartedActivity takes each intent off Robolectric's queue, so the later checks see
        // only new starts: one from command 9, then one from command 7.
        assertNull(started.nextStartedActivity)
        popup.signingOut = false
        run(popup, 9, LegacyButtonModel())
        assertNotNull(started.nextStartedActivity)
        run(SettingsRootFragment(), 7, ButtonModel())
        assertNotNull(started.nextStartedActivity)
    }

    @Test
    fun failuresShowTheirError() {
        val model = ExternalFacebookAuthFragmentModel(activity).apply { setAuthorizationPending(true) }
        run(model, 11, CommandError("No"))
        // Command 11 ends the pending authorization and shows the error in a SmallDialog.
        assertTrue(!model.isAuthorizationPending && shown("SmallDialog") != null)
        val adapter = HashtagAdapter().apply { mItems += "#a" }
        run(adapter, 10, CommandError("No"))
        val responses = SettingsPrivateResponsesFragmentModel(true)
        run(responses, 12, CommandError("No"))
        // Command 10 empties the hashtag list and command 12 turns private responses off from
        // true. Both are checked in one assertion.
        assertFalse(adapter.mItems.any() || responses.privateResponsesEnabled.value)
    }

    @Test
    fun componentsPassOnTheirSignals() {
        val got = mutableListOf<Any?>()
        // Command 14 is given true, but the touch consumer receives false, which is the first
        // entry expected below.
        run(DiscoveryCardCarouselComposite().apply { model.onInterceptTouch = MNConsumer { got += it } }, 14, true)
        run(ConversationsListEmptyModel().apply { onClick = { got += 20 } }, 20, LegacyButtonModel())
        val found = ExternalSearchNetworkResultModel(NetworkData(9))
        // Command 19 passes the model's result, not the model itself, to the component's callback.
        run(ExternalSearchNetworkResultComponent(found) { got += it }, 19, found)
        run(ExternalMembershipStatusStep { got += 26 }, 26, ExternalMembershipStatusStepModel())
        assertEquals(listOf(false, 20, found.result, 26), got)
    }

    @Test
    fun screensOpenForWhatWasPicked() {
        run(HashtabFragment(), 15, "kotlin")
        assertEquals("kotlin", (FragmentNavigator.currentFragment as SearchFragment).searchTerm)
        // Command 21 opens a ViewImageDialog on the message's thumbnail URL.
        run(ChatThumbnailComponent(ChatThumbnailComponent.Model(ChatMessageData(thumbnailUrl = "u"))), 21, MediaAttachmentModel())
        assertEquals("u", (shown("ViewImageDialog") as ViewImageDialog).imageUrl)
    }

    @Test
    fun chosenWalletAndContactsAreKept() {
        // The next button starts disabled so command 22 can be seen enabling it as it stores the
        // wallet in the onboarding credentials.
        val fragment = ExternalSelectWalletFragment().apply { viewModel.footerModel!!.nextButtonEnabled = false }
        run(fragment, 22, Wallet(4))
        assertTrue(BelroVo.userCredentials.selectedWallet == Wallet(4) && fragment.viewModel.footerModel!!.nextButtonEnabled)
        val invite = InviteContactsFragment()
        // Bo's number 1234 differs from Zoe's 12 34 only by a space. Only Al and Zoe are kept, and
        // they come out in name order even though Zoe was given first.
        run(ContactsConsumer(invite), 24, listOf(ContactBody("Zoe", "", "12 34"), ContactBody("Al", "", "9"), ContactBody("Bo", "", "1234")))
        assertEquals(listOf("Al", "Zoe"), invite.contactList.map { it.name })
    }

    @Test
    fun galleryCollapsesToNothing() {
        // createView runs first so the gallery has a root view whose layout height command 99 can
        // set to 0.
        val gallery = GlobalLiveGalleryComponent().apply { createView(LinearLayout(activity)) }
        run(gallery, 99, true)
        assertEquals(0, gallery.view.rootView.layoutParams.height)
    }
}
