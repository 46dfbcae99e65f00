/*
 * Runs one deferred action per instance: runThrows switches on switchingField and casts callback
 * and args to the types that code expects. Each code must be built with matching callback and args
 * types, or the cast throws when the action runs. The branches cover deep-link result delivery,
 * members navigation, accordion expansion, adapter removal notices, composer upload follow-ups,
 * promo, event, poll and tag actions, quiz and table-of-contents loading, and avatar-stack resets.
 * Some branches finish inline, while codes 4, 5 and 22 launch coroutines and return before their
 * work ends.
 */
package app.deeplink

import com.syrino.android.R
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.analytics.Action
import com.syrino.android.app.analytics.Analytics
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.analytics.json.body.EventLogBody
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.realtime.events.UserActivityEvent
import com.syrino.android.app.utils.RemoteAsset
import com.syrino.android.data.json.FeedUpdateData
import com.syrino.android.data.models.Event
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.extensions.getEstimatedVideoProgressInPercent
import com.syrino.android.features.content.polls.models.json.body.ChoiceBodyData
import com.syrino.android.features.content.shared.ComposerBarComponent
import com.syrino.android.features.content.shared.ComposerBarModel
import com.syrino.android.features.content.shared.LegacyPromoCardComponent
import com.syrino.android.features.content.shared.data.BaseDraft
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.course.screens.TableOfContentsFragment
import com.syrino.android.features.events.screens.EventMessageAllPopup
import com.syrino.android.features.feed.cards.prompt.profile.base.small.SmallIndividualPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.base.small.complete.SmallCompletePromptView
import com.syrino.android.features.feed.cards.prompt.profile.location.LargeLocationPromptCard
import com.syrino.android.features.feed.components.PostCardComposite
import com.syrino.android.features.feed.components.TagComponent
import com.syrino.android.features.feed.components.events.EventInfoComposite
import com.syrino.android.features.feed.components.polls.PollComposite
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.media.attachments.MediaAttachmentModel
import com.syrino.android.features.media.progress.ProgressBarComponent
import com.syrino.android.features.media.progress.ProgressBarModel
import com.syrino.android.features.members.screens.GeneralMembersListFragment
import com.syrino.android.features.payments.screens.InternalPlanAboutFragment
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.features.quiz.viewmodel.QuizViewModel
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.adapters.holders.ComponentViewHolder
import com.syrino.android.ui.components.AccordionHostComponent
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.PlaceholderComponent
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackItem
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.AnimationHelper
import com.syrino.android.ui.utils.ViewHelper
import contentshandlers.ResetContentHandler
import draftactions.PendingUploadAction
import eventactions.ActionCallback
import eventcallbacks.EventExportCallback
import eventhandlers.ErrorHandler
import eventhandlers.EventPassCallback
import callbacks.CommitCallback
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import passhandlers.PassErrorHandler
import promoactions.PromoAction
import prompthandlers.LocationPromptHandler
import quizhandlers.QuizCoroutine
import realtimehandlers.UserActivityHandler
import timber.log.Timber
import viewcallbacks.LazyCallback

/**
 * Runs one of several deferred actions; [switchingField] selects the action,
 * [callback] and [args] carry the objects it works on.
 */
