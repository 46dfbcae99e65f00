/*
 * Routes each accepted value to one of many screen and network behaviours, chosen by the integer
 * actionId fixed at construction and applied to target. acceptThrows casts target and value to
 * whatever types the chosen branch expects, so each id must be paired with objects of matching
 * types or the cast throws. Many branches pass follow-up work to other id-selected handlers
 * (CallbackDispatcher, DispatchAction, RunnableDispatcher, ButtonResetCallback,
 * SynchronizeCallback, ConsumerAdapter) or launch coroutines on the fragment's scope. Ids 0 to 28
 * have their own branches, and every other id, including the 29 that id 28 builds for its failure
 * path, falls into the final else branch.
 */
package app.dispatch

import androidx.lifecycle.lifecycleScope
import app.actions2.DispatchAction
import app.actions2.GenerateAboutMeCoroutine
import app.ai.AiChatCompletionCoroutine
import app.ai.AiChatCompletionItemsCoroutine
import app.ai.AiChatCompletionYesNoCoroutine
import app.callbacks.GifAutoplayRevertAction
import app.callbacks.dispatch.SynchronizeCallback
import app.belrovo.SignUpAction
import app.ui.actions.ButtonResetCallback
import app.util.MessageFormatter
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.app.component.fancyspinner.FancySpinnerModel
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.EventData
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.data.models.User
import com.syrino.android.data.models.query.BundleQueryOptions
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.extensions.visible
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.about.screens.AboutNetworkFragment
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.ai.screens.AiChatCompletionFragment
import com.syrino.android.features.ai.screens.AiChatCompletionItemsFragment
import com.syrino.android.features.ai.screens.AiChatCompletionYesNoFragment
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.shared.FeedComposite
import com.syrino.android.features.flexspaces.fragments.FlexSpaceCollectionFragment
import com.syrino.android.features.onboarding.external.component.BelroVoFooterComponent
import com.syrino.android.features.onboarding.external.component.BelroVoFooterModel
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.ExternalAlertNetworkListSentFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkCategoryFragment
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkCategoryFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkListPromptFragment
import com.syrino.android.features.onboarding.external.screens.ExternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalRaiseCurtainFragment
import com.syrino.android.features.onboarding.external.screens.ExternalShareLocationFragment
import com.syrino.android.features.onboarding.external.screens.ExternalShareLocationFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalSignBackInFragment
import com.syrino.android.features.onboarding.external.screens.authentication.signin.ExternalSignInFragment
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragment
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.search.viewmodel.SearchFragmentModel
import com.syrino.android.features.settings.components.SettingsSwitchModel
import com.syrino.android.features.settings.fragments.BaseSettingsFragment
import com.syrino.android.features.settings.fragments.MigrationAuthorizationPopup
import com.syrino.android.features.settings.fragments.SettingsAccountFragment
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.utils.AnimationHelper
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Wrapper for different actions, selected by [actionId] and applied to [target].
 */
