/*
 * Drives CallbackDispatcher across its cases inside a running MainActivity; each instance is built
 * from a target, a second argument and a case number, then given an optional payload. Which slot
 * holds a button, fragment or data object changes from case to case, so each run call spells out
 * all of them. The tests check buttons turning busy, lists filled from loaded pages, debounced
 * clicks and email validation. They also check wallet choices passed on and cleared, drawer rows,
 * shown components reacting, contacts and levels opening, and permission results.
 */
package app.callbacks.dispatch

import android.widget.FrameLayout
import com.amazonaws.services.chime.sdk.meetings.device.*
import com.syrino.android.app.callbacks.*
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.*
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.data.json.finance.*
import com.syrino.android.features.carousel.adapters.DiscoveryCardAdapter
import com.syrino.android.features.drawer.pages.*
import com.syrino.android.features.hashtags.adapters.HashtagAdapter
import com.syrino.android.features.invite.data.AmbassadorLevel
import com.syrino.android.features.invite.screens.*
import com.syrino.android.features.live.components.*
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.screens.forgotpassword.ExternalForgotPasswordPromptFragmentModel
import com.syrino.android.features.onboarding.external.screens.searchnetwork.ExternalNetworksLoader
import com.syrino.android.features.onboarding.external.screens.start.splash.components.ExternalSplashBaseComponent
import com.syrino.android.features.settings.fragments.*
import com.syrino.android.features.web3.adapters.models.Wallets
import com.syrino.android.features.web3.components.*
import com.syrino.android.features.web3.connection.BaseWalletConnector
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.features.web3.screens.*
import com.syrino.android.features.web3.screens.internal.*
import com.syrino.android.presenters.permission.DevicePermissionHandler.Permission
import com.syrino.android.ui.components.*
import com.syrino.android.ui.dialogs.BaseContainerDialog
import org.junit.Test
import org.junit.Assert.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

class CallbackDispatcherTest : OnMainActivity() {
    // payload defaults to null for runs that pass nothing to accept.
    private fun run(target: Any?, arg: Any?, case: Int, payload: Any? = null) = CallbackDispatcher(target, arg, case).accept(payload)

    @Test
    fun requestsStartFromBusyButtons() {
        val fragment = SettingsPlanFragment().also { it.show() }
        // Case 0 hands the chosen bundle, named Gold, to the shown plan fragment.
        run(fragment, LegacyButtonModel(), 0, PurchasedBundleData(name = "Gold"))
        val buttons = listOf(LegacyButtonModel(), ConfirmWalletModel(), ConfirmWalletModel())
        // Cases 1, 21 and 26 each leave their button busy. For case 1 the button is the payload,
        // and for 21 and 26 it is the target.
        run(SettingsPlanToggleFragment(), PlanData(id = 9), 1, buttons[0])
        run(buttons[1], LegacyInternalWalletConfirmationFragment(), 21, MNAction {})
        run(buttons[2], InternalWalletConfirmationFragment(), 26, MNAction {})
        assertTrue(fragment.bundle.name == "Gold" && buttons.all { it.isBusy })
        val card = DiscoveryCardAdapter.BundleViewHolder(FrameLayout(activity))
        val bundle = BundleData()
        // Cases 6 and 5 both use the card. Afterwards its model holds the very same bundle
        // instance and is busy.
        run(card, bundle, 6)
        run(PlanData(id = 2), card, 5, bundle)
        assertTrue(card.component.model.bundle === bundle && card.component.model.isBusy)
    }

