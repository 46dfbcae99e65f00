/*
 * Routes one callback value to one of many chat, feed, media, live and navigation handlers, chosen
 * by the branch number fixed at construction. Each branch casts owner, payload and the incoming
 * value to the types it expects, then drives UI or navigation work on them. Examples are
 * conversation menus, pagination updates, comment replies, downloads, media picks, permission
 * results and space or bundle navigation. The class keeps no state of its own; it changes fields
 * on the objects it is given. The creator must pair each branch with owner and payload objects of
 * matching types, because nothing checks the pairing before the casts.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.R
import android.app.DownloadManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNOptional
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.builders.SpaceAboutNavigationBuilder
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.BasePipActivity
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.AssetData
import com.syrino.android.data.json.LocationData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.extensions.hasCourse
import com.syrino.android.extensions.targetFileSize
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.content.composer.adapters.MentionMemberAdapter
import com.syrino.android.features.content.composer.component.ComposerComponent
import com.syrino.android.features.detail.comments.components.CommentModel
import com.syrino.android.features.detail.data.CommentReplyItem
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.media.AssetHandler
import com.syrino.android.features.media.attachments.video.VideoAttachmentComponent
import com.syrino.android.features.media.data.LocalFileInfo
import com.syrino.android.features.media.video.players.ExoPlayerProxy
import com.syrino.android.features.media.video.players.PlayerRefetchAction
import com.syrino.android.features.payments.PlanAboutLauncher
import com.syrino.android.features.profile.screens.SearchLocationFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.permission.DevicePermissionHandler
import com.syrino.android.presenters.utils.ExternalServiceHelper
import com.syrino.android.presenters.utils.OsUtil
import com.syrino.android.presenters.utils.RxUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.components.recycler.PaginationResult
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.todo.base.AutoComponentViewBinding
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import com.syrino.android.ui.utils.DialogHelper
import com.syrino.android.ui.utils.DialogUtil
import bundlenavigation.BundleNavigationAction
import app.callbacks.dispatch.CallbackAction
import composerattachments.VideoAttachCallback
import app.chat.async.ConversationAction
import live.actions.AppAction
import live.actions.LiveBroadcastAction
import mediapicker.ActionCallback
import feed.menu.FileChooserCallback
import app.navigation.actions.BooleanConsumer
import app.navigation.actions.ResultHandler
import navigationbuilders.NavigationBuilderAction
import navigationbuilders.NavigationBuilderCallback
import java.io.Serializable
import timber.log.Timber
import kotlinx.coroutines.launch

/**
 * Shared consumer whose behaviour is selected by [branch]; [owner] and [payload]
 * carry the objects the selected branch works on.
 */
