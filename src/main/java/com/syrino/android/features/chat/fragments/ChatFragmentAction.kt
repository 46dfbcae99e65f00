/*
 * Runs one of many small UI callbacks, chosen by an integer id, on a stored target and argument.
 * Each id casts both objects to the types that branch expects. A caller builds the instance with
 * target, argument and id, and runThrows does all the work; nothing happens at construction. The
 * ids cover several groups: conversation mute and list coroutines, search terms pushed into
 * member, location and participant lists, feed and comment models marked dirty, live broadcast
 * setup, and dialog, navigation and deep-link helpers. A wrong pairing of id and object types
 * fails with a ClassCastException when the action runs, and any id not listed is handled as a
 * deep-link endpoint error.
 */
package com.syrino.android.features.chat.fragments

import app.navigation.actions.BooleanConsumer
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.bottom.containers.MainContainerPlaceholderListener
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.content.composer.component.ComposerComponentModel
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.detail.comments.components.CommentPagerComponent
import com.syrino.android.features.events.api.RsvpResponse
import com.syrino.android.features.events.screens.EventMessageAllPopup
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.screens.BaseSpaceFeedFragment
import com.syrino.android.features.feed.screens.CommentAdapter
import com.syrino.android.features.feed.screens.MemberFeedFragment
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.live.components.LiveBroadcastLoadingModel
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.views.fragments.InviteSpeakerFragment
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.onboarding.internal.screens.user.questions.InternalScreeningQuestionsFragmentModel
import com.syrino.android.features.profile.screens.SearchLocationFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.dialogs.BaseContainerDialog
import com.syrino.android.ui.dialogs.MBDialog
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.screens.PlaceholderFragment
import com.syrino.android.ui.screens.ScreenCallbackDispatcher
import app.consumers.ErrorDialogAction
import kotlinx.coroutines.launch
import tasks.UiTask
import timber.log.Timber
import app.util.SharedHelpers
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Holds only its three constructor values, so running the same instance again repeats the same
 * work on the same objects; Java serialization of an instance also needs target and argument to be
 * serializable.
 */
