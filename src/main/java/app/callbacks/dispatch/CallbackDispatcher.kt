/*
 * A serializable callback that picks one of many small UI or network reactions by an integer case
 * id. The id, a primary object (`target`) and a secondary object (`arg`) are fixed when the
 * callback is built. `acceptThrows` later receives a payload and casts all three to the types the
 * selected case expects. Most cases update a fragment or model, start a network or payment request
 * with nested callbacks, or forward the payload to a static handler. The object passed in for each
 * case must match that case's casts, or the call fails with a ClassCastException when it runs.
 */
package app.callbacks.dispatch

import com.syrino.android.R
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView

import app.carousel.BundleHolderAction
import app.debounce.DebouncerCallback
import app.dispatch.ActionDispatcher
import app.dispatch.DelayedAction
import app.plans.PurchaseLaunchAction
import app.settings.SwitchErrorCallback
import app.ui.actions.ActionRunner
import app.ui.actions.UiActionInvoker

import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNDebouncer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.ContextResolver
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.features.carousel.adapters.DiscoveryCardAdapter
import com.syrino.android.features.content.shared.StackedAvatarModel
import com.syrino.android.features.drawer.pages.NavigationDrawerFragment
import com.syrino.android.features.drawer.pages.SideEffect
import com.syrino.android.features.drawer.pages.SwitcherPageFragment
import com.syrino.android.features.hashtags.adapters.HashtagAdapter
import com.syrino.android.features.invite.data.AmbassadorLevel
import com.syrino.android.features.invite.screens.LevelDetailFragment
import com.syrino.android.features.invite.screens.UserLevelFragment
import com.syrino.android.features.live.components.LiveBroadcastMediaSetupComposite
import com.syrino.android.features.live.components.PermissionsRequestComposite
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.screens.forgotpassword.ExternalForgotPasswordPromptFragmentModel
import com.syrino.android.features.onboarding.external.screens.searchnetwork.ExternalNetworksLoader
import com.syrino.android.features.onboarding.external.screens.start.splash.components.ExternalSplashBaseComponent
import com.syrino.android.features.onboarding.external.screens.start.splash.components.ExternalSplashModel
import com.syrino.android.features.onboarding.external.screens.user.profile.ExternalProfilePhotoFragmentModel
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.settings.fragments.SettingsPlanFragment
import com.syrino.android.features.settings.fragments.SettingsPlanToggleFragment
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.features.web3.adapters.models.Wallets
import com.syrino.android.features.web3.components.ConfirmWalletComposite
import com.syrino.android.features.web3.components.ConfirmWalletModel
import com.syrino.android.features.web3.components.WalletListItemModel
import com.syrino.android.features.web3.components.WalletsListComposite
import com.syrino.android.features.web3.components.WalletsListModel
import com.syrino.android.features.web3.connection.BaseWalletConnector
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.features.web3.screens.ExternalSelectWalletFragment
import com.syrino.android.features.web3.screens.LegacyInternalSelectWalletFragment
import com.syrino.android.features.web3.screens.LegacyInternalWalletConfirmationFragment
import com.syrino.android.features.web3.screens.internal.InternalSelectWalletFragment
import com.syrino.android.features.web3.screens.internal.InternalWalletConfirmationFragment
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.models.utils.StringUtil
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.permission.DevicePermissionHandler
import com.syrino.android.presenters.utils.ExternalServiceHelper
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.DropdownModel
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.MenuItemComponent
import com.syrino.android.ui.components.MenuItemModel
import com.syrino.android.ui.components.SwitchModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.MBDialog
import com.syrino.android.ui.utils.AnimationHelper
import com.syrino.android.ui.utils.DialogHelper
import com.syrino.android.ui.utils.DialogUtil

import java.io.Serializable

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

import timber.log.Timber

/**
 * Serializable consumer whose behaviour is selected by [caseId].
 * [target] and [arg] hold the values the selected callback works on.
 */
class CallbackDispatcher : MNConsumer<Any?>, Serializable {
    /**
     * Selects the branch in `acceptThrows`. The companion constants are the valid ids, and any
     * other value runs the `else` branch. It is set once in a constructor and never changes, so
     * one instance always reacts the same way.
     */
    @JvmField
    val caseId: Int

