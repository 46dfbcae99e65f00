/*
 * Routes an incoming value to one of 29 numbered branches, or a fallback, chosen by the caseIndex
 * set at construction, so an instance always runs the same branch. Each branch casts target, arg
 * and the value to the types it expects and then updates a model, starts a network or navigation
 * step, or passes the result on. Several branches build further dispatch objects such as
 * ConsumerForwarder, DispatchAction, DispatchCallback and DispatchHandler, each with its own
 * index, which chains the flow into other index-selected callbacks. The class has no fields beyond
 * target, arg and caseIndex, so any state a branch changes lives in the objects those two
 * references point to.
 */
package app.dispatch

import app.ui.actions.ButtonResetCallback
import app.ui.actions.ListDataHandler

import app.signin.AuthErrorCallback
import app.signin.AuthSuccessCallback

import app.callbacks.dispatch.PlanDispatchCallback

import android.content.Intent

import androidx.lifecycle.lifecycleScope

import app.callbacks2.CommandResultHandler
import app.actions2.DispatchAction
import app.deferred.DeferredCompleter
import app.belrovo.NetworkJoinConsumer
import app.feed.FeedCompositeProvider
import app.navigation.PendingNavigation
import app.notifications.NotificationSettingCallback
import app.spaces.SpaceIdCallback

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.fancyspinner.FancySpinnerModel
import com.syrino.android.app.component.fancyspinner.FancySpinnerState
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.CheerData
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.NotificationSettingsData
import com.syrino.android.data.json.OnboardingData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.models.LogcatEntry
import com.syrino.android.data.models.SelectableCategory
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.FeedInstance
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.navigation.PostNavigationBuilder
import com.syrino.android.features.feed.shared.FeedComposite
import com.syrino.android.features.flexspaces.fragments.FlexSpaceCollectionFragment
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.gamification.managers.ReceivedGiftsPageableModel
import com.syrino.android.features.onboarding.external.component.BelroVoFooterModel
import com.syrino.android.features.onboarding.external.data.ExternalNetworkRegistration
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.BelroVoNavigator
import com.syrino.android.features.onboarding.external.models.constants.BelroVoScreen
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkListPromptFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkNameFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalPaymentSuccessFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalPlanSelectionFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalSSOAuthFragmentModel
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalNetworkJoinSignUpFragmentModel
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.payments.data.SettingsPurchase
import com.syrino.android.features.settings.adapters.SettingsNotificationsListItemAdapter
import com.syrino.android.features.settings.adapters.SettingsPurchaseListItemAdapter
import com.syrino.android.features.settings.components.SettingsEditModel
import com.syrino.android.features.settings.fragments.SettingsNotificationsListFragment
import com.syrino.android.features.settings.fragments.SettingsPlanFragment
import com.syrino.android.models.utils.StringUtil
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.CheckBoxComponent
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.NavigationButtonComponent
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil

import java.io.Serializable

import kotlinx.coroutines.CompletableDeferred

import okhttp3.internal.toLongOrDefault

import timber.log.Timber

/**
 * Shared [MNConsumer] whose behaviour is selected by [caseIndex]; [target] and [arg] carry the
 * objects the selected branch works on.
 */
