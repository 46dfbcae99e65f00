/*
 * DispatchAction packs many UI and event callbacks into one Serializable MNAction, keyed by an
 * integer code. runThrows switches on actionType, casts secondary and primary to the types that
 * branch expects, and then calls into fragments, models, consumers or coroutine scopes. The caller
 * must pair each code with arguments of matching types, because a mismatch throws
 * ClassCastException only when the action runs. Several branches change shared singletons such as
 * Conversations, Feed, SearchResults and BelroVo. Any code without its own branch falls through to
 * the chat-opening else branch.
 */
package app.actions2

import app.dispatch.ActionDispatcher2
import app.ui.actions.ButtonResetCallback
import spacejobs.UserJoinedSpaceJob
import debounce.DebouncerCallback
import coursejobs.NewCourseworkJob
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNDebouncer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.features.BaseFeedImpl
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.extensions.getEstimatedVideoProgressInPercent
import com.syrino.android.extensions.withSpaceId
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.chat.fragments.OpenChatCoroutine
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.events.screens.RsvpMembersList
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.flexspaces.data.pusher.UserJoinedSpaceEventData
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.flexspaces.presenters.network.pusher.events.FlexSpacePusherEventListener
import com.syrino.android.features.indicators.data.NewCourseworkEventData
import com.syrino.android.features.indicators.presenters.network.pusher.events.CoursesPusherEventListener
import com.syrino.android.features.invite.adapters.models.Contacts
import com.syrino.android.features.invite.screens.InviteContactsFragment
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.views.dialogs.ReadyToGoDialog
import com.syrino.android.features.media.progress.ProgressBarModel
import com.syrino.android.features.onboarding.external.component.BelroVoFooterModel
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkCategoryAdapter
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkCategoryFragment
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkCategoryFragmentModel
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkNameFragmentModel
import com.syrino.android.features.onboarding.external.screens.authentication.signin.ExternalSignInFragmentModel
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel
import com.syrino.android.features.onboarding.external.screens.searchnetwork.ExternalNetworkSearchFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalPaidScreeningQuestionsFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalPrivateScreeningQuestionsFragmentModel
import com.syrino.android.features.payments.screens.ExpiredSubscriptionPopup
import com.syrino.android.features.search.SearchResults
import com.syrino.android.features.search.viewmodel.SearchFragmentModel
import com.syrino.android.features.settings.fragments.SettingsDeleteAccountFragment
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.features.web3.screens.ExternalWalletConfirmationModel
import com.syrino.android.legacy.BroadcastUtil
import com.syrino.android.models.utils.StringUtil
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.PlaceholderComponent
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.views.recycler.SmoothScrollLinearLayoutManager
import android.content.Intent
import android.os.Bundle
import java.io.Serializable
import kotlinx.coroutines.launch
import timber.log.Timber

// A serializable action whose behaviour is picked by [actionType]; [secondary] and [primary] carry its arguments.
class DispatchAction(val secondary : Any?, val primary : Any?, val actionType : Int) : MNAction, Serializable {

    /**
     * This constructor takes the button first, but the primary constructor takes secondary first.
     * It therefore passes the popup as secondary and the button as primary, so each lands in the
     * field that branch 11 casts it from.
     */
    constructor(primary : ButtonModel, secondary : StrictPrivacyPopup) : this(secondary, primary, 11)

