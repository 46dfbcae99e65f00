/*
 * Runs one of many small deferred UI and data actions, picked by an integer branch code and fed by
 * three untyped values captured when the dispatcher is created. Because the class is an MNAction,
 * callers can hand it to any API that later calls run, and it is Serializable so the captured
 * values can travel with it. Each branch casts target, payload and extra to the types it expects,
 * changes shared state such as the current user, the feed, live presence or navigation, and then
 * often runs a follow-up action passed in as one of those values. The same branch number only
 * makes sense with the matching argument types; any mismatch fails at the first cast.
 */
package app.dispatch

import com.syrino.android.R
import app.consumers.SwitchConsumer

import app.callbacks.dispatch.BundleResultCallback
import app.callbacks.dispatch.CallbackDispatcher
import app.callbacks.dispatch.PurchaseErrorCallback
import app.callbacks.dispatch.PurchaseResultCallback
import app.actions3.UiActionRunner

import android.content.Intent

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.data.StickyNavigationDestination
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.constants.TargetableType
import com.syrino.android.data.json.AnswerData
import com.syrino.android.data.json.PromptData
import com.syrino.android.data.json.UserPollData
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.data.json.finance.SubscriptionData
import com.syrino.android.data.json.webui.JSMenuItemData
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.extensions.empty
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.about.screens.AboutNetworkFragment
import com.syrino.android.features.ai.constants.AiSentiment
import com.syrino.android.features.carousel.adapters.AdvertisementCardAdapter
import com.syrino.android.features.carousel.adapters.DiscoveryCardAdapter
import com.syrino.android.features.content.posts.moving.fragments.MovePostFragmentModel
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.content.shared.data.PostDetail
import com.syrino.android.features.debug.bugreporter.data.BugReport
import com.syrino.android.features.detail.comments.components.CommentModel
import com.syrino.android.features.detail.data.CommentItem
import com.syrino.android.features.detail.data.CommentReplyItem
import com.syrino.android.features.drawer.pages.SwitcherPageFragment
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.feed.screens.CommentAdapter
import com.syrino.android.features.flexspaces.api.FlexSpaceCollection
import com.syrino.android.features.gamification.screens.SendGiftDialog
import com.syrino.android.features.live.constants.LiveBroadcastRole
import com.syrino.android.features.live.logging.LivestreamDebugLog
import com.syrino.android.features.live.logging.body.ApiResponsePromotionSentBody
import com.syrino.android.features.live.models.LiveAttendeeAvatar
import com.syrino.android.features.members.screens.GeneralMembersListFragment
import com.syrino.android.features.onboarding.external.screens.ExternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.features.profile.screens.preview.ProfilePreviewDialog
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import com.syrino.android.features.settings.fragments.SettingsPlanFragment
import com.syrino.android.features.web3.components.ConfirmWalletModel
import com.syrino.android.features.web3.screens.LegacyInternalWalletConfirmationFragment
import com.syrino.android.features.web3.screens.internal.InternalWalletConfirmationFragment
import com.syrino.android.features.chat.fragments.ChatResultConsumer
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.ChainedExecutor
import com.syrino.android.presenters.utils.RxUtil
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.MenuItemComponent
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.AnimationHelper
import com.syrino.android.ui.utils.DialogUtil

import feed.menu.FileChooserCallback

import bundles.BundleSelectCallback

import java.io.Serializable

import kotlin.jvm.internal.Ref

import timber.log.Timber

/**
 * Deferred action whose body is chosen by [branch]; the other three values are
 * the objects that body works on.
 */