public class CallbackRunnable(
    val callback: Any?,
    val args: Any?,
    val switchingField: Int
) : MNAction, Serializable {
    /**
     * The suppression covers the unchecked generic casts below: the function type in code 0,
     * Ref.ObjectRef and MNConsumer in code 8, and SnapshotStateList in the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun runThrows() {
        // Codes 0 to 25 each have a branch, and any other value, negatives included, falls to the
        // avatar-stack branch at the end.
        when (switchingField) {
            // Code 0 hands the DeepLinkResult in args straight to the callback lambda.
            0 -> (callback as (DeepLinkResult) -> Unit)(args as DeepLinkResult)
            1 -> {
                // Code 1 takes the filter string from callback, and the space id and presence
                // filter from the fragment in args, to build the filtered members list it opens.
                val fragment = args as InternalPlanAboutFragment
                FragmentNavigator.showFragment(
                    GeneralMembersListFragment.forBundleMembersFiltered(
                        callback as String,
                        fragment.space.id,
                        MemberQueryOptions.create(fragment.presenceFilterID)
                    )
                )
            }

            2 -> {
                // renderAndPopulate runs first so childContainer has its children before it is
                // shown or animated.
                val accordionHostComponent = callback as AccordionHostComponent
                accordionHostComponent.renderAndPopulate()
                val expandMode = accordionHostComponent.expandAnimationMode
                val onExpanded = args as LazyCallback
                // Only modes 1 and 3 animate. Any other mode shows the container at once and
                // invokes onExpanded directly, while the animated path passes onExpanded to
                // AnimationHelper instead.
                if (expandMode != 1 && expandMode != 3) {
                    ViewHelper.showViews(accordionHostComponent.childContainer)
                    MNCallback.safeInvoke(onExpanded)
                } else {
                    AnimationHelper.expandView(accordionHostComponent.childContainer, onExpanded)
                }
            }

            3 -> {
                val card = callback as SmallIndividualPromptCard
                // The card's transition state is cleared before the complete view is filled from
                // it.
                card.clearTransitionState(false)
                (args as SmallCompletePromptView).populateFromPrompt(card)
            }

            4 -> {
                val event = callback as UserActivityEvent
                val data = args as FeedUpdateData
                // The handler runs on the event's own scope, so runThrows returns before handling
                // is done.
                event.scope.launch { UserActivityHandler(event, data).handle() }
            }

            5 -> {
                val card = callback as LargeLocationPromptCard
                val action = args as MNAction
                // The location handler is launched on the navigator's subscription handler
                // lifecycle scope, so androidx cancels it when that lifecycle is destroyed.
                FragmentNavigator.subscriptionHandler.lifecycleScope.launch {
                    LocationPromptHandler(card, action).handle()
                }
            }

            6 -> {
                // The position is read from the holder when the action runs, not when it was
                // created, so moves made since then are taken into account.
                val adapterPosition = (args as ComponentViewHolder).adapterPosition
                (callback as ComponentAdapter).notifyItemRemoved(adapterPosition)
            }

            // Code 7 is the same as code 6, but for LegacyComponentAdapter.
            7 -> {
                val adapterPosition = (args as ComponentViewHolder).adapterPosition
                (callback as LegacyComponentAdapter).notifyItemRemoved(adapterPosition)
            }

            8 -> {
                // The ref is unwrapped at run time, so the consumer gets whatever element it holds
                // then, null included.
                val element = (args as Ref.ObjectRef<Any?>).element
                (callback as MNConsumer<Any?>).accept(element)
            }

            9 -> {
                // The dark loading dialog is shown before the export request is made, and the
                // request's own callbacks come after.
                LoadingDialog.showDark()
                val event = args as Event
                NetworkPresenter.getEventExportData(
                    callback as SubscriptionHandler,
                    event.id,
                    EventExportCallback(event, 3),
                    CommitCallback(16)
                )
            }

            10 -> {
                // The counter is a shared countdown. For example, with three fetches sharing a
                // counter of 3, the third run brings it to 0 and invokes the completion action.
                // Because the test is <= 0, any later run on the same counter invokes it again.
                if ((callback as AtomicInteger).decrementAndGet() <= 0) {
                    Timber.d("All pending data fetched.")
                    MNCallback.safeInvoke(args as MNAction)
                }
            }

            11 -> {
                // The attachment component's model must be a MediaAttachmentModel. It is marked
                // dirty only after it holds the draft's new attachment.
                val model = (callback as ComposerBarComponent).attachmentComponent.model as MediaAttachmentModel
                model.setAttachment((args as BaseDraft).toAttachment())
                model.markDirty()
            }

            12 -> {
                // Code 12 follows an asset upload. If the draft has a video and an uploaded image,
                // the image becomes that video's thumbnail. If only a video was uploaded, its
                // caption setting is copied and a processing toast is shown. In neither case, no
                // asset change is signalled.
                Timber.d("Asset Uploaded!")
                val model = callback as ComposerBarModel
                val componentModel = model.draft
                val hasAnyVideo = componentModel.hasAnyVideo
                val component = args as ComposerBarComponent
                if (hasAnyVideo && componentModel.hasUploadedImageAsset) {
                    // The thumbnail goes to the newly uploaded video when there is one, and to the
                    // draft's existing video otherwise.
                    if (componentModel.hasUploadedVideoAsset) {
                        componentModel.attachedVideoAsset.thumbnailUrl = componentModel.newAsset().assetUrl
                        componentModel.attachedVideoAsset.thumbnailId = componentModel.newAsset().id
                    } else {
                        componentModel.existingVideo.thumbnailUrl = componentModel.newAsset().assetUrl
                        componentModel.existingVideo.thumbnailId = componentModel.newAsset().id
                    }
                    componentModel.notifyAssetChange()
                } else if (componentModel.hasUploadedVideoAsset) {
                    componentModel.setCaptionsEnabled(componentModel.attachedVideoAsset.isCaptionsEnabled)
                    ToastUtil.showDefault(component.resolveString(R.string.video_processing_info))
                    componentModel.notifyAssetChange()
                }
                // These final steps run whichever upload case applied: progress is hidden, then
                // the composer state is refreshed.
                component.toggleUploadProgress(false)
                // This reads the draft through the component's own model, not the ComposerBarModel
                // passed as callback.
                if (!component.model.draft.hasAnyVideo) {
                    component.toggleVideoControls(false)
                }
                component.refreshComposerState()
            }

            13 -> {
                (callback as ComposerBarModel).progressConsumer.accept(100)
                (args as MNAction).run()
            }

            14 -> {
                val component = callback as LegacyPromoCardComponent
                // The promo is hidden before its action runs. The same PromoAction is then passed
                // to handlePromoAction after the model is marked dirty.
                component.hidePromo()
                val invoker = args as PromoAction
                invoker.run()
                component.model.markDirty()
                component.handlePromoAction(invoker)
            }

            15 -> {
                Timber.d("Delete Single Event Selected")
                val card = callback as EventCard
                // Events with creator-only RSVP run the delete callback directly. Others first
                // show the message-all popup built for deletion.
                if (card.event.creatorOnlyRsvp) {
                    (args as ActionCallback).run()
                } else {
                    EventMessageAllPopup.createForDelete(card, true).show()
                }
            }

            16 -> {
                val composite = args as PostCardComposite
                // The estimated percent comes from the post's creation time and predicted
                // completion time. toInt truncates it, so 42.9 gives 42.
                val progress = getEstimatedVideoProgressInPercent(
                    composite.postCard.post.createdAt,
                    composite.postCard.post.predictedCompletionTime
                ).toInt()
                (callback as ProgressBarModel).setCurrentProgress(progress)
            }

            // Code 17 removes the progress bar component from its container.
            17 -> (callback as ContainerComponent).removeChild(args as ProgressBarComponent)
            // Code 18 signals a click on the tag in args through the tag component's model.
            18 -> (callback as TagComponent).model.signalTagClick(args as Tag)
            19 -> {
                val draft = callback as DraftQuickPost
                // Captions are copied only when a video was uploaded. The args action runs either
                // way.
                if (draft.hasUploadedVideoAsset) {
                    draft.setCaptionsEnabled(draft.attachedVideoAsset.isCaptionsEnabled)
                }
                (args as MNAction).run()
            }

            20 -> {
                // The pending upload action runs first, then the draft's new asset image is
                // preloaded by URL.
                Timber.d("Pending Asset Uploaded!")
                (callback as PendingUploadAction).run()
                RemoteAsset.preloadImage((args as DraftQuickPost).newAsset().assetUrl)
            }

            21 -> {
                // The click is logged with object type POST, the event id as a string and the
                // space from the event's space tag. This happens before the event pass is fetched.
                val composite = callback as EventInfoComposite
                val eventId = composite.currentEvent().id.toString()
                val objectType = ObjectType.POST.type
                val spaceId = composite.currentEvent().spaceTag.id
                val actionName = Action.CLICK.action
                Analytics.logEvent(
                    EventLogBody(
                        "clicked event link fetch event pass",
                        actionName,
                        objectType,
                        eventId,
                        spaceID = spaceId
                    )
                )
                // onFetched is handed to both the success handler and the error handler of the
                // pass fetch.
                val onFetched = args as MNAction
                composite.currentEvent().fetchEventPass(
                    composite,
                    EventPassCallback(composite, onFetched, 2),
                    PassErrorHandler(14, onFetched)
                )
            }

            22 -> {
                val fragment = callback as QuizFragment
                // The action button is marked busy before the quiz coroutine starts on the
                // fragment's lifecycle scope.
                fragment.actionButton.model.markBusy()
                val viewModel = args as QuizViewModel
                fragment.lifecycleScope.launch { QuizCoroutine(fragment, viewModel).run() }
            }

            23 -> {
                val fragment = callback as TableOfContentsFragment
                // The loaded flag is set before the contents component is added. A null
                // placeholder skips removal, and the contents are refreshed in every case.
                fragment.isContentsLoaded = true
                fragment.addBodyComponent(fragment.createContentsComponent())
                val placeholder = args as PlaceholderComponent?
                if (placeholder != null) {
                    fragment.removeBodyComponent(placeholder)
                }
                fragment.refreshContents(true)
            }

            24 -> {
                (callback as MNAction).run()
                val fragment = args as TableOfContentsFragment
                if (fragment.space.isMember) {
                    NetworkPresenter.updateSpaceTableOfContentsSeen(
                        fragment,
                        fragment.space.id,
                        ResetContentHandler(fragment, 1),
                        ErrorHandler(4)
                    )
                }
            }

            // Code 25 passes the chosen vote body to the poll composite.
            25 -> (callback as PollComposite).onVoteSubmitted(args as ChoiceBodyData)
            else -> {
                // The list's contents are replaced with loading copies of the model's avatars. For
                // example, three items become three copies with isLoading true, and the originals
                // are left unchanged.
                val list = callback as SnapshotStateList<AvatarStackItem>
                list.clear()
                val itemList = (args as AvatarStackModel).avatarItems
                list.addAll(
                    itemList.map { item ->
                        item.copy(isLoading = true)
                    }
                )
            }
        }
    }
}