class ChatFragmentAction(
    val target: Any?,
    val argument: Any?,
    val actionId: Int
) : MNAction, Serializable {
    /**
     * The casts in each branch are the contract a caller must meet when it picks that id.
     */
    override fun runThrows() {
        when (actionId) {
            0 -> {
                val fragment = target as BaseConversationDetailFragment
                val component = argument as TitleComponent
                // The mute state is only logged; the same coroutine is launched in both cases.
                if (fragment.conversation.isMuted) {
                    Timber.d(SharedHelpers.join(fragment.viewModel.conversationId, "Conversation ", " is muted..."))
                } else {
                    Timber.d(SharedHelpers.join(fragment.viewModel.conversationId, "Conversation ", " is not muted..."))
                }
                // This runs in the title component's lifecycle scope rather than the fragment's,
                // so it is cancelled when that component is destroyed.
                component.lifecycleScope.launch { ConversationMutedCoroutine(fragment) }
            }
            1 -> {
                val item = target as Conversation
                if (item.isMuted) {
                    Timber.d(SharedHelpers.join(item.id, "Conversation ", " is muted..."))
                } else {
                    Timber.d(SharedHelpers.join(item.id, "Conversation ", " is not muted..."))
                }
                val fragment = argument as ConversationListFragment
                // Here the list fragment's own lifecycle scope owns the coroutine.
                fragment.lifecycleScope.launch { ConversationListCoroutine(fragment, item) }
            }
            2 -> {
                val fragment = target as ConversationMemberFragment
                val model = argument as SearchBarModel
                fragment.chatStartMembers.setSearchTerm(model.getSearchTerm())
                // The avatar bar is hidden whenever this runs, whatever the term is, including an
                // empty one.
                fragment.avatarBar.model.toggleGone(true)
            }
            3 -> {
                val fragment = target as LegacyBaseConversationDetailFragment
                // The offset is read from the IntRef when the action runs, so a caller that
                // updates element after building the action has its latest value used.
                val offset = argument as Ref.IntRef
                // The adapter is refreshed before the scroll, so getFirstDataItemIndex is read
                // against the new data and the first data row lands at the given offset.
                fragment.adapter.notifyDataSetChanged()
                fragment.layoutManager
                    .scrollToPositionWithOffset(
                        fragment.adapter.getFirstDataItemIndex(),
                        offset.element
                    )
            }
            4 -> {
                val fragment = target as BaseSpaceFeedFragment
                val action = argument as MNAction
                ((fragment.titleComponent.model
                    .setThemeContext(fragment.primarySpaceContext) as BaseComponentModel<*>).markDirty())
                (fragment.headerComponent.model
                    .setColorFromThemeHeader(fragment.primarySpaceContext.theme).markDirty())
                (fragment.feedComponent.model.markDirty())
                // The caller's follow-up runs only after the title, header and feed models have
                // been re-themed and marked dirty.
                action.run()
            }
            5 -> {
                val fragment = target as MemberFeedFragment
                val onMemberSpaceSet = argument as MNAction
                // The empty-state component and alignment are both set before refreshEmptyState,
                // so the refresh uses the new values; onMemberSpaceSet runs last.
                fragment.feedComponent.model
                    .setEmptyStateComponent(fragment.onCreateEmptyFeedComponent())
                fragment.feedComponent.model
                    .setEmptyStateAlignment(fragment.emptySpaceAlignment)
                fragment.feedComponent.refreshEmptyState()
                onMemberSpaceSet.run()
            }
            6 -> {
                val fragment = target as PostDetailFragment
                val callback = argument as MNAction
                fragment.reloadPost()
                // Unlike the plain run calls in other branches, this callback goes through
                // MNCallback.safeInvoke after the post reloads.
                MNCallback.safeInvoke(callback)
            }
            7 -> {
                val fragment = target as PostDetailFragment
                val comment = argument as Comment
                fragment.removeComment(comment)
            }
            8 -> {
                val pager = target as CommentPagerComponent
                val adapter = argument as CommentAdapter
                // The pager's model is set idle first, then the comment adapter is notified of the
                // data change.
                pager.model.markIdle()
                adapter.notifyDataSetChanged()
            }
            9 -> {
                val adapter = target as CommentAdapter
                val actionBar = argument as CommentComponent
                val model = actionBar.model
                // The comment's action bar gets the owning fragment's touch handler, and the model
                // is then marked dirty.
                model.setOnActionBarClickHandler(
                    adapter.fragment.touchHandler
                )
                model.markDirty()
            }
            10 -> {
                val model = target as ComposerComponentModel
                // The fragment is used here only to resolve the toast string.
                val fragment = argument as PostFragment
                // The toast appears only when the draft has an uploaded video asset; the model is
                // marked dirty either way.
                if (model.draftPost.hasUploadedVideoAsset) {
                    ToastUtil.showDefault(
                        fragment.resolveString(R.string.videos_will_process)
                    )
                }
                model.markDirty()
            }
            11 -> {
                val fragment = target as SearchLocationFragment
                val query = (argument as SearchBarModel).getSearchTerm()
                val loader = fragment.locationLoader
                // Clearing the loader before setting the new term drops the previous query's
                // results; the adapter is then notified of the change.
                loader.clear()
                loader.setSearchTerm(query)
                fragment.adapter.notifyDataSetChanged()
            }
            12 -> {
                BaseContainerDialog.runAction(
                    target as BaseContainerDialog,
                    argument as MNAction,
                )
            }
            13 -> {
                val dialog = target as MBDialog
                val fragment = argument as MBFragment
                // Pops the dialog's stack back to the fragment's parentTag.
                dialog.popToFragment(fragment.parentTag)
            }
            14 -> {
                val result = argument as Intent
                (target as MBFragment).onUpdateFragmentView(result)
            }
            15 -> {
                val fragment = target as InviteSpeakerFragment
                val searchBarModel = argument as SearchBarModel
                fragment.getSearchableMembers()
                    .setSearchTerm(searchBarModel.getSearchTerm())
            }
            16 -> {
                val model = target as ButtonGutterModel
                val fragment = argument as InviteSpeakerFragment
                model.markIdle()
                // Order matters here: the button stops being busy, the screen is left, and then a
                // plural toast is shown whose count is the member list size at that moment.
                FragmentNavigator.handleBackPressed()
                ToastUtil.showSuccess(
                    MNString.fromPluralStringRes(
                        R.plurals.space_live_broadcast_speakers_invited_toast,
                        fragment.memberList().memberList.size
                    )
                )
            }
            17 -> {
                val model = target as LiveBroadcastLoadingModel
                val fragment = argument as LiveBroadcastFragment
                // The work is posted to the UI thread as a UiTask carrying the same model and
                // fragment.
                AppUtil.runOnUiThread(UiTask(model, fragment, 14))
            }
            18 -> {
                val fragment = target as LiveBroadcastFragment
                val url = argument as String
                // The playback action runs before the URL is handed to UrlUtil.
                fragment.playbackAction().run()
                UrlUtil.handleUrl(url)
            }
            19 -> {
                val fragment = target as LiveBroadcastFragment
                val action = argument as MNAction
                // Child views are cleared before the follow-up action runs, so it starts from an
                // empty container.
                fragment.childContainer.clearChildren()
                action.run()
            }
            20 -> {
                val fragment = target as LiveBroadcastFragment
                val chimeMeetingData = argument as ChimeMeetingData?
                fragment.onSetupTitle()
                // The camera callback is added before initializeCamera, so property changes raised
                // during initialisation reach it; the camera is enabled and the meeting is joined
                // afterwards.
                fragment.cameraController().addOnPropertyChangedCallback(
                    fragment.cameraCallback,
                )
                fragment.cameraController().initializeCamera()
                fragment.setCameraEnabled(true)
                // This id needs non-null meeting data; the nullable cast only defers that check to
                // this line.
                fragment.joinMeeting(chimeMeetingData!!, true)
            }
            21 -> {
                val fragment = target as LiveSpaceParticipantsFragment
                val model = argument as SearchBarModel
                fragment.participantsModel()
                    .liveSpace
                    .participantPresence
                    .setSearchTerm(model.getSearchTerm())
            }
            22 -> {
                val network = target as Network
                val fragment = argument as MainFragment
                // Progress is fetched only while the checklist is empty, so runs after it has
                // filled do nothing.
                if (network.welcomeChecklist.isEmpty) {
                    network.welcomeChecklist.fetchProgress(fragment)
                }
            }
            23 -> {
                val backAction = target as MNAction
                val model = argument as InternalScreeningQuestionsFragmentModel
                // The keyboard is hidden first, then the back action runs, and only then does the
                // model move forward.
                AppUtil.hideKeyboard()
                backAction.run()
                model.goForward()
            }
            24 -> {
                // This id never reads target; only the BooleanConsumer argument is used, and it
                // receives the computed flag.
                val action = argument as BooleanConsumer
                action.accept(MainContainerFragment.computeFlag())
            }
            25 -> {
                val fragment = target as MainContainerFragment
                // Passing false registers the listener non-recursively, so it hears only fragments
                // added directly to this child manager and not their nested fragments.
                fragment.childFragmentManager
                    .registerFragmentLifecycleCallbacks(
                        MainContainerPlaceholderListener(
                            argument as PlaceholderFragment,
                            fragment,
                        ),
                        false
                    )
            }
            26 -> {
                val model = target as ComposerComponentModel
                val callback = argument as MNAction
                // Progress is forced to 100 before the callback runs.
                model.progressConsumer.accept(100)
                callback.run()
            }
            27 -> {
                val person = target as PersonThinData
                val callback = argument as MNAction
                // The person's id is taken off the blacklist through the shared subscription
                // handler; the error action wraps the caller's callback, and the success
                // dispatcher receives the person.
                NetworkPresenter.unBlacklistMember(
                    FragmentNavigator.subscriptionHandler,
                    person.id,
                    ErrorDialogAction(23, callback),
                    ScreenCallbackDispatcher(person, 12),
                )
            }
            28 -> {
                Timber.d("Send Message Selected")
                val card = target as EventCard
                val recentlyRsvpdUser = argument as RsvpResponse
                // The popup opens for the card with a one-element list holding the user who just
                // responded.
                EventMessageAllPopup.create(card, false, arrayListOf(recentlyRsvpdUser))
                    .show()
            }
            else -> {
                // Any id not matched above lands here; the argument must be a CommandError and the
                // target a DeepLinkResult consumer, which receives an endpoint-error result.
                val error = argument as CommandError
                val result = DeepLinkResult.endpointError(error)
                MNCallback.safeInvoke((target as MNConsumer<DeepLinkResult>), result)
            }
        }
    }
}