    /**
     * `target` and `arg` have no fixed meaning of their own. Each branch casts them to its own
     * types, such as a fragment, model, debouncer, function or list. They are not checked when
     * stored, so a wrong type only shows up when the payload arrives.
     */
    @JvmField
    val target: Any?

    @JvmField
    val arg: Any?

    constructor(
        button: LegacyButtonModel,
        popup: StrictPrivacyPopup
    ) {
        // Fixes the strict-privacy case, storing the popup as `target` and the button as `arg`,
        // which is the order the `CALL_STRICT_PRIVACY` branch casts them in.
        this.caseId = CALL_STRICT_PRIVACY
        this.arg = button
        this.target = popup
    }

    /**
     * General constructor with parameter order target, arg, caseId. The caller must supply objects
     * matching the casts of the branch for `caseId`, because nothing is validated here.
     */
    constructor(target: Any?, arg: Any?, caseId: Int) {
        this.caseId = caseId
        this.target = target
        this.arg = arg
    }

    /**
     * Casts such as `List<*>`, `ListData<Wallet>`, `MNConsumer<Int>` and `Function2` are unchecked
     * because of erasure. A wrong element type passes the cast and fails only where the element is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(value: Any?) {
        // The payload's type also depends on the case: it may be a button, a Boolean, a list, a
        // string, an action or a result object. Several branches ignore it entirely.
        when (caseId) {
            // Takes the purchased bundle returned for a plan change and stores it on the settings
            // fragment, then idles the button. The body components are cleared before
            // `onSetupComponents` runs, so the rebuilt set does not sit alongside the old one. A
            // delayed action is posted and the page is rendered last.
            CALL_ON_REGISTER_EXTERNAL_PLAN_CHANGE -> {
                val updatedBundle = value as PurchasedBundleData
                val fragment = target as SettingsPlanFragment
                fragment.bundle = updatedBundle
                (arg as LegacyButtonModel).markIdle()
                // Reads `fragment.bundle` after the assignment above, so the toast names the newly
                // switched plan.
                ToastUtil.showDefault(fragment.resolveString(R.string.plan_switched_to, fragment.bundle.name))
                fragment.clearBodyComponents()
                fragment.onSetupComponents()
                fragment.post(DelayedAction(fragment, 8))
                fragment.renderAndPopulate()
            }
            // The payload is the clicked button, marked busy before the request starts. The
            // request carries the fragment's current bundle id and the chosen plan id from `arg`.
            // The button itself is handed to the second callback.
            CALL_ON_PLAN_CHANGE_BUTTON_CLICK -> {
                val model = value as LegacyButtonModel
                model.markBusy()
                val fragment = target as SettingsPlanToggleFragment
                NetworkPresenter.changeBundlePlan(fragment,
                    fragment.bundle.id,
                    (arg as PlanData).id,
                    PurchaseLaunchAction(17),
                    ButtonLeaveAction(model, 1)
                )
            }
            // Reads the switch state once and passes that same Boolean to the request, the success
            // callback and the error callback. All three therefore agree on the state at click
            // time, even if the switch changes before the response.
            CALL_NOTIFY_SPACE -> {
                val model = target as SwitchModel
                val toggled = model.isToggled
                val fragment = arg as SpaceManagementFragment
                NetworkPresenter.updateSpaceNotificationSetting(
                    fragment, fragment.space.id, toggled,
                    CallbackAction(model, fragment, toggled, 0),
                    SwitchErrorCallback(model, toggled, 1)
                )
            }
            CALL_STRICT_PRIVACY -> {
                // The payload tells whether signing out succeeded. The dialog is made dismissible
                // and then closed only when it did. Both paths idle the button and clear
                // isBusy.
                val success = value as Boolean
                (arg as LegacyButtonModel).markIdle()
                val popup = target as StrictPrivacyPopup
                popup.isBusy = false
                if (success) {
                    (popup.containerHost as MBDialog).enableDismiss(true)
                    (popup.containerHost as MBDialog).dismiss()
                }
            }
            // Forwards the loaded list with a nullable string and a nullable adapter to the
            // adapter's static handler; nulls are passed through as they are.
            CALL_HASHTAG_ADAPTER_LOAD -> {
                val items = value as List<*>
                HashtagAdapter.onHashtagsLoaded(target as String?, arg as HashtagAdapter?, items)
            }
            // Asks for confirmation only when the user already has a bundle selected and the
            // tapped plan differs from the current one. Example: with current plan id 5, tapping
            // plan 5 buys at once, while tapping plan 7 shows the dialog. In the dialog, "keep
            // current plan" runs a holder action and "continue purchase" runs a dispatcher that
            // carries the holder, bundle and plan.
            CALL_DISPATCH_ONCLICK_LISTENER -> {
                val bundleFull = value as BundleData
                Timber.d("Buy Button Clicked")
                val plan = target as PlanData
                val holder = arg as DiscoveryCardAdapter.BundleViewHolder
                if (BelroVo.userCredentials.isBundleSelected &&
                    plan.id != BelroVo.userCredentials.plan.id
                ) {
                    val firstAction = ActionWithTitle(R.string.cancel_keep_current_plan, BundleHolderAction(holder, 2))
                    val buyAction = ActionDispatcher(holder, bundleFull, 10, plan)
                    DialogUtil.showInfo(
                        R.string.plan_change_confirmation,
                        positiveAction = firstAction,
                        negativeAction = ActionWithTitle(R.string.continue_purchase, buyAction)
                    )
                } else {
                    holder.purchase(bundleFull, plan, BundleHolderAction(holder, 3))
                }
            }
            // Ignores the payload. It refills the card model from the bundle in `arg` and marks it
            // dirty so the card redraws, then turns off the sunk-edge effect on the item view.
            CALL_ATTACH_VIEW_ON_CLICK_LISTENER -> {
                val holder = target as DiscoveryCardAdapter.BundleViewHolder
                val model = holder.component.model
                model.populateFromBundle(arg as BundleData)
                model.markDirty(true)
                AnimationHelper.applySunkEdge(holder.itemView, false)
            }
            // Runs the click only when the debouncer is idle. The flag is set before the call, so
            // clicks arriving meanwhile are dropped. Nothing here clears the flag; the
            // two-argument function receives a `DebouncerCallback` holding this debouncer along
            // with the payload.
            CALL_SET_MOST_RECENT_CLICK -> {
                val debouncer = target as MNDebouncer
                if (!debouncer.isDebouncing) {
                    debouncer.isDebouncing = true
                    (arg as Function2<Any?, MNAction, *>).invoke(value, DebouncerCallback(
                        debouncer, 3
                    ))
                }
            }
            // Sets the flag, runs the one-argument function and resets right away within the same
            // call. This only blocks clicks that arrive while the function is still running.
            CALL_ON_CLICK -> {
                val debouncer = target as MNDebouncer
                if (!debouncer.isDebouncing) {
                    debouncer.isDebouncing = true
                    (arg as Function1<Any?, *>).invoke(value)
                    debouncer.reset()
                }
            }
            // Appends the loaded wallets to the existing list and sets `hasNext` to false
            // regardless of how many came back. The count is then reported to the consumer.
            // Example: three loaded items grow the list by three and the consumer receives 3.
            CALL_POPULATE_NETWORKS -> {
                val data = value as ListData<Wallet>
                val wallets = target as Wallets
                wallets.items.addAll(data.items)
                wallets.hasNext = false
                (arg as MNConsumer<Int>).accept(data.size())
            }
            // Validates the email typed into the forgot-password model. Invalid input gets an
            // error flag and a message. Valid input hides the keyboard, stores the email in the
            // shared credentials and moves the flow forward.
            SHOW_ERROR -> {
                val model = target as ExternalForgotPasswordPromptFragmentModel
                val inputText = model.emailModel.inputText
                val resolver: ContextResolver = arg as SubscriptionHandler
                val validEmailAddress = StringUtil.isValidEmailAddress(inputText.get(resolver))
                val emailModel = model.emailModel
                if (!validEmailAddress) {
                    emailModel.hasError = true
                    emailModel.leftMessageText = MNString.fromStringRes(R.string.error_invalid_email)
                    // Notifies only the "LEFT_MESSAGE" property, so the view refreshes the message
                    // area after both fields above are set.
                    emailModel.markPropertyChanged("LEFT_MESSAGE")
                } else {
                    AppUtil.hideKeyboard()
                    BelroVo.userCredentials.email = emailModel.inputText.get(
                        resolver.viewContext
                    )
                    model.strategy.goForward()
                }
            }
            // Marks the confirm button busy and hands the composite's click handler a success
            // handler wrapping that button. When no handler is set, the safe call skips the
            // invocation.
            CALL_CONFIRM_BUTTON_APPEARANCE_CHANGE -> {
                val model = target as ButtonModel
                model.markBusy()
                (arg as ConfirmWalletComposite).model.onConfirmClickHandler?.accept(
                    ModelSuccessHandler(model, 1)
                )
            }
            // Ignores the payload and passes the item model together with its wallet to the list
            // composite's click handler.
            CALL_WALLET_LIST_DISPATCH -> {
                val itemModel = arg as WalletListItemModel
                (target as WalletsListComposite).onItemClickedHandler(
                    itemModel,
                    itemModel.wallet
                )
            }
            // Forwards the loader, the consumer and the loaded list unchanged to the loader's
            // static handler.
            CALL_NETWORK_FILTER -> {
                val networks = value as ListData<*>
                ExternalNetworksLoader.onNetworksLoaded(
                    target as ExternalNetworksLoader,
                    arg as MNConsumer<*>,
                    networks
                )
            }
            // The payload is an action string. The connector's current message is serialized to
            // JSON, and the bi-consumer receives the JSON first and the action second.
            CALL_MESSAGE_CALLBACK -> {
                val action = value as String
                val json = (arg as BaseWalletConnector).getMessage().toJsonString()
                (target as MNBiConsumer<String, String>).accept(json, action)
            }
            CALL_SHOW_LINK -> {
                // Close the drawer on a true result, then report completion to the link's callback
                if (value as Boolean) (target as NavigationDrawerFragment).drawerHost
                    .closeDrawer()

                (arg as SideEffect.ShowCustomLink).onComplete.invoke()
            }
            // Ignores the payload, returns the menu item to idle and closes the drawer.
            CALL_ON_CLICK_MENU_DETAIL -> {
                val fragment = target as SwitcherPageFragment
                (arg as MenuItemModel).markIdle()
                fragment.drawerHost.closeDrawer()
            }
            // The loading dialog is closed first, so it goes away whether removal succeeds or
            // fails. On success, that network's menu component is removed and the page
            // re-rendered. On failure, the original error is logged and shown.
            CALL_ON_REMOVE_USER_NETWORK -> {
                val result = value as AppSessionResult
                val fragment = target as SwitcherPageFragment
                LoadingDialog.close()

                if (result.isSuccess) {
                    Timber.d("Network Removed. Refreshing List...")
                    fragment.networkMenu.removeChild(arg as MenuItemComponent)
                    fragment.renderAndPopulate()
                } else {
                    Timber.w("Failed to remove network: %s", result.getOriginalError().message)
                    DialogHelper.showErrorDialog(result.getOriginalError())
                }
            }
            // Does nothing once the view is gone. Otherwise it starts a 300 ms transition when
            // both the image and its drawable exist, and marks the fade ended even if there is no
            // image.
            CALL_ON_CAROUSEL_LOADING_FADE_END -> {
                val component = target as ExternalSplashBaseComponent
                if (component.isViewAvailable) {
                    val iv = arg as ImageView?
                    if (iv != null) {
                        val drawable = iv.drawable
                        if (drawable != null) {
                            (drawable as TransitionDrawable).startTransition(300)
                        }
                    }
                    (component.model as ExternalSplashModel).markFadeEnded()
                }
            }
            // After a wallet is created, empties the list, marks it as having more to load and
            // redraws it. The `arg` action runs last, after the toast.
            CALL_CREATE_WALLET -> {
                val wallet = value as Wallet
                Timber.d("Result from Create Wallet: $wallet")
                val listModel = target as WalletsListModel
                listModel.walletsList.clear()
                (listModel.walletsList as Wallets).hasNext = true
                listModel.markDirty()
                ToastUtil.showSuccess(R.string.crypto_wallet_added)
                (arg as MNAction).run()
            }
            // Same list reset for the internal wallet screen. The selection is replaced with an
            // empty `Wallet` and the next button disabled, since the previously selected item is
            // no longer in the cleared list.
            CALL_FETCH_USER_INTERNAL -> {
                val fragment = target as InternalSelectWalletFragment
                val mnWalletsModel = fragment.walletsListComposite.model
                mnWalletsModel.walletsList.clear()
                (mnWalletsModel.walletsList as? Wallets)?.hasNext = true
                fragment.selectedWallet = Wallet()
                val buttonModel = fragment.nextButton.model as ButtonModel
                buttonModel.markDisabled()
                buttonModel.markDirty()
                mnWalletsModel.markDirty()
                ToastUtil.showSuccess(R.string.crypto_wallet_added)
                (arg as MNAction).run()
            }
            // The payload action is passed into both purchase callbacks. The analytics event is
            // sent and the model marked busy before `buyBundle` starts. The request uses the
            // model's bundle, plan id and wallet.
            CALL_INTERNAL_BUY_WITH_RESULT -> {
                val action = value as MNAction
                LegacyAnalytics.sendEvent(
                    "submitted member_funnel",
                    "submit",
                    "member_funnel",
                    "bundle_buy_crypto_wallet_form_internal"
                )
                val model = target as ConfirmWalletModel
                model.markBusy()
                val fragment = arg as InternalWalletConfirmationFragment
                PaymentController.buyBundle(
                    fragment,
                    model.bundle,
                    model.plan.id,
                    model.wallet,
                    ActionDispatcher(action, model, 13, fragment),
                    ActionRunner(18, action)
                )
            }
            // Runs the `target` action before resetting anything. The selected wallet is cleared
            // in the shared credentials rather than on the fragment. The footer is touched only
            // when it exists.
            CALL_FETCH_USER_EXTERNAL -> {
                (target as MNAction).run()
                val fragment = arg as ExternalSelectWalletFragment
                val mnWalletsModel = fragment.walletsListComposite.model
                mnWalletsModel.walletsList.clear()
                (mnWalletsModel.walletsList as? Wallets)?.hasNext = true
                BelroVo.userCredentials.clearSelectedWallet()
                val footerModel = fragment.viewModel.footerModel
                if (footerModel != null) {
                    footerModel.nextButtonEnabled = false
                    footerModel.markDirty()
                }
                mnWalletsModel.markDirty()
                ToastUtil.showSuccess(R.string.crypto_wallet_added)
            }
            // Same purchase sequence as the internal case, but for the legacy confirmation
            // fragment, with a different case number on each callback.
            CALL_CONFIRM_BUTTON_CLICK -> {
                val action = value as MNAction
                LegacyAnalytics.sendEvent(
                    "submitted member_funnel",
                    "submit",
                    "member_funnel",
                    "bundle_buy_crypto_wallet_form_internal"
                )
                val model = target as ConfirmWalletModel
                model.markBusy()
                val fragment = arg as LegacyInternalWalletConfirmationFragment
                PaymentController.buyBundle(
                    fragment,
                    model.bundle,
                    model.plan.id,
                    model.wallet,
                    ActionDispatcher(action, model, 12, fragment),
                    ActionRunner(12, action)
                )
            }
            // Opens the SMS app with the nullable string from `target` and the contact's phone
            // number.
            CALL_CONTACT_TAP -> {
                val phone = (arg as ContactBody).phone
                ExternalServiceHelper.openSmsApp(target as String?, phone)
            }
            // Taps on levels not yet achieved do nothing. Achieved ones open the detail screen for
            // that level within the fragment's space.
            CALL_SHOW_LEVEL_DETAIL -> {
                val level = target as AmbassadorLevel
                if (level.isAchieved) {
                    LevelDetailFragment.create(level.id, (arg as UserLevelFragment).spaceId).show()
                }
            }
            // Same reset as the internal wallet case, applied to the legacy select-wallet
            // fragment.
            CALL_FETCH_USER_INTERNAL_WEB -> {
                val fragment = target as LegacyInternalSelectWalletFragment
                val selectWalletModel = fragment.walletsListComposite.model
                selectWalletModel.walletsList.clear()
                (selectWalletModel.walletsList as? Wallets)?.hasNext = true
                fragment.selectedWallet = Wallet()
                val buttonModel = fragment.nextButton.model as ButtonModel
                buttonModel.markDisabled()
                buttonModel.markDirty()
                selectWalletModel.markDirty()
                ToastUtil.showSuccess(R.string.crypto_wallet_added)
                (arg as MNAction).run()
            }
            // Stores the selected device, which may be null, and derives mirroring from its type.
            // A front camera reads its stored preference with a default of true, a back camera
            // with a default of false, and any other type or null gives false. Example: a back
            // camera with no stored preference is not mirrored. The checkbox is then set to match.
            CALL_MEDIA_DEVICE_DROPDOWN_SELECT -> {
                val composite = target as LiveBroadcastMediaSetupComposite
                val dropdown = arg as DropdownModel
                composite.model.selectedCamera = dropdown.selectedItem as MediaDevice?
                val type = (dropdown.selectedItem as MediaDevice?)?.type
                composite.model.isCameraMirrored = when (type) {
                    MediaDeviceType.VIDEO_FRONT_CAMERA -> SharedPrefUtil.getBoolean(
                        SharedPrefsConfig.liveFrontCameraMirroringEnabledKey,
                        true
                    )
                    MediaDeviceType.VIDEO_BACK_CAMERA -> SharedPrefUtil.getBoolean(
                        SharedPrefsConfig.liveBackCameraMirroringEnabledKey,
                        false
                    )
                    else -> false
                }
                val checkBoxModel = composite.mirrorCheckBox.model
                checkBoxModel.toggleChecked(composite.model.isCameraMirrored)
                checkBoxModel.markDirty()
            }
            // Acts only when the payload is true: the granted permission is removed from the
            // pending set before `checkPermissions`, so the check sees only those still missing. A
            // false payload leaves the set unchanged.
            CALL_ON_PERMISSIONS_RESULT -> if (value as Boolean) {
                val composite = target as PermissionsRequestComposite
                composite.pendingPermissions
                    .remove(arg as DevicePermissionHandler.Permission)
                composite.checkPermissions()
            }
            else -> {
                val debouncer = MNDebouncer()
                val avatarModel = arg as StackedAvatarModel
                val photoModel = target as ExternalProfilePhotoFragmentModel
                debouncer.debouncedAction(UiActionInvoker(photoModel, avatarModel, 27)).run()
            }
        }
    }

    /**
     * Every id from 0 to 28 appears exactly once, and each has its own branch above. Adding a case
     * needs a fresh number, because a duplicate would match the earlier branch in `when` and make
     * the later one unreachable.
     */
    companion object {
        // Network Menu
        const val CALL_ON_CLICK_MENU_DETAIL: Int = 16
        const val CALL_ON_REMOVE_USER_NETWORK: Int = 17

        // External Onboarding Splash
        const val CALL_ON_CAROUSEL_LOADING_FADE_END: Int = 18

        // Wallets and Payments
        const val CALL_WALLET_LIST_DISPATCH: Int = 12
        const val CALL_CONFIRM_BUTTON_APPEARANCE_CHANGE: Int = 11
        const val CALL_CONFIRM_BUTTON_CLICK: Int = 21
        const val CALL_INTERNAL_BUY_WITH_RESULT: Int = 26
        const val CALL_CREATE_WALLET: Int = 22
        const val CALL_FETCH_USER_INTERNAL: Int = 25
        const val CALL_FETCH_USER_EXTERNAL: Int = 19
        const val CALL_MESSAGE_CALLBACK: Int = 14
        const val CALL_FETCH_USER_INTERNAL_WEB: Int = 20
        const val CALL_POPULATE_NETWORKS: Int = 9
        const val CALL_NETWORK_FILTER: Int = 13
        const val CALL_ON_PLAN_CHANGE_BUTTON_CLICK: Int = 1
        const val CALL_ON_REGISTER_EXTERNAL_PLAN_CHANGE: Int = 0
        const val CALL_NOTIFY_SPACE: Int = 2

        // Contacts and Invites
        const val CALL_CONTACT_TAP: Int = 23
        const val CALL_SHOW_LEVEL_DETAIL: Int = 24

        // BelroVo
        const val SHOW_ERROR: Int = 10

        // Page Navigation
        const val CALL_SHOW_LINK: Int = 15

        // Debounced Clicks
        const val CALL_ON_CLICK: Int = 8
        const val CALL_SET_MOST_RECENT_CLICK: Int = 7

        // Discovery Bundle Buy Button
        const val CALL_DISPATCH_ONCLICK_LISTENER: Int = 5
        const val CALL_ATTACH_VIEW_ON_CLICK_LISTENER: Int = 6

        // Strict Privacy Popup
        const val CALL_STRICT_PRIVACY: Int = 3

        // Live Broadcast Media Setup
        const val CALL_MEDIA_DEVICE_DROPDOWN_SELECT: Int = 27

        // Hashtag Adapter
        const val CALL_HASHTAG_ADAPTER_LOAD: Int = 4

        // Permission Requesting
        const val CALL_ON_PERMISSIONS_RESULT: Int = 28
    }
}