@Suppress("UNCHECKED_CAST")
public class DispatchConsumer(
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
    @JvmField val caseIndex: Int,
) : MNConsumer<Any?>, Serializable {
    /**
     * Each caseIndex fixes the types expected in target, arg and value, so a wrong pairing fails with
     * ClassCastException when the branch runs. Every index outside 0 to 28 falls into the else
     * branch instead of being rejected.
     */
    override fun acceptThrows(value: Any?) {
        when (caseIndex) {
            // Loads the space's members with the fixed numbers 1 and 10 and the MemberQueryOptions
            // from arg. The value must be the consumer that receives the outcome, and both
            // trailing callbacks are ConsumerForwarders wrapping that same consumer, with indices
            // 2 and 3.
            0 -> (target as AboutFlexSpaceFragment).let { aboutFlexSpaceFragment ->
                val consumer = value as MNConsumer<Any?>
                NetworkPresenter.getSpaceAllMembers(
                    aboutFlexSpaceFragment,
                    aboutFlexSpaceFragment.space.id,
                    1,
                    10,
                    arg as MemberQueryOptions,
                    null,
                    null,
                    ConsumerForwarder(aboutFlexSpaceFragment, consumer, 2),
                    ConsumerForwarder(aboutFlexSpaceFragment, consumer, 3)
                )
            }
            // Stores the fetched EventData as the card's post before calling onFeedDataUpdated, so
            // the update sees the new data; the action in arg runs last.
            1 -> (target as EventCard).let { eventCard ->
                eventCard.feedData.post = value as EventData
                eventCard.onFeedDataUpdated()
                (arg as MNAction).run()
            }
            // Hands the loaded list and the deferred from arg to FeedInstance; a value that is not
            // a List throws ClassCastException before the helper runs.
            2 -> FeedInstance.handleLoadedItems(
                target as FeedInstance,
                arg as CompletableDeferred<*>,
                value as List<*>
            )
            // Passes the updated PostData and the BackendRequest from arg to PollCard's handler.
            3 -> PollCard.handlePostUpdate(
                target as PollCard,
                arg as BackendRequest,
                value as PostData
            )
            4 -> {
                // Copies only id and createdAt from the returned CheerData into the local
                // CheerData in target and leaves its other fields unchanged. The action in arg is
                // then invoked through MNCallback.safeInvoke.
                val data = value as CheerData
                Timber.d("Cheer Success")
                (target as CheerData).let {
                    it.id = data.id
                    it.createdAt = data.createdAt
                }
                MNCallback.safeInvoke(arg as MNAction)
            }
            // Passes the page of cheers and the consumer from arg to the loader's handler.
            5 -> PostCard.CheerLoader.handleCheers(
                target as PostCard.CheerLoader,
                arg as MNConsumer<Any?>,
                value as ListData<*>
            )
            // Joins the messages of the log entries, one per line.
            6 -> (arg as StringBuilder).let { builder ->
                (value as List<LogcatEntry>).forEach { logcatEntry ->
                    builder.append(logcatEntry.message).append("\n")
                }
                (target as MNConsumer<Any?>).accept(builder.toString())
            }
            // Sets the post card on the builder before running the pending navigation, so the
            // navigation starts with the card already in place.
            7 -> (target as PostNavigationBuilder).let { postNavigationBuilder ->
                postNavigationBuilder.postCard = value as PostCard
                (arg as PendingNavigation).run()
            }
            // Refreshes a feed: target is the recycler being checked and arg is the feed
            // composite. The adapter is forced to reload with a FeedCompositeProvider at index 0
            // and a DispatchCallback at index 7, both bound to the same composite.
            8 -> (target as RecyclerComponent).let { recyclerComponent ->
                (arg as FeedComposite).let { feedComposite ->
                    if (!recyclerComponent.isRecyclerRefreshing()) {
                        // The check reads target's refreshing state, while the toggle goes to the
                        // composite's own recyclerComponent field; when the indicator is already
                        // on, it is left as it is.
                        feedComposite.recyclerComponent.toggleRecyclerRefreshing(true)
                    }
                    feedComposite.componentAdapter.forceRefresh(
                        FeedCompositeProvider(feedComposite, 0),
                        DispatchCallback(feedComposite, 7)
                    )
                }
            }
            // Runs the same refresh sequence as case 8 for a flex space collection, with a
            // DispatchHandler at index 3 as the provider and a DispatchCallback at index 9.
            9 -> (target as RecyclerComponent).let { recyclerComponent ->
                (arg as FlexSpaceCollectionFragment).let { flexSpaceCollectionFragment ->
                    if (!recyclerComponent.isRecyclerRefreshing()) {
                        flexSpaceCollectionFragment.recyclerComponent.toggleRecyclerRefreshing(true)
                    }
                    flexSpaceCollectionFragment.getComponentAdapter().forceRefresh(
                        DispatchHandler(flexSpaceCollectionFragment, 3),
                        DispatchCallback(flexSpaceCollectionFragment, 9)
                    )
                }
            }
            // Passes list data and the completer from arg to ListDataHandler's handler.
            10 -> ListDataHandler.handleListData(
                target as ListDataHandler,
                arg as DeferredCompleter,
                value as ListData<*>
            )
            // Handles a failed collection load. It shows the error dialog, then completes the
            // DeferredCompleter in target with the error so that the waiting side receives it, and
            // finally has the fragment's adapter redraw its whole data set.
            11 -> (value as CommandError).let { commandError ->
                DialogUtil.showError(commandError)
                (target as DeferredCompleter).accept(commandError)
                (arg as FlexSpaceCollectionFragment).getComponentAdapter().notifyDataSetChanged()
            }
            // Marks the button busy before the join starts. Both follow-up objects hold the
            // button: a DispatchAction at index 2 also gets the fragment, and a
            // ButtonResetCallback at index 0 gets only the button.
            12 -> (target as ButtonModel).let { buttonModel ->
                buttonModel.markBusy()
                (arg as FlexSpaceFragment).let {
                    it.primarySpaceContext.join(
                        it,
                        DispatchAction(it, buttonModel, 2),
                        ButtonResetCallback(buttonModel, 0)
                    )
                }
            }
            // The categories list is cleared before it is refilled, so repeating this branch
            // replaces the entries instead of adding duplicates.
            13 -> (target as ExternalNetworkRegistration).let { externalNetworkRegistration ->
                val arrayList = externalNetworkRegistration.categories
                arrayList.clear()
                val onboardingData = value as OnboardingData
                // Each creator category becomes one SelectableCategory, in the same order; an
                // empty list leaves categories empty. The action in arg runs after the list is
                // complete.
                onboardingData.creatorCategories.forEach { selectableCategoryData ->
                    arrayList.add(SelectableCategory(selectableCategoryData))
                }
                MNCallback.safeInvoke(arg as MNAction)
            }
            14 -> (target as BelroVoNavigator).let { belroVoNavigator ->
                val intent = value as Intent
                // Both extras default to false, so a missing extra counts as not set. The
                // plan-success extra is checked first, so if both are true only goForward runs.
                if (intent.getBooleanExtra("Key::choose_plan_success", false)) {
                    belroVoNavigator.currentStrategy.goForward()
                } else if (intent.getBooleanExtra("Key::alternate_user", false)) {
                    (arg as MNConsumer<Any?>).accept(true)
                    // The consumer receives true before the navigator switches to the SIGN_IN
                    // strategy.
                    belroVoNavigator.beginStrategy(BelroVoStrategy.SIGN_IN)
                } else {
                    (arg as MNConsumer<Any?>).accept(true)
                }
            }
            15 -> (target as ExternalNetworkListPromptFragmentModel).let { externalNetworkListPromptFragmentModel ->
                val text = externalNetworkListPromptFragmentModel.emailInput.inputText.get(arg as SubscriptionHandler)
                if (!StringUtil.isValidEmailAddress(text)) {
                    // An invalid address only triggers onInvalidEmail; the keyboard stays open and
                    // the strategy does not move.
                    externalNetworkListPromptFragmentModel.onInvalidEmail()
                } else {
                    AppUtil.hideKeyboard()
                    // The email is stored in the shared BelroVo credentials before the strategy
                    // advances, so it is already set when goForward is called.
                    BelroVo.userCredentials.email = text
                    externalNetworkListPromptFragmentModel.strategy.goForward()
                }
            }
            // Handles the Next button: it hides the keyboard, marks the footer's next button busy,
            // copies the typed name into BelroVo's network registration and then creates the
            // network.
            16 -> {
                Timber.d("Next Button Clicked")
                AppUtil.hideKeyboard()
                (target as BelroVoFooterModel).let {
                    it.markNextButtonBusy()
                    BelroVo.let { external ->
                        val externalNetworkNameFragmentModel = arg as ExternalNetworkNameFragmentModel
                        // The name is read with the view context of the name model's handler and
                        // assigned before createNetwork is called.
                        external.networkRegistration.name = externalNetworkNameFragmentModel.nameInput.inputText.get(
                            externalNetworkNameFragmentModel.handler.viewContext
                        )
                        // The DispatchAction at index 7 holds both the footer and the name model,
                        // and the DispatchCallback at index 17 holds only the footer.
                        external.createNetwork(
                            DispatchAction(it, externalNetworkNameFragmentModel, 7),
                            DispatchCallback(it, 17)
                        )
                    }
                }
            }
            17 -> (target as FancySpinnerModel).let {
                // Advances only when the spinner is CHECKED; in any other state this branch does
                // nothing.
                if (it.state == FancySpinnerState.CHECKED) {
                    (arg as ExternalNonpaidPlanBuyFragmentModel).strategy.goForward()
                }
            }
            18 -> (target as FancySpinnerModel).let {
                // Same rule as case 17, for the payment-success screen's strategy.
                if (it.state == FancySpinnerState.CHECKED) {
                    (arg as ExternalPaymentSuccessFragmentModel).strategy.goForward()
                }
            }
            19 -> (target as ExternalPlanSelectionFragmentModel).let { externalPlanSelectionFragmentModel ->
                if (!ExternalPlanSelectionFragmentModel.shouldSignOut()) {
                    Timber.d("Branching to Sign In...")
                    externalPlanSelectionFragmentModel.beginStrategy(
                        BelroVoStrategy.SIGN_IN,
                        BelroVoScreen.NONE,
                        false,
                        true
                    )
                } else {
                    LoadingDialog.showDark()
                    Timber.d("Signing Out...")
                    App.signOut(arg as SubscriptionHandler, CommandResultHandler(22))
                }
            }
            20 -> (target as ButtonModel).let {
                // Marks the button busy, then reads ssoUseInternalBrowser from
                // Network.intermediate() to choose how the SSO page opens.
                it.markBusy()
                Timber.d("Attempting SSO Sign In...")
                val ssoUseInternalBrowser = Network.intermediate().ssoUseInternalBrowser
                val externalSSOAuthFragmentModel = arg as ExternalSSOAuthFragmentModel
                if (ssoUseInternalBrowser) {
                    Timber.d("Launching Internal Sign In UI for SSO...")
                    // For the internal path, the shared credentials, the title string resource and
                    // the SSO URL go to authorizeSso, with callbacks on the SSO model at indices 1
                    // and 2.
                    AppSession.authorizeSso(
                        BelroVo.userCredentials,
                        MNString.fromStringRes(R.string.authenticate_with_sso),
                        Network.intermediate().ssoAuthenticationUrl,
                        AuthSuccessCallback(externalSSOAuthFragmentModel, 1),
                        AuthErrorCallback(externalSSOAuthFragmentModel, 2)
                    )
                } else {
                    Timber.d("Launching External Sign In UI for SSO...")
                    // For the external path, only the browser is launched with the SSO URL;
                    // nothing in this branch resets the button's busy state.
                    AppUtil.launchBrowserExclusive(Network.intermediate().ssoAuthenticationUrl)
                }
            }
            21 -> (target as NotificationSettingsData).let { notificationSettingsData ->
                val longOrDefault = notificationSettingsData.id.toLongOrDefault(-1L)
                (arg as SettingsNotificationsListItemAdapter.BodyAdapter.BodyViewHolder).component.model.toggled.let { toggled ->
                    NetworkPresenter.updateSpaceNotificationSetting(
                        MBApplication.getMainActivity(),
                        longOrDefault,
                        toggled,
                        NotificationSettingCallback(notificationSettingsData, toggled, longOrDefault),
                        SpaceIdCallback(longOrDefault, 1)
                    )
                }
            }
            22 -> (target as SettingsPurchaseListItemAdapter.BodyAdapter.BodyViewHolder).let { bodyViewHolder ->
                bodyViewHolder.component.model.markBusy()
                PaymentController.launchPlanInfo(
                    (arg as SettingsPurchase).bundleId,
                    DispatchHandler(bodyViewHolder, 13)
                )
            }
            // Passes the gifts page and the deferred from arg to ReceivedGiftsPageableModel's
            // handler.
            23 -> ReceivedGiftsPageableModel.handleGiftsPage(
                target as ReceivedGiftsPageableModel,
                arg as CompletableDeferred<*>,
                value as ListData<*>
            )
            24 -> (target as ExternalNetworkJoinSignUpFragmentModel).let { externalNetworkJoinSignUpFragmentModel ->
                val commandError = value as CommandError
                // On a sign-up error, shows a toast and then returns the create-account button to
                // enabled and idle, so that it can be pressed again. The error is then forwarded
                // to the NetworkJoinConsumer in arg.
                ToastUtil.showError(commandError)
                externalNetworkJoinSignUpFragmentModel.createAccountButtonModel.markEnabled(true)
                externalNetworkJoinSignUpFragmentModel.createAccountButtonModel.markIdle()
                (arg as NetworkJoinConsumer).accept(commandError)
            }
            25 -> (target as SettingsEditModel).let {
                // Sets the edit model to idle before forwarding the result; the value must be a
                // Boolean, or the cast throws before safeInvoke.
                it.markIdle()
                MNCallback.safeInvoke(arg as MNConsumer<Any?>, value as Boolean)
            }
            // Enables the legacy button exactly when the checkbox is checked and disables it
            // otherwise; this throws ClassCastException if the component's model is not a
            // LegacyButtonModel.
            26 -> ((target as LegacyButtonComponent).model as LegacyButtonModel).markEnabled((arg as CheckBoxComponent).model.isChecked)
            27 -> (target as SettingsNotificationsListFragment).let { settingsNotificationsListFragment ->
                val listData = value as ListData<*>
                // Records whether more pages exist, then passes the consumer a new ArrayList copy
                // of the page's items.
                settingsNotificationsListFragment.hasMoreItems = listData.hasMoreItems()
                MNCallback.safeInvoke(arg as MNConsumer<Any?>, ArrayList(listData.items))
            }
            // Starts onboarding in the fragment's view lifecycle scope with its bundle and the
            // bundle's first plan; plans must not be empty, because first() throws
            // NoSuchElementException on an empty list.
            28 -> (arg as SettingsPlanFragment).let { settingsPlanFragment ->
                InternalOnboarding.launchOnboarding(
                    target as NavigationButtonComponent,
                    settingsPlanFragment.viewLifecycleOwner.lifecycleScope,
                    settingsPlanFragment.bundle,
                    settingsPlanFragment.bundle.plans.first(),
                    onboardingCallback = PlanDispatchCallback(settingsPlanFragment, 1)
                )
            }
            else -> {
                // value must be a Boolean. True sends the pending request, and false only returns the
                // button to idle.
                val proceed = value as Boolean
                if (proceed) {
                    // The BackendRequest cast applies only when value is true and the
                    // LegacyButtonModel cast only when it is false, so a wrong type is detected
                    // only on the path that runs.
                    Timber.d("User chose to continue the purchase anyway...")
                    (target as BackendRequest).run()
                } else {
                    (arg as LegacyButtonModel).markIdle()
                }
            }
        }
    }

}