class ActionDispatcher2 (
    val target: Any?,
    val actionId: Int
) : MNConsumer<Any?>, Serializable {

    /**
     * Each call depends only on actionId, target and the incoming value, and nothing is stored
     * between calls, so one instance can serve repeated events.
     */
    override fun acceptThrows(value: Any?) {
        when (actionId) {
            0 -> {
                // Here value is not a payload but the consumer that should receive the result;
                // both CallbackDispatcher instances below wrap it, with id 0 for success and id 1
                // for failure.
                val consumer = value as MNConsumer<*>
                val fragment = target as AboutFlexSpaceFragment
                // The query is limited to bundles of the fragment's own space, with flex space
                // types, internal bundles and only the gate types the onboarding supports.
                NetworkPresenter.getBundles(
                    fragment,
                    BundleQueryOptions()
                        .withSpaceIds(fragment.space.id)
                        .withFlexSpaceTypes()
                        .withInternalBundles()
                        .withSupportedGateTypes(InternalOnboarding.supportedGateTypes),
                    CallbackDispatcher(0, consumer),
                    CallbackDispatcher(1, consumer))
            }
            1 -> {
                val consumer = value as MNConsumer<*>
                val fragment = target as AboutNetworkFragment
                // As with id 0, both outcomes go to the same consumer, here through
                // CallbackDispatcher ids 4 and 5, and the member list is filtered by the
                // "hosts_moderators" option.
                NetworkPresenter.getSpaceAllMembers(
                    fragment,
                    fragment.space.id, 1, 10,
                    MemberQueryOptions.create("hosts_moderators"),
                    null, null,
                    CallbackDispatcher(4, consumer),
                    CallbackDispatcher(5, consumer))
            }
            2 -> {
                val model = value as ButtonModel
                val fragment = target as AboutMeSuggestionFragment
                // Ignore repeated clicks while a suggestion is being generated
                if (!fragment.isGenerating) {
                    // The flag is set before any other step so that a click arriving meanwhile
                    // hits the guard above; this branch never clears it, so it stays true until
                    // other code resets it.
                    fragment.isGenerating = true
                    // The button model is marked busy right away, and the same model is given to
                    // DispatchAction id 0 below.
                    model.markBusy()
                    AppUtil.hideKeyboard(fragment.rootView)
                    val onComplete = DispatchAction(fragment, model, 0)
                    // Old answers are cleared before refilling so that an answer missing from the
                    // current components cannot survive from an earlier generation.
                    fragment.aboutMeQuestions.clearAllAnswers()
                    for (component in fragment.answerComponents) {
                        // Each answer component must carry an EditModel whose dataTag is a String;
                        // that tag is the key the answer is stored under.
                        val editModel = component.model as EditModel
                        fragment.aboutMeQuestions.setAnswer(
                            editModel.dataTag as String,
                            editModel.inputText.get(fragment))
                    }
                    // lifecycleScope ties the coroutine to the fragment's lifecycle, so it is
                    // cancelled when that lifecycle is destroyed; onComplete is passed in for the
                    // coroutine to use.
                    fragment.lifecycleScope.launch(
                        block = GenerateAboutMeCoroutine(fragment, onComplete, null))
                }
            }
            // The incoming EventData replaces the post held by the card's feed data.
            3 -> (target as EventCard).feedData.post = value as EventData
            4 -> {
                val fragment = target as AiChatCompletionFragment
                val systemPrompt = fragment.systemPromptModel.inputText.get(fragment)
                val userInput = fragment.userInputModel.inputText.get(fragment)
                // toIntOrNull gives null for empty or non-numeric text, so "" or "abc" sends a
                // null token count to the coroutine, while "256" sends 256.
                val tokenCount = fragment.tokenCountInputModel.inputText.get(fragment).toIntOrNull()
                fragment.coroutineScope.launch(
                    block = AiChatCompletionCoroutine(fragment, systemPrompt, userInput, tokenCount, null))
            }
            5 -> {
                val fragment = target as AiChatCompletionItemsFragment
                val systemPrompt = fragment.systemPromptModel.inputText.get(fragment)
                val userInput = fragment.userInputModel.inputText.get(fragment)
                // Unlike the token count, the item count falls back to 5: "" or "x" gives 5 and
                // "12" gives 12, while a parsable value such as "-3" passes through unchanged.
                val itemCount = fragment.itemCountInputModel.inputText.get(fragment).toIntOrNull() ?: 5
                val tokenCount = fragment.tokenCountInputModel.inputText.get(fragment).toIntOrNull()
                fragment.coroutineScope.launch(
                    block = AiChatCompletionItemsCoroutine(fragment, systemPrompt, userInput, itemCount, tokenCount, null))
            }
            6 -> {
                val fragment = target as AiChatCompletionYesNoFragment
                val systemPrompt = fragment.systemPromptModel.inputText.get(fragment)
                val userInput = fragment.userInputModel.inputText.get(fragment)
                // This variant reads only the two prompts and passes no count to its coroutine.
                fragment.coroutineScope.launch(
                    block = AiChatCompletionYesNoCoroutine(fragment, systemPrompt, userInput, null))
            }
            // Only stops the feed's refresh indicator; value is ignored.
            7 -> (target as FeedComposite).recyclerComponent.toggleRecyclerRefreshing(false)
            8 -> {
                val component = target as BelroVoFooterComponent
                // true shows the action button layout and false fades it out.
                if (value as Boolean)
                {
                    // The setup call runs before the layout is made visible, and the fade-in
                    // starts only after that.
                    AnimationHelper.fadeInSetup(component.binding.actionButtonLayout)
                    component.binding.actionButtonLayout.visible()
                    AnimationHelper.fadeIn(component.binding.actionButtonLayout)
                }
                else
                {
                    AnimationHelper.fadeOut(component.binding.actionButtonLayout)
                }
            }
            // Same as id 7, but for the flex space collection's list.
            9 -> (target as FlexSpaceCollectionFragment).recyclerComponent.toggleRecyclerRefreshing(
                false)
            10 -> {
                val model = value as BadgeModel
                val fragment = target as SearchFragment
                // Only the "sort" and "space_filter" tags are acted on; any other tag does
                // nothing, and a handler that is null is skipped by the safe call.
                when(model.tag){
                    "sort" -> {
                        fragment.searchViewModel.onSortClickedHandler?.accept(model)
                    }
                    "space_filter" -> {
                        fragment.searchViewModel.onSpaceFilterClickedHandler?.accept(model)
                    }
                }
            }
            11 -> {
                val builder = SmallDialogBuilder()
                // target is the list of dialog actions and value is unused; every element must be
                // an ActionWithTitle, and an empty list still shows the dialog with no actions.
                for (action in target as ArrayList<*>) {
                    builder.addAction(action as ActionWithTitle)
                }
                builder.show()
            }
            12 -> {
                val searchTerm = value as String
                // The analytics event is sent before the term is applied, so it is recorded even
                // if the later search-bar calls throw.
                LegacyAnalytics.sendEvent(
                    "hashtag_search_suggestion_click",
                    "click",
                    "search_suggestions_dropdown",
                    "search"
                )
                val model = target as SearchFragmentModel
                model.searchBarModel.setSearchTerm(searchTerm)
                // The model is marked dirty only after the new term is in place.
                model.searchBarModel.markDirty()
            }
            13 -> (target as ExternalAlertNetworkListSentFragmentModel).
                    strategy.goForward()
            14 -> {
                val fragment = target as ExternalNetworkCategoryFragment
                val footerModel = (fragment.viewModel as ExternalNetworkCategoryFragmentModel).footerModel
                // With no footer model nothing changes, and the categories are not examined.
                if (null != footerModel)
                {
                    // Update the button state
                    if ((fragment.viewModel as ExternalNetworkCategoryFragmentModel).categories.any { it.isSelected })
                    {
                        // When there are selected item, the button should be "Next"
                        footerModel.setNextButtonAsNext()
                    }
                    else
                    {
                        // When no item is selected, the button should be "Skip"
                        footerModel.setNextButtonAsSkip()
                    }
                    // The footer is marked dirty for either label, so switching from "Skip" to
                    // "Next" and back both take effect.
                    footerModel.markDirty()
                }
            }
            15 -> {
                Timber.d("Next Button Clicked")
                // The keyboard is hidden before the model moves the flow forward.
                AppUtil.hideKeyboard()
                (target as ExternalNetworkCategoryFragmentModel).
                    goForward()
            }
            16 -> {
                val fragment = target as ExternalNetworkListPromptFragment
                // true removes the footer component; false adds it back at index 0, so a repeated
                // false call adds it again each time.
                if (value as Boolean) fragment
                    .removeFooterComponent(fragment.footerComponent)
                else fragment
                    .addFooterComponent(0, fragment.footerComponent)
            }
            17 ->
            {
                // The error is logged and shown, and the footer's next button is then returned to
                // idle so the step can be tried again.
                val error = value as CommandError
                Timber.e("Continue Onboarding Failed: %s", error.message)
                DialogUtil.showError(error)
                (target as BelroVoFooterModel).
                    markNextButtonIdle()
            }
            18 ->
            {
                // After the network refresh the flow switches to the membership status strategy.
                Timber.d("Refreshed Network. Redirecting user to Membership Status...")
                (target as ExternalNonpaidPlanBuyFragmentModel)
                    .beginStrategy(BelroVoStrategy.MEMBERSHIP_STATUS)
            }
            19 ->
            {
                val fragment = target as ExternalRaiseCurtainFragment
                (fragment.spinnerComponent.model as FancySpinnerModel).transition()
                fragment.runWithDelay(RunnableDispatcher(fragment, 6), 2000L)
            }
            20 ->
            {
                Timber.d("Requesting Location Permission")
                // The view model is handed the fragment so it can run the permission check.
                val fragment = target as ExternalShareLocationFragment
                (fragment.viewModel as ExternalShareLocationFragmentModel)
                    .checkLocationPermission(fragment)
            }
            21 -> (target as ExternalSignBackInFragment).viewModel.relaunchApp()
            22 -> {
                val isKeyboardOpen = value as Boolean
                ((target as ExternalSignInFragment).containerComponent?.model as ContainerModel?)?.let {
                    if (isKeyboardOpen) it.gone() else it.show()
                }
            }
            23 -> {
                // true hides the informer container and false shows it again.
                if(value as Boolean) (target as ExternalSignUpFragment).informerContainer.model.gone()
                else (target as ExternalSignUpFragment).informerContainer.model.show()
            }
            24 -> {
                val model = target as ExternalSignUpFragmentModel
                // The sign-up model is passed to validateAndRun together with SignUpAction id 0
                // built on that same model.
                model.validateAndRun(SignUpAction(model, 0))
            }
            25 -> {
                (target as BaseSettingsFragment).onTitleTextClicked()
            }
            26 -> {
                val model = value as ButtonModel
                // The button is marked busy before the request is chosen; every request below gets
                // two ButtonResetCallback instances built on the same button, with ids 4 and 5 or
                // 6 and 7.
                model.markBusy()
                val thisPopup = target as MigrationAuthorizationPopup

                // The popup's flag alone picks the call: true sends the verification email, false
                // finalizes the imported subscriptions.
                val sendEmail = thisPopup.requiresEmailVerification

                if (sendEmail) {
                    NetworkPresenter.sendImportedSubscriptionsVerificationEmail(
                        thisPopup, ButtonResetCallback(model, 4), ButtonResetCallback(model, 5))
                } else {
                    NetworkPresenter.finalizeImportedSubscriptions(
                        thisPopup, null, ButtonResetCallback(model, 6), ButtonResetCallback(model, 7)
                    )
                }
            }
            27 -> {
                val model = value as NavigationButtonModel
                model.markBusy()
                val callback = SynchronizeCallback(model, 0)
                // The fragment is the owner of the sync, and SynchronizeCallback id 0 keeps the
                // busy navigation button.
                AppSession.synchronize(target as SettingsAccountFragment, callback)
            }
            28 -> {
                val model = value as SettingsSwitchModel

                // The new switch state is applied to the current user before commitChanges is
                // called.
                User.current().toggleGifAutoplay(model.toggled, true)

                // One revert action is shared by the success adapter (ConsumerAdapter id 16) and
                // the failure handler; the failure handler is this class with id 29, which lands
                // in the else branch below.
                val revertAction = GifAutoplayRevertAction(24)
                User.current().commitChanges(
                    MBApplication.mainActivity,
                    ConsumerAdapter(revertAction, 16), ActionDispatcher2(revertAction, 29))
            }
            else -> {
                // Reached by id 29 or any id outside 0 to 28; value must be a CommandError, and
                // the GIF autoplay revert runs before the failure is logged.
                val error = value as CommandError
                (target as GifAutoplayRevertAction).invoke()
                Timber.e(MessageFormatter.concat("Failed to save user Gif Autoplay changes: ", error.message))
            }
        }
    }
}