    @Test
    fun strictPrivacyClosesItsDialogOnTrue() {
        val popup = StrictPrivacyPopup()
        val dialog = BaseContainerDialog().apply { show() }
        ShadowLooper.idleMainLooper()
        // The popup is shown inside a container dialog, with the looper idled after each step, so
        // the two-argument dispatcher given true has a hosting dialog to close.
        dialog.showFragment(popup)
        ShadowLooper.idleMainLooper()
        CallbackDispatcher(LegacyButtonModel(), popup).accept(true)
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun loadedPagesFillTheirLists() {
        val tags = HashtagAdapter()
        run("ko", tags, 4, listOf("#a"))
        val wallets = Wallets()
        var count = 0
        run(wallets, MNConsumer<Int> { count = it }, 9, ListData(mutableListOf(Wallet(1))))
        var networks: Any? = null
        run(ExternalNetworksLoader(), MNConsumer<Any?> { networks = it }, 13, ListData(mutableListOf("a")))
        // Concatenation builds the one expected list: tags ["#a"], wallets [Wallet(1)], count 1,
        // hasNext false for a ListData built without hasMore, and networks ["a"].
        assertEquals(listOf("#a", Wallet(1), 1, false, "a"), tags.mItems + wallets.items + count + wallets.hasNext + networks as List<*>)
    }

    @Test
    fun debouncedClicksWaitForTheirReset() {
        val debouncer = MNDebouncer()
        var done: MNAction? = null
        // Case 7 hands its callback to the lambda instead of finishing, and the debouncer is still
        // debouncing while that callback has not run.
        run(debouncer, { _: Any?, callback: MNAction -> done = callback }, 7, "x")
        assertTrue(debouncer.isDebouncing)
        done!!.run()
        var clicks = 0
        // Case 8 takes a one-argument click. After it, the click has counted once and the
        // debouncer is idle.
        run(debouncer, { _: Any? -> clicks++ }, 8, "x")
        assertTrue(clicks == 1 && !debouncer.isDebouncing)
    }

    @Test
    fun forgotPasswordNeedsAValidEmail() {
        val model = ExternalForgotPasswordPromptFragmentModel(activity)
        val email = model.emailModel.apply { inputText = MNString.fromString("nope") }
        // Case 10 reads the email field itself. "nope" marks the field with an error, and a valid
        // address is copied into the onboarding credentials.
        run(model, activity, 10)
        assertTrue(email.hasError)
        email.inputText = MNString.fromString("a@b.org")
        run(model, activity, 10)
        assertEquals("a@b.org", BelroVo.userCredentials.email)
    }

    @Test
    fun walletPiecesPassOnWhatWasChosen() {
        val got = mutableListOf<Any>()
        val button = ButtonModel()
        // The confirm handler records button.isBusy, which is true at that moment, then runs the
        // action it was given. That action leaves the button idle, which gives the false at the
        // end.
        run(button, ConfirmWalletComposite().apply { model.onConfirmClickHandler = MNConsumer { got += button.isBusy; it.run() } }, 11)
        run(WalletsListComposite().apply { onItemClickedHandler = { _, w -> got += w } }, WalletListItemModel(Wallet(3)), 12)
        // Case 14 passes the connector's map as JSON plus the payload, so {"k":1} and s join to
        // {"k":1}s.
        run(MNBiConsumer<String, String> { j, a -> got += j + a }, BaseWalletConnector(mapOf("k" to 1)), 14, "s")
        assertEquals(listOf(true, Wallet(3), """{"k":1}s""", false), got + button.isBusy)
    }

    @Test
    fun addedWalletsEmptyTheChoices() {
        var runs = 0
        val done = MNAction { runs++ }
        BelroVo.userCredentials.selectedWallet = Wallet(1)
        // Cases 19, 20, 25 and 22 each run done once, giving 4. Case 19 clears the onboarding
        // wallet and 20 resets the legacy fragment's choice to an empty Wallet().
        run(done, ExternalSelectWalletFragment(), 19)
        val legacy = LegacyInternalSelectWalletFragment().apply { selectedWallet = Wallet(2) }
        run(legacy, done, 20)
        run(InternalSelectWalletFragment(), done, 25)
        run(WalletsListModel(), done, 22, Wallet(5))
        assertEquals(listOf(4, null, Wallet()), listOf(runs, BelroVo.userCredentials.selectedWallet, legacy.selectedWallet))
    }

    @Test
    fun drawerRowsCloseTheDrawer() {
        var completed = false
        // The drawer is opened first so its closing can be seen.
        activity.openDrawer(false)
        // Case 15 runs the custom link's completion. Case 17 with a successful session removes the
        // row from the network menu, and the drawer ends closed.
        run(NavigationDrawerFragment(), SideEffect.ShowCustomLink("u") { completed = true }, 15, true)
        val page = SwitcherPageFragment()
        val row = MenuItemComponent(MenuItemModel()).also { page.networkMenu.addChild(it) }
        run(page, row, 17, AppSessionResult.success())
        assertTrue(completed && !activity.isDrawerOpen() && page.networkMenu.components.isEmpty())
        // Reopened so case 16 is checked on its own.
        activity.openDrawer(false)
        run(page, MenuItemModel(), 16)
        assertFalse(activity.isDrawerOpen())
    }

    @Test
    fun shownPiecesFollowTheirEvents() {
        val splash = ExternalSplashBaseComponent().apply { createView(FrameLayout(activity)) }
        // Case 18 needs a created view and ends the splash fade.
        run(splash, null, 18)
        val setup = LiveBroadcastMediaSetupComposite()
        // Picking the front camera at case 27 turns camera mirroring on and checks the mirror
        // check box.
        run(setup, DropdownModel().apply { selectedItem = MediaDevice("front", MediaDeviceType.VIDEO_FRONT_CAMERA) }, 27)
        assertTrue(splash.model.isFadeEnded && setup.model.isCameraMirrored && setup.mirrorCheckBox.model.isChecked)
    }

    @Test
    fun contactsAndAchievedLevelsOpen() {
        run("Hi", ContactBody("Ann", "", "123"), 23)
        // Case 23 opens an smsto: URI on the contact's number, 123.
        assertEquals("smsto:123", shadowOf(activity).nextStartedActivity.dataString)
        run(AmbassadorLevel(3, true), UserLevelFragment.create(8), 24)
        // Case 24 opens the level detail for level 3, read back as a Long.
        assertEquals(3L, (FragmentNavigator.currentFragment as LevelDetailFragment).levelId)
    }

    @Test
    fun grantedPermissionsLeaveThePendingSet() {
        var granted = false
        // RECORD_AUDIO is granted up front through the shadow application. Case 28 then reports
        // CAMERA granted, and with both of the composite's permissions granted its callback runs.
        shadowOf(activity.application).grantPermissions(Permission.RECORD_AUDIO.manifestName)
        run(PermissionsRequestComposite(mutableSetOf(Permission.CAMERA, Permission.RECORD_AUDIO)) { granted = true }, Permission.CAMERA, 28, true)
        assertTrue(granted)
    }
}