class ActionDispatcher(
    val target: Any?,
    val payload: Any?,
    val branch: Int,
    val extra: Any?
) : MNAction, Serializable {
    /**
     * Every cast below is an unchecked `as`, so a wrong argument type throws ClassCastException
     * here, and any steps of that branch after the failing cast are skipped. Branch codes 0 to 25
     * are matched explicitly; any other value, including negatives, falls to the final else
     * branch.
     */
    override fun runThrows() {
        when (branch) {
            // Branches 0 and 1 do the same thing for two different about screens: they open a
            // filtered member list for the screen's space, using the captured title and query
            // options.
            0 -> {
                val title = target as String
                val fragment = payload as AboutFlexSpaceFragment
                val queryOptions = extra as MemberQueryOptions
                val space = fragment.space
                val args = GeneralMembersListFragment.forSpaceMembersFiltered(title, space.id, queryOptions)
                FragmentNavigator.showFragment(args)
            }
            1 -> {
                val title = target as String
                val fragment = payload as AboutNetworkFragment
                val queryOptions = extra as MemberQueryOptions
                val space = fragment.space
                val args = GeneralMembersListFragment.forSpaceMembersFiltered(title, space.id, queryOptions)
                FragmentNavigator.showFragment(args)
            }
            // The poll answer is stored on the current user under the card's post id before the
            // card is told to refresh, so the redraw already sees the new answer; the follow-up
            // action runs last.
            2 -> {
                val card = target as PollCard
                val payload = payload as AnswerData
                val extra = extra as MNAction
                val answer = UserPollData.fromAnswerData(card.postId, payload)
                User.current()
                    .addPollAnswer(answer.postId, answer)
                card.notifyChange()
                extra.run()
            }
            // Removing a comment lowers the post's counters. A reply costs one comment. A parent
            // comment with 3 replies lowers commentCount by 1 + 3 = 4 and rootCommentCount by 1,
            // because its replies go with it.
            3 -> {
                val card = target as PostCard
                val payload = payload as Comment
                val extra = extra as MNAction
                card.post
                    .commentCount -= 1
                if (payload.isParent) {
                    card.post
                        .rootCommentCount -= 1
                    card.post
                        .commentCount -= payload.replyCount
                }
                extra.run()
            }
            // The report is delivered only once the shared counter has reached zero or below. With
            // element 2 nothing happens; with element 0 or -1 the consumer accepts the report. The
            // counter itself is not changed here, so whoever holds the IntRef must lower it.
            4 -> {
                val counter = target as Ref.IntRef
                val payload = payload as MNConsumer<BugReport>
                val extra = extra as BugReport
                if (counter.element <= 0) {
                    payload.accept(extra)
                }
            }
            // Branches 5 and 16 hand the fragment and follow-up action to a purchase model's
            // executePurchaseAndContinue; they differ only in the model type.
            5 -> {
                val fragment = target as ExternalNonpaidPlanBuyFragmentModel
                val payload = payload as MBFragment
                val extra = extra as MNAction
                fragment.executePurchaseAndContinue(payload, extra)
            }
            // The dark loading dialog is shown before any cast, so it is already visible if a cast
            // then fails. The purchase carries the pending plan's id from the subscription data as
            // its return state.
            6 -> {
                LoadingDialog.showDark()
                val extra = extra as SubscriptionData
                val target = target as MBFragment
                val payload = payload as PurchasedBundleData
                val returnState = extra.pendingPlanIfAvailable.id
                val success = PurchaseResultCallback(target, 0)
                val failure = PurchaseErrorCallback(14)
                PaymentController.buyBundle(target, payload, returnState, null, success, failure)
            }
            // The bundle id comes from the settings screen and the plan id from the chosen plan.
            // The deep-link bundle token may be null. The button model and fragment are captured
            // by both callbacks, and the plan also goes to the error consumer.
            7 -> {
                val fragment = target as SettingsPlanFragment
                val bundle = fragment.bundle
                val bundleId = bundle.id
                val payload = payload as PlanData
                val planId = payload.id
                val deepLink = DeepLinkContext.bundleTokenOrNull
                val relationship = String.empty()
                val extra = extra as LegacyButtonModel
                NetworkPresenter.buyBundle(
                    fragment,
                    bundleId,
                    planId,
                    deepLink,
                    null,
                    relationship,
                    BundleResultCallback(fragment, extra, 0),
                    SwitchConsumer(extra, fragment, 11, payload)
                )
            }
            // When the card has multiple prompts and only one is left in its list, the whole card
            // is removed from the feed. Otherwise only the chosen prompt is removed and the
            // adapter is told which row disappeared. A card without multiple prompts is always
            // removed whole. In every case the loading dialog is closed afterwards.
            8 -> {
                val target = target as AdvertisementCardAdapter
                val card = target.card
                if (card.hasMultiplePrompts()) {
                    if (target.card.getPrompts().size == 1) {
                        Feed.removeCard(target.card)
                    } else {
                        val payload = payload as PromptData
                        target.card.removePrompt(payload.id)
                        val extra = extra as AdvertisementCardAdapter.ViewHolder
                        // adapterPosition is read from the view holder at the moment the action
                        // runs, not when it was created, so it reflects any earlier moves of the
                        // row.
                        target.notifyItemRemoved(extra.adapterPosition)
                    }
                } else {
                    Feed.removeCard(target.card)
                }
                LoadingDialog.close()
            }
            // The bound component's model is refilled from the new bundle data and marked dirty so
            // it redraws. The sunk-edge effect is turned off on the item view before the follow-up
            // action runs.
            9 -> {
                val viewHolder = target as DiscoveryCardAdapter.BundleViewHolder
                val model = viewHolder.component.model
                model.populateFromBundle(payload as BundleData)
                model.markDirty(true)
                AnimationHelper.applySunkEdge(viewHolder.itemView, false)
                (extra as MNAction).run()
            }
            // Selecting a plan is delegated to the view holder, together with a
            // BundleSelectCallback bound to that same view holder.
            10 -> {
                Timber.d("New plan selected")
                val viewHolder = target as DiscoveryCardAdapter.BundleViewHolder
                val payload = payload as BundleData
                val extra = extra as PlanData
                val callback = BundleSelectCallback(viewHolder, 0)
                viewHolder.selectPlan(payload, extra, callback)
            }
            // The switcher's switching flag is cleared before the loading dialog appears and the
            // saved network's session is ended. The completion callback captures both the fragment
            // and the menu item.
            11 -> {
                val fragment = target as SwitcherPageFragment
                fragment.switching = false
                LoadingDialog.showDark()
                val network = payload as Network
                Timber.d("Removing Saved Network: %s", network.name)
                val id = network.id
                val extra = extra as MenuItemComponent
                AppSession.terminateSession(
                    fragment,
                    id,
                    true,
                    CallbackDispatcher(fragment, extra, 17)
                )
            }
            // Branches 12 and 13 finish a wallet confirmation in the same order. First the
            // captured action runs and the model goes idle. Then a success toast is shown, with
            // the bundle name filled into the string resource. Next an Intent with the
            // payment-success flag set to true is sent to the fragment's result consumer, and the
            // full-screen container dialog is dismissed last.
            12 -> {
                val target = target as MNAction
                val payload = payload as ConfirmWalletModel
                val extra = extra as LegacyInternalWalletConfirmationFragment
                target.run()
                payload.markIdle()
                ToastUtil.showSuccess(MNString.fromStringRes(
                    R.string.wallet_confirmed_joined,
                    *arrayOf(
                        payload.bundle.name
                    )
                ))
                extra.resultConsumer.value
                    .accept(Intent().putExtra("Key::payment_success", true))
                FullScreenContainerDialog.dismissIfShowing()
            }
            13 -> {
                val target = target as MNAction
                val payload = payload as ConfirmWalletModel
                val extra = extra as InternalWalletConfirmationFragment
                target.run()
                payload.markIdle()
                ToastUtil.showSuccess(MNString.fromStringRes(
                    R.string.wallet_confirmed_joined,
                    *arrayOf(
                        payload.bundle.name
                    )
                ))
                extra.resultConsumer.value
                    .accept(Intent().putExtra("Key::payment_success", true))
                FullScreenContainerDialog.dismissIfShowing()
            }
            // The attendee is added to the live space's presence as a viewer before the follow-up
            // action runs.
            14 -> {
                val liveSpace = target as LiveSpaceImpl
                liveSpace.getParticipantPresence()
                    .addWithRole(payload as LiveAttendeeAvatar, LiveBroadcastRole.VIEWER)
                (extra as MNAction).run()
            }
            // The promotion debug entry is written only when the list holds exactly one avatar,
            // because singleOrNull returns null for an empty list and for a list with two or more.
            // Every avatar in the list is then added as an invitee, and payload, not extra, is the
            // follow-up action.
            15 -> {
                val avatars = target as List<LiveAttendeeAvatar>
                val avatar = avatars.singleOrNull()
                val extra = extra as LiveSpaceImpl
                if (avatar != null) {
                    val liveSpaceId = extra.id
                    val apiResponsePromotionSentBody = ApiResponsePromotionSentBody()
                    apiResponsePromotionSentBody.setAttendeeId(avatar.id)
                    LivestreamDebugLog.toLivestreamDebug(liveSpaceId, apiResponsePromotionSentBody)
                }
                val iterator = avatars.iterator()
                while (iterator.hasNext()) {
                    extra.getParticipantPresence()
                        .addWithRole(iterator.next(), LiveBroadcastRole.INVITEE)
                }

                (payload as MNAction).run()
            }
            16 -> {
                val fragment = target as InternalNonpaidPlanBuyFragmentModel
                val payload = payload as MBFragment
                val extra = extra as MNAction
                fragment.executePurchaseAndContinue(payload, extra)
            }
            // Both comments are passed straight to the detail screen's replyToComment, payload
            // first and extra second.
            17 -> {
                val target = target as PostDetailFragment
                val extra = extra as Comment
                target.replyToComment(payload as Comment, extra)
            }
            // Deletion goes through the post detail held by the fragment. The comment adapter is
            // wrapped in a UiActionRunner, and the result consumer is a ChatResultConsumer.
            18 -> {
                val target = target as PostDetailFragment
                val payload = payload as CommentModel
                val extra = extra as CommentAdapter
                target.postDetail
                    .deleteComment(
                        target,
                        payload.comment,
                        UiActionRunner(extra, 18),
                        ChatResultConsumer(25)
                    )
            }
            // The sticky destination's entity id is looked up among the current network's flex
            // space collections. For an empty collection the code skips the search and navigates
            // to the default destination.
            19 -> {
                val destination = target as StickyNavigationDestination
                val extra = extra as MNAction
                val network = Network.current()
                val flexSpaceCollectionId = destination.entityId
                val iterable = network.flexSpaceCollections as Iterable<*>
                if (iterable is Collection<*> && iterable.isEmpty()) {
                    val payload = payload as MainContainerFragment
                    payload.navigateToDefault(extra)
                } else {
                    // The first collection whose id matches triggers navigation and returns from
                    // runThrows immediately. If the loop finds no match, the code falls through to
                    // the default navigation below. A non-Collection iterable with no items also
                    // ends up there.
                    val iterator = iterable.iterator()
                    while (iterator.hasNext()) {
                        if ((iterator.next() as FlexSpaceCollection).id == flexSpaceCollectionId) {
                            val container = payload as MainContainerFragment
                            container.navigateToFlexSpaceCollection(flexSpaceCollectionId, extra)
                            return
                        }
                    }

                    val container = payload as MainContainerFragment
                    container.navigateToDefault(extra)
                }
            }
            // The shared BooleanRef is set to true before the consumer is called with the clicked
            // item's id, so the flag is already set if the consumer throws.
            20 -> {
                val payloadData = target as JSMenuItemData
                Timber.d("Item \"${payloadData.text}\" [${payloadData.id}] Clicked")
                (payload as Ref.BooleanRef).element = true
                MNCallback.safeInvoke(extra as MNConsumer<String>, payloadData.id)
            }
            21 -> {
                val fragment = target as SmallDialog
                val callback = extra as FileChooserCallback
                DialogUtil.showFileChooser(fragment, payload as Array<String>, callback)
            }
            // Each time a chained task finishes, the executor's current index is compared with its
            // task count. With 3 tasks, an index of 0 to 2 starts the next run through execute; an
            // index of 3 or more clears the task list and invokes the completion action.
            22 -> {
                val performer = target as ChainedExecutor
                val index = performer.taskIndex.get()
                if (index >= performer.tasks.size) {
                    Timber.d("All Tasks Executed!")
                    performer.tasks.clear()
                    MNCallback.safeInvoke(payload as MNAction)
                } else {
                    Timber.d("Task Complete, Iterating Next Task...")
                    performer.execute(
                        payload as MNAction,
                        extra as MNConsumer<Any?>
                    )
                }
            }
            // The loading dialog is closed and the captured action runs before the success toast.
            // The toast takes the post's friendly type name and the destination tag name. The
            // post's card is then removed from the feed, and if a feed instance exists for the
            // destination tag, it is marked stale. Without a feed instance, nothing is refreshed.
            23 -> {
                LoadingDialog.close()
                val action = target as MNAction
                val model = payload as MovePostFragmentModel
                val tag = extra as Tag
                action.run()
                val spaceNote = MNString.fromStringRes(
                    R.string.post_moved_to,
                    *arrayOf(
                        model.post.postTypeFriendly,
                        tag.name
                    )
                )
                ToastUtil.showSuccess(spaceNote)
                Feed.removeCard(model.post.id)
                val instance = Feed.getFeedInstanceForSpace(tag.id)
                if (instance != null) {
                    instance.signalCollectionStale()
                }
            }
            // The gift dialog is built from the two captured Person values and the preview
            // dialog's gamification source, then shown at once.
            24 -> {
                val dialog = extra as ProfilePreviewDialog
                SendGiftDialog(
                    target as Person,
                    payload as Person,
                    dialog.gamificationSource
                )
                    .show()
            }
            // After a profile save, a positive rating is sent for the recorded AI interaction only
            // if an interaction id exists, and both results are ignored through empty consumers.
            // Whether or not that happens, the success toast is shown, a true result is posted
            // under the edit screen's request id, the extra function is invoked, and the loading
            // dialog closes last.
            25 -> {
                Timber.d("Successfully committed the user changes")
                val model = target as ProfileEditFragmentModel
                val interactionId = model.aiInteractionId
                if (interactionId != null) {
                    val id = interactionId.toLong()
                    val aiSentiment = AiSentiment.POSITIVE
                    val targetableType = TargetableType.POST
                    NetworkPresenter.rateAiInteraction(
                        FragmentNavigator.getSubscriptionHandler(),
                        id,
                        aiSentiment,
                        targetableType,
                        User.current().introductionId,
                        onSuccess = RxUtil.emptyConsumer,
                        onError = RxUtil.emptyConsumer
                    )
                }
                ToastUtil.showSuccess(R.string.profile_updated)
                MBFragment.postResult((payload as ProfileEditFragment).requestID, true)
                (extra as Function0<*>).invoke()
                LoadingDialog.close()
            }
            else -> {
                // The post detail's item tree is changed before the parent comment's reply count
                // is lowered, so the reply item check looks at the tree as it was when this action
                // runs.
                val target = target as PostDetail
                // Once no comment items remain, a reply item is added to the list
                if (target.itemTree.none { it is CommentItem }) {
                    target.itemTree.add(CommentReplyItem())
                }
                // If no parent comment is found, findCommentIndex yields -1 and the reply count is
                // left alone. A found index points at a CommentItem whose reply count drops by
                // one, so a count of 2 becomes 1.
                val index = target.findCommentIndex((payload as Comment).parentId)
                if (index > -1) {
                    val commentItem = target.itemTree[index] as CommentItem
                    commentItem.comment.replyCount -= 1
                }
                MNCallback.safeInvoke(extra as MNAction)
            }
        }
    }
}