    /**
     * Each branch below reads its arguments only through casts, so the pairing of code and types
     * is the branch's only precondition. Codes 0 to 28 are spelled out here except 29 and above,
     * which all reach else.
     */
    override fun runThrows() {
        when (actionType) {
            // The conversation is removed before the callback runs, and forceUpdate is called only
            // after both, so the callback already sees the store without that conversation.
            23 -> {
                val mnAction : MNAction = primary as MNAction
                val conversation = secondary as Conversation
                Conversations.removeConversationById(conversation.id)

                MNCallback.safeInvoke(mnAction)
                Conversations.forceUpdate()
            }
            18 -> {
                val fragment : InviteContactsFragment = secondary as InviteContactsFragment
                val searchBar = primary as SearchBarModel
                // The filter is case-insensitive and keeps a contact when either its name or its
                // phone contains the term. For example, the term "ANN" matches the name "Joanna",
                // because both sides are lowercased first.
                val newList = ArrayList(
                    fragment.contactList
                        .filter {
                            it.name.lowercase()
                                .contains(
                                    searchBar
                                        .searchTerm
                                        .lowercase()
                                ) ||
                                it.phone.lowercase()
                                    .contains(
                                        searchBar
                                            .searchTerm
                                            .lowercase()
                                    )
                        }
                )
                // The count is read before updateSource swaps the source, so it describes the rows
                // the adapter was showing before the filter.
                val shownCount = fragment.inviteContactsListAdapter.itemCount
                fragment.inviteContactsListAdapter.updateSource(Contacts.create(newList))
                // The adapter is told that all the rows it showed were removed. It is then told
                // that newList.size rows were inserted from position 0, instead of being sent
                // per-item changes.
                fragment.inviteContactsListAdapter.notifyItemRangeRemoved(0, shownCount)
                fragment.inviteContactsListAdapter.notifyItemRangeInserted(0, newList.size)
            }
            10 -> {
                // This is the same sign-out path as code 5, started from the delete-account
                // screen; the button is wrapped with code 9 where code 5 uses 2.
                val fragment : SettingsDeleteAccountFragment = secondary as SettingsDeleteAccountFragment
                val buttonModel = primary as ButtonModel
                val mnAction = ButtonResetCallback(buttonModel, 9)
                App.signOut(fragment, mnAction)
            }
            13 -> {
                val mnDebouncer = secondary as MNDebouncer
                // isComplete is set before the callback is invoked, so a second dispatch that
                // arrives while it runs is ignored. Unlike code 14, this branch does not call
                // reset; the debouncer is handed on inside the DebouncerCallback.
                if (!mnDebouncer.isComplete) {
                    mnDebouncer.isComplete = true
                    val callback = DebouncerCallback(mnDebouncer, 0)
                    val runnable = primary as ((DebouncerCallback) -> Unit)
                    runnable.invoke(callback)
                }
            }
            14 -> {
                val mnDebouncer = secondary as MNDebouncer
                if (!mnDebouncer.isComplete) {
                    mnDebouncer.isComplete = true
                    (primary as Function0<Unit>).invoke()
                    // reset runs only after the function returns normally. If the function throws,
                    // isComplete stays true and later dispatches of this action do nothing.
                    mnDebouncer.reset()
                }
            }
            0 -> {
                val fragment = secondary as AboutMeSuggestionFragment
                val buttonModel = primary as ButtonModel
                // Both the fragment's generating flag and the button are put back to idle
                // together, so the screen can start another generation.
                fragment.isGenerating = false
                buttonModel.markIdle()
            }
            21 -> {
                val action = secondary as MNAction
                val fragment = primary as ExternalPrivateScreeningQuestionsFragmentModel
                // The keyboard is hidden before the action runs, and goForward is called only
                // after the action returns. Code 20 repeats this sequence for the paid-questions
                // model.
                AppUtil.hideKeyboard()
                action.run()
                fragment.goForward()
            }
            20 -> {
                val action = secondary as MNAction
                val fragment = primary as ExternalPaidScreeningQuestionsFragmentModel
                AppUtil.hideKeyboard()
                action.run()
                fragment.goForward()
            }
            6 -> {
                val fragment = secondary as ExternalNetworkCategoryFragment
                // The hint string is resolved with the fragment's own context when the adapter is
                // built, rather than being stored as a resource.
                val categoryComponent = fragment.categoryRecycler
                val mnstring = MNString.fromStringRes(R.string.login_page_network_categories_hint)
                // The placeholder is replaced by the category recycler before the recycler's model
                // is configured.
                fragment.replaceBodyComponent(primary as PlaceholderComponent, categoryComponent)
                categoryComponent.model.adapter = ExternalNetworkCategoryAdapter(
                    (fragment.viewModel as ExternalNetworkCategoryFragmentModel).categories,
                    mnstring.get(fragment.viewContext),
                    ActionDispatcher2(fragment, 14),
                    categoryComponent.recycler
                )
                categoryComponent.model.swipeToRefreshEnabled = false
                categoryComponent.model.layoutManager =
                    SmoothScrollLinearLayoutManager(categoryComponent.viewContext, 1, 1)
                // Rendering comes last, so the adapter, the refresh flag and the layout manager
                // set above are all in place when the list is drawn.
                categoryComponent.renderAndPopulate()
            }
            5 -> {
                val fragment = secondary as SubscriptionHandler
                val buttonModel = primary as ButtonModel
                val mnAction = ButtonResetCallback(buttonModel, 2)
                App.signOut(fragment, mnAction)
            }
            2 -> {
                val fragment = secondary as FlexSpaceFragment
                val buttonModel = primary as ButtonModel
                // The toast is shown and the space refreshed first; after that the join button is
                // set idle and hidden.
                ToastUtil.showDefault(R.string.generic_joined_ellipses)
                fragment.updateSpace(fragment.primarySpaceContext)
                buttonModel.markIdle()
                buttonModel.gone()
            }
            3 -> {
                val listener = secondary as FlexSpacePusherEventListener
                val event = primary as UserJoinedSpaceEventData
                val scope = listener.scope
                // The job is only launched in the listener's scope, so runThrows returns without
                // waiting for the event to be handled.
                scope.launch(block = UserJoinedSpaceJob(listener, event))
            }
            27 -> {
                // The consumer is fetched from the dialog at run time, so whichever consumer the
                // dialog holds at that moment receives the error. The cast to
                // MNConsumer<CommandError> is unchecked.
                val callback = (secondary as ReadyToGoDialog).errorConsumer.getValue()
                (callback as MNConsumer<CommandError>).accept(primary as CommandError)
            }
            28 -> {
                val callback = (secondary as ReadyToGoDialog).meetingDataConsumer.getValue()
                (callback as MNConsumer<ChimeMeetingData>).accept(primary as ChimeMeetingData)
            }
            11 -> {
                val buttonModel = primary as ButtonModel
                val fragment = secondary as StrictPrivacyPopup
                buttonModel.markIdle()
                fragment.isProcessing = false
                // The return intent carries "Key::accepted_tos" = true. It is set before
                // canNavigate is enabled and the dialog is dismissed, so the result is already in
                // place when the popup closes.
                val intent = Intent().putExtra(
                    "Key::accepted_tos",
                    true
                )
                FragmentNavigator.setReturnIntent(intent)
                fragment.canNavigate = true
                FullScreenContainerDialog.dismissIfShowing()
            }
            7 -> {
                val footer = secondary as BelroVoFooterModel
                val model = primary as ExternalNetworkNameFragmentModel
                // The footer's next button is set idle before the flow advances, so it does not
                // stay busy on the next screen.
                footer.markNextButtonIdle()
                model.goForward()
            }
            17 -> {
                val mnaction = secondary as MNAction
                val model = primary as ExternalWalletConfirmationModel
                // The action runs first, and goForward is called only if it returns without
                // throwing.
                mnaction.run()
                model.goForward()
            }
            9 -> {
                val fragment = secondary as ExternalSignUpFragmentModel
                val mnaction = primary as MNAction
                fragment.validateAndRun(mnaction)
            }
            8 -> {
                val signInModel = secondary as ExternalSignInFragmentModel
                val handler = primary as SubscriptionHandler
                val emailText = signInModel.emailModel.inputText.get(
                    handler
                )
                // The entered text is copied into the shared credentials only when it is a valid
                // address; otherwise the earlier stored email is kept. The forgot-password
                // strategy starts in either case.
                if (StringUtil.isValidEmailAddress(emailText)) {
                    BelroVo.userCredentials.email = signInModel.emailModel.inputText.get(handler)
                }
                AppUtil.hideKeyboard()
                BelroVo.navigator.beginStrategy(BelroVoStrategy.FORGOT_PASSWORD)
            }
            19 -> {
                val mnaction = primary as MNAction
                val fragment = secondary as RsvpMembersList
                // The same instanceIndex goes to updateInstance and then to the consumer. After
                // that the list is refreshed, and the caller's action runs last.
                fragment.updateInstance(fragment.card.instanceIndex)
                MNCallback.safeInvoke(fragment.instanceConsumer, fragment.card.instanceIndex)

                fragment.refreshList()

                MNCallback.safeInvoke(mnaction)
            }
            15 -> {
                val searchBar = secondary as SearchBarModel

                Timber.Forest.d("Refreshing Search Results to reflect current search arguments: " + searchBar.searchTerm)

                // A term made only of whitespace counts as blank. For example, "  " only clears
                // the results and sets no argument. A non-blank term clears, stores the argument
                // and notifies the list, and markDirty runs in both cases.
                if (!searchBar.searchTerm.isBlank()) {
                    (primary as ExternalNetworkSearchFragmentModel).searchResults.clear()
                    (primary as ExternalNetworkSearchFragmentModel).searchResults.searchArgument =
                        searchBar.searchTerm
                    (primary as ExternalNetworkSearchFragmentModel).resultsListModel.notifyDataSetChanged()
                } else {
                    (primary as ExternalNetworkSearchFragmentModel).searchResults.clear()
                }
                (primary as ExternalNetworkSearchFragmentModel).resultsListModel.markDirty()
            }
            4 -> {
                val searchBar = secondary as SearchBarModel

                Timber.Forest.d("Refreshing Search Results to reflect current search arguments: " + searchBar.searchTerm + ", " + (primary as SearchFragmentModel).spaceId)

                // A non-blank term is stored together with the model's spaceId in the shared
                // SearchResults, while a blank term clears them. Either way, the badges are
                // rebuilt and the filters refreshed before both list models are marked dirty.
                if (!searchBar.searchTerm.isBlank()) {
                    SearchResults.setSearchTermAndSpaceId(
                        searchBar.searchTerm,
                        (primary as SearchFragmentModel).spaceId
                    )
                    (primary as SearchFragmentModel).resultsListModel.notifyDataSetChanged()
                } else {
                    SearchResults.clear()
                }

                (primary as SearchFragmentModel).filterAndSortBadgeListModel.setBadges(
                    (primary as SearchFragmentModel).createBadges()
                )
                (primary as SearchFragmentModel).refreshFilters()
                (primary as SearchFragmentModel).filterAndSortBadgeListModel.markDirty()
                (primary as SearchFragmentModel).resultsListModel.markDirty()

            }
            22 -> {
                Timber.Forest.d("Space and User Refresh Complete. Showing Expired Subscription...")
                // The caller's action is invoked first, then any global loading dialogs are
                // closed, and only then is the expired-subscription popup shown for the given
                // space.
                MNCallback.safeInvoke(secondary as MNAction)
                AppUtil.closeGlobalLoadingDialogs()
                FragmentNavigator.showFragment(
                    ExpiredSubscriptionPopup
                        .create(primary as FlexSpace)
                )
            }
            1 -> {
                val card = secondary as EventCard
                val action = primary as MNAction
                // The card leaves the feed before the action runs, so the action sees the feed
                // without it.
                Feed.removeCard(card)
                MNCallback.safeInvoke(action)
            }
            12 -> {
                val component = primary as CommentComponent
                val progressModel = secondary as ProgressBarModel
                // The percentage is estimated from the comment's updatedAt and
                // predictedCompletionTime. toInt drops any fraction, so an estimate of 42.9
                // becomes 42.
                val progress = component.model.comment.updatedAt.getEstimatedVideoProgressInPercent(
                    component.model.comment.predictedCompletionTime).toInt()
                progressModel.setCurrentProgress(progress)
            }
            24 -> {
                // This cast and the one in code 25 are unchecked generic casts, so a consumer of
                // another element type fails only inside accept.
                val consumer = secondary as MNConsumer<LiveSpace>
                consumer.accept(primary as LiveSpace)
            }
            25 -> {
                val consumer = secondary as MNConsumer<OwnableSpace>
                consumer.accept(primary as OwnableSpace)
            }
            26 -> {
                (secondary as BaseFeedImpl).updateRemoteLastSeen(primary as List<Nothing>)
                // secondary is a val already cast above, so it is smart-cast to BaseFeedImpl here.
                // The broadcast names the feed's parentId as the space, after the last-seen data
                // has been updated.
                val spaceId = (secondary).parentId
                BroadcastUtil.sendLocalBroadcast(
                    "event:data:feed_update",
                    Bundle().withSpaceId(spaceId)
                )
            }
            16 -> {
                val listener = secondary as CoursesPusherEventListener
                val event = primary as NewCourseworkEventData
                // As with code 3, the job runs in the listener's own scope, and runThrows does not
                // wait for it.
                listener.scope.launch(block = NewCourseworkJob(listener, event))
            }
            else -> {
                // Every code without a branch above ends here. The chat opens in the fragment's
                // lifecycleScope, so the coroutine is cancelled when that lifecycle is destroyed.
                val fragment = secondary as BaseConversationDetailFragment
                val conversation = primary as Conversation
                fragment.lifecycleScope.launch(block = OpenChatCoroutine(conversation, fragment))
            }
        }
    }
}