class ChatActionConsumer(
    val owner: Any?,
    val payload: Any?,
    val branch: Int
) : MNConsumer<Any?>, Serializable {

    /**
     * Dispatch depends on branch, not on the runtime type of value. The same value type means
     * different things per branch: a menu action string in 0 and 3, a Boolean result flag in 9,
     * 13, 14, 18, 19, 22 and 27, a loaded model elsewhere. There is no catch here, so a
     * ClassCastException from a mismatched pairing reaches the caller of acceptThrows.
     */
    override fun acceptThrows(value: Any?) {
        when (branch) {
            0 -> {
                // Menu action key from the detail screen; strings other than MUTE, ARCHIVE and
                // BLOCK match no case and do nothing.
                val action = value as String
                val fragment = owner as BaseConversationDetailFragment
                when (action) {
                    "MUTE" -> {
                        // Here payload must be the header's TitleComponent; it goes to
                        // ChatFragmentAction with branch 0, together with the detail fragment that
                        // also serves as context for the mute request.
                        fragment.conversation.toggleMute(
                            fragment, ChatFragmentAction(
                                fragment,
                                payload as TitleComponent,
                                0
                            )
                        )
                    }
                    "ARCHIVE" -> {
                        fragment.conversation.archive(
                            fragment, ChatFragmentCallback(
                                fragment,
                                7
                            )
                        )
                    }
                    "BLOCK" -> {
                        // BLOCK makes no call on the conversation from here; it only triggers back
                        // navigation through FragmentNavigator.
                        FragmentNavigator.handleBackPressed()
                    }
                }
            }
            1 -> {
                val fragment = owner as BaseConversationDetailFragment
                // payload is the consumer handed to whichever menu opens, and that menu reports
                // the user's choice to it.
                val chatActionConsumer = payload as ChatActionConsumer
                // Conversation kinds are tested in this order and the first match wins. A
                // conversation matching none of the four kinds shows no menu. A single-user chat
                // whose pairedMember is null also shows nothing.
                if (fragment.conversation.isSingleUser) {
                    fragment.conversation.pairedMember?.let { member ->
                        DialogUtil.showPairConversationMoreMenu(
                            Person.create(member),
                            fragment.viewModel.conversationId,
                            fragment.conversation.isMuted,
                            chatActionConsumer
                        )
                    }
                } else if (fragment.conversation.isGroupChat) {
                    DialogUtil.showGroupConversationMoreMenu(
                        fragment.viewModel.conversationId,
                        fragment.conversation.isMuted,
                        chatActionConsumer
                    )
                } else if (fragment.conversation.isAllMemberChat) {
                    DialogUtil.showAllMemberChatConversationMoreMenu(
                        fragment.viewModel.conversationId,
                        fragment.conversation.isMuted,
                        chatActionConsumer
                    )
                } else if (fragment.conversation.isThread) {
                    DialogUtil.showThreadConversationMoreMenu(
                        fragment.viewModel.conversationId,
                        fragment.conversation.isMuted,
                        chatActionConsumer
                    )
                }
            }
            // Turns on search mode in the conversation list and hides both right-side title
            // actions; markDirty follows the visibility changes so the title model re-renders with
            // them.
            2 -> {
                (owner as ConversationListFragment).toggleSearch(true)
                val titleComponentModel = payload as TitleModel
                titleComponentModel.togglePrimaryRightGone()
                titleComponentModel.toggleSecondaryRightGone()
                titleComponentModel.markDirty()
            }
            // Per-row menu in the conversation list: owner is that row's Conversation, and payload
            // is the list fragment, which acts as the context for both requests.
            3 -> {
                val action = value as String
                val conversation = owner as Conversation
                val convListFragment = payload as ConversationListFragment
                when (action) {
                    "ARCHIVE" -> {
                        conversation.archive(
                            convListFragment,
                            ConversationAction(
                                conversation,
                                2
                            )
                        )
                    }
                    "MUTE" -> {
                        // Argument order differs from branch 0: the conversation comes first, then
                        // the list fragment, with ChatFragmentAction branch 1.
                        conversation.toggleMute(
                            convListFragment,
                            ChatFragmentAction(
                                conversation,
                                convListFragment,
                                1
                            )
                        )
                    }
                }
            }
            4 -> {
                // value is the conversation found for the chosen members; an id of -1 means none
                // exists yet.
                val conversation = value as ConversationData
                if (conversation.id != -1L) {
                    val conversationMemberFragment = owner as ConversationMemberFragment
                    // openConversation runs inside the fragment's lifecycleScope, so it is
                    // cancelled with that scope; the return keeps control out of the
                    // partial-conversation path below.
                    conversationMemberFragment.lifecycleScope.launch {
                        conversationMemberFragment.openConversation(conversation)
                    }
                    return
                }

                // No conversation exists yet: open a partial one including the current user
                val self = User.current().toPersonThin()
                val avatar = Avatar.createForPerson(self)
                // payload is the chosen member list and is changed in place. Adding self means
                // memberCount includes the current user: two chosen members give memberCount 3.
                val memberList = payload as MutableList<Avatar>
                memberList.add(avatar)
                conversation.memberCount = memberList.size

                // users comes from the same list, so self appears as its last entry.
                val members = memberList.map { member -> member.person }

                conversation.users = members
                PairConversationDetailFragment.launchForPartialConversation(conversation)
            }
            5 -> {
                // Destructures the page result: whether loading succeeded, which end of the list
                // grew, and how many items were added.
                val (success, direction, itemsAdded) = value as PaginationResult
                val conversationDetailFragment = owner as LegacyBaseConversationDetailFragment
                val feedAdapter = payload as ComponentAdapter

                // mIsLoading marks the first load. Clearing it sends later results down the
                // incremental path. The scroll goes to itemsAdded + 1, so 20 added items give
                // position 21. Messages may then be marked read, and a full refresh follows
                // because the whole list is new.
                if (conversationDetailFragment.mIsLoading) {
                    conversationDetailFragment.mIsLoading = false
                    conversationDetailFragment.mRecyclerComponent.recycler.scrollToPosition(
                        itemsAdded + 1
                    )
                    if (conversationDetailFragment.shouldMarkMessagesRead()) {
                        conversationDetailFragment.conversation.markRead(
                            conversationDetailFragment
                        )
                    }
                    feedAdapter.notifyDataSetChanged()
                } else if (success) {
                    when (direction) {
                        ComponentAdapter.PaginationDirection.BACKWARDS -> {
                            // When no earlier page remains, index 0 is reported removed before the
                            // insert, so the new items are then announced at indices 0 to
                            // itemsAdded - 1.
                            if (!conversationDetailFragment.conversation.previousPageLoadStrategy.hasMore) {
                                conversationDetailFragment.adapter.notifyItemRemoved(0)
                            }
                            if (itemsAdded > 0) {
                                conversationDetailFragment.adapter.notifyItemRangeInserted(
                                    0,
                                    itemsAdded
                                )
                            }
                        }
                        ComponentAdapter.PaginationDirection.FORWARD -> {
                            // When no later page remains, the row just past lastDataItemIndex is
                            // reported removed.
                            if (!conversationDetailFragment.conversation.nextPageLoadStrategy.hasMore) {
                                conversationDetailFragment.adapter.notifyItemRemoved(
                                    conversationDetailFragment.adapter.lastDataItemIndex + 1
                                )
                            }
                            if (itemsAdded > 0) {
                                // The new items are taken to be the tail of the data. With
                                // lastDataItemIndex 49 and 10 added, the insert starts at 40 and
                                // covers positions 40 to 49.
                                conversationDetailFragment.adapter.notifyItemRangeInserted(
                                    conversationDetailFragment.adapter.lastDataItemIndex - itemsAdded + 1,
                                    itemsAdded
                                )
                            }
                        }
                    }
                } else {
                    // A failed page load falls back to a full refresh of the feed adapter.
                    feedAdapter.notifyDataSetChanged()
                }
            }
            6 -> {
                // Same menu choice as branch 1, but for the legacy fragment, keyed by
                // conversation.id and reporting to a ConversationSettingsCallback. There is no
                // thread case here, so a thread conversation opens no menu.
                val conversationDetailFragment = owner as LegacyBaseConversationDetailFragment
                val conversationSettingsCallback = payload as ConversationSettingsCallback

                if (conversationDetailFragment.conversation.isSingleUser) {
                    conversationDetailFragment.conversation.pairedMember?.let { member ->
                        DialogUtil.showPairConversationMoreMenu(
                            Person.create(member),
                            conversationDetailFragment.conversation.id,
                            conversationDetailFragment.conversation.isMuted,
                            conversationSettingsCallback
                        )
                    }
                } else if (conversationDetailFragment.conversation.isGroupChat) {
                    DialogUtil.showGroupConversationMoreMenu(
                        conversationDetailFragment.conversation.id,
                        conversationDetailFragment.conversation.isMuted,
                        conversationSettingsCallback
                    )
                } else if (conversationDetailFragment.conversation.isAllMemberChat) {
                    DialogUtil.showAllMemberChatConversationMoreMenu(
                        conversationDetailFragment.conversation.id,
                        conversationDetailFragment.conversation.isMuted,
                        conversationSettingsCallback
                    )
                }
            }
            7 -> {
                val conversationDetailFragment = owner as LegacyBaseConversationDetailFragment
                val recycler = payload as RecyclerComponent

                // Stamps mLastViewDate with the current epoch milliseconds, then hides the
                // keyboard using the recycler's root view.
                conversationDetailFragment.mLastViewDate = System.currentTimeMillis()
                AppUtil.hideKeyboard(recycler.rootView)
            }
            8 -> {
                // Relabels the owner button with the try_another string and marks it dirty so the
                // new text renders. Only then does the payload action run.
                val button = owner as ButtonModel
                button.setButtonText(
                    MNString.fromStringRes(R.string.try_another)
                )
                button.markDirty()
                (payload as MNAction).run()
            }
            9 -> {
                // On true, owner is invoked as a no-argument success callback. On false, payload
                // is invoked as an error callback with a generic CommandError.
                val response = value as Boolean

                if (response) {
                    (owner as () -> Unit).invoke()
                } else {
                    val exception = CommandError.genericError()
                    (payload as (CommandError) -> Unit).invoke(exception)
                }
            }
            10 -> {
                // Error path for the post detail screen. mLoading is cleared first, then the
                // nullable payload action goes through MNCallback.safeInvoke, and the error dialog
                // is shown last.
                val e = value as CommandError
                val postDetailFragment = owner as PostDetailFragment

                postDetailFragment.mLoading = false
                MNCallback.safeInvoke(payload as MNAction?)
                DialogUtil.showError(e)
            }
            11 -> {
                // Reply button on a comment: owner is that comment's model and payload the post
                // detail screen that receives the reply request.
                val model = owner as CommentModel
                Timber.d("Comment [${model.comment.id}] Reply Button Clicked")
                val comment = model.comment
                val postDetailFragment = payload as PostDetailFragment

                postDetailFragment.replyToComment(comment)
            }
            12 -> {
                val postDetailFragment = owner as PostDetailFragment

                // Users who are not members of the post's owning space get the join dialog, with
                // RxUtil.getEmptyAction() as its follow-up, and no reply starts.
                if (!postDetailFragment.currentPost().owningSpaceTag.isMember) {
                    DialogUtil.showJoinOwningSpaceDialog(
                        postDetailFragment.currentPost().owningSpaceTag,
                        RxUtil.getEmptyAction()
                    )
                    return
                }

                val data = payload as CommentReplyItem
                // A reply item either targets a specific comment thread or, with no target,
                // replies to the post itself.
                if (data.hasTargetComment) {
                    Timber.d("Comment Reply for Thread ${data.targetCommentId} Clicked")
                    postDetailFragment.replyToComment(data.targetComment)
                } else {
                    Timber.d("Comment Reply for Root Thread Clicked")
                    postDetailFragment.replyToPost()
                }
            }
            13 -> {
                // Only true acts. The post fragment is marked dismissed, and then the optional
                // unlock action runs if one was supplied.
                val showCommentBar = value as Boolean
                if (!showCommentBar) {
                    return
                }
                (owner as PostFragment).mDismissed = true
                val unlockGatingAction = payload as MNAction?
                unlockGatingAction?.run()
            }
            14 -> {
                // Permission result before a download. Denial and a failed downloads-directory
                // check both abort with the same warning toast. Otherwise the prepared
                // DownloadManager.Request in payload is enqueued, and owner is used only for the
                // log line.
                val permissionGiven = value as Boolean

                if (!permissionGiven) {
                    Timber.w("Download Aborted. User did not give permission!")
                    ToastUtil.showWarning(R.string.error_download_unavailable)
                    return
                }

                if (!OsUtil.checkDownloadsDirectory()) {
                    Timber.w("Download Aborted. Download Directory Not Found!")
                    ToastUtil.showWarning(R.string.error_download_unavailable)
                    return
                }

                val downloadManager = AppUtil.getDownloadService()
                ToastUtil.showDefault(
                    R.string.download_started
                )
                Timber.d("Starting File Download: %s", (owner as AssetData).assetUrl)
                downloadManager.enqueue(payload as DownloadManager.Request)
            }
            15 -> {
                // Refetching media failed: the error is logged, the player proxy gets status 900,
                // and then the payload refetch action runs.
                val commandException = value as CommandError

                Timber.e("Could not refetch media: ${commandException.message}")

                (owner as ExoPlayerProxy)
                    .updateStatusState(900)
                (payload as PlayerRefetchAction).run()
            }
            16 -> {
                // An empty optional does nothing. The loading dialog opened below is closed on
                // each of the three outcomes before the callback or error dialog runs.
                val response = value as MNOptional<LocalFileInfo>

                response.value?.let { file ->
                    Timber.d("Selected image")
                    LoadingDialog.showDark()

                    if (file.isImage && file.uri != null) {
                        // File size is read through the owner dialog's content resolver. Only an
                        // image with a non-null uri whose size passes AssetHandler.isValidFileSize
                        // reaches the payload callback, which receives the uri as a string.
                        val filesize = file.uri.targetFileSize(
                            (owner as SmallDialogScope).dialog.viewContext.contentResolver
                        )
                        Timber.d("Image is valid")
                        if (AssetHandler.isValidFileSize(filesize)) {
                            Timber.d("Image is valid size")
                            val uri = file.uri.toString()
                            LoadingDialog.close()
                            (payload as (String) -> Unit).invoke(uri)
                        } else {
                            Timber.d("Image is too large")
                            LoadingDialog.close()
                            SmallDialog.showError(CommandError.fileSizeExceeded())
                        }
                    } else {
                        Timber.d("Selected image is not valid")
                        LoadingDialog.close()
                        SmallDialog.showError(
                            MNString.fromStringRes(R.string.error_invalid_image)
                        )
                    }
                }
            }
            17 -> {
                (owner as SearchLocationFragment).setLocation(payload as LocationData)
            }
            18 -> {
                // The binding is built lazily: the payload factory runs only when value is true,
                // and its result is stored on the owner component.
                if (value as Boolean) {
                    val binding = (payload as () -> ViewBinding).invoke()
                    (owner as AutoComponentViewBinding<*>).binding = binding
                }
            }
            19 -> {
                // owner and payload are alternative actions: owner runs when the camera opened,
                // payload when it did not.
                val cameraOpened = value as Boolean
                if (cameraOpened) {
                    (owner as LiveBroadcastAction).run()
                } else {
                    (payload as LiveBroadcastAction).run()
                }
            }
            20 -> {
                // The broadcast fragment receives the conversation through setConversation before
                // the payload follow-up runs.
                val conversation = value as Conversation
                val liveBroadcastFragment = owner as LiveBroadcastFragment

                liveBroadcastFragment.setConversation(conversation)
                (payload as CallbackAction).run()
            }
            21 -> {
                // Shows the participant search bar and hides the title's secondary right action.
                val liveSpaceParticipantsFragment = owner as LiveSpaceParticipantsFragment
                val titleComponentModel = payload as TitleModel

                val participantSearchBarModel =
                    liveSpaceParticipantsFragment.searchBarComponent.model
                participantSearchBarModel.toggleVisible(true)

                titleComponentModel.toggleSecondaryRightGone()
            }
            22 -> {
                // Outside picture-in-picture the activity is finished. In both cases the payload
                // action is queued on FragmentNavigator.pendingActions rather than run here.
                val inPipMode = value as Boolean
                if (!inPipMode) {
                    (owner as BasePipActivity).finish()
                }
                FragmentNavigator.pendingActions.add(payload as MNAction)
            }
            23 -> {
                // value is the loaded member list, with its element type unchecked; the payload
                // string is passed along with it to the adapter's static handler.
                val members = value as List<*>
                MentionMemberAdapter.onMembersLoaded(owner as MentionMemberAdapter, payload as String, members)
            }
            24 -> {
                // Builds a retry action with AppAction(16) and passes it to checkGreeting together
                // with the payload subscription handler and false.
                val retryAction = AppAction(16)
                val containerFragment = owner as MainContainerFragment

                containerFragment.checkGreeting(
                    payload as SubscriptionHandler,
                    false,
                    retryAction
                )
            }
            25 -> {
                (owner as User).markGreetingOpened()
                (payload as BooleanConsumer).accept(false)
            }
            26 -> {
                // Selected video: only a present file is attached. attachAsset on the draft post
                // gets the composer's subscription context, a VideoAttachCallback linking the
                // attachment component to the composer, ResultHandler(2) and the file info.
                val response = value as MNOptional<LocalFileInfo>

                response.value?.let { info ->
                    val composer = owner as ComposerComponent
                    val videoCallback =
                        VideoAttachCallback(payload as VideoAttachmentComponent, composer)

                    val callback = ResultHandler(2)
                    composer.model
                        .draftPost
                        .attachAsset(composer.subscriptionContext, videoCallback, callback, info)
                }
            }
            27 -> {
                // Camera permission result. Denial shows the permission-denied dialog for CAMERA.
                // A grant opens the camera with the owner as host and the payload
                // FileChooserCallback; that owner is the ui.dialogs SmallDialog, not the compose
                // SmallDialog used in branch 16.
                val permissionGiven = value as Boolean
                if (!permissionGiven) {
                    DialogHelper.showPermissionDeniedDialog(
                        DevicePermissionHandler.Permission.CAMERA
                    )
                } else {
                    Timber.d("Launching camera to take picture")
                    ExternalServiceHelper.openCameraToTakePhoto(
                        owner as com.syrino.android.ui.dialogs.SmallDialog, payload as FileChooserCallback
                    )
                }
            }
            28 -> {
                // The fetched space is stored on the builder before either path runs, so both
                // paths see it.
                val ownableSpace = value as Space
                val spaceAboutNavigationBuilder = owner as SpaceAboutNavigationBuilder

                spaceAboutNavigationBuilder.space = ownableSpace

                val safeSpaceAction = payload as NavigationBuilderAction

                // The cast back to FlexSpace holds because space was just set to ownableSpace,
                // which this condition checked. The course path fetches supplemental data before
                // navigation continues; other spaces continue at once through the payload action.
                if (ownableSpace is FlexSpace && ownableSpace.hasCourse) {
                    (spaceAboutNavigationBuilder.space as FlexSpace).courseFeature.fetchSupplementalCourseData(
                        MBApplication.getMainActivity(),
                        ActionCallback(5, safeSpaceAction),
                        NavigationBuilderCallback(spaceAboutNavigationBuilder, 1)
                    )
                } else {
                    safeSpaceAction.run()
                }
            }
            else -> {
                // Every branch number not matched above, negatives included, lands here and
                // expects BundleData. The bundle is stored on the builder. If its associated space
                // has a course, fetchCourseData receives the payload action; otherwise that action
                // is invoked directly.
                val nft = value as BundleData
                val spaceAboutNavigationBuilder = owner as PlanAboutLauncher.BundleNavigationBuilder

                spaceAboutNavigationBuilder.bundle = nft

                if (nft.associatedSpace.hasCourse()) {
                    spaceAboutNavigationBuilder.fetchCourseData(payload as BundleNavigationAction)
                } else {
                    (payload as BundleNavigationAction).invoke()
                }
            }
        }
    }
}
