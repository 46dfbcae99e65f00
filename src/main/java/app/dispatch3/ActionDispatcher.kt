/*
 * Runs one of 29 small callbacks, chosen by `selector`, on the object held in `instance`. Each
 * branch casts `instance` and `arg` to the types that branch expects, so a dispatcher built with a
 * mismatched pair throws on first use rather than acting on the wrong object. Branches either
 * update a model or view field, start a screen or dialog, or forward the argument to another
 * consumer or callback. Any selector outside 0–28 takes the final branch, which expects a
 * `CommandError` and hides a `ContainerModel`.
 */
package app.dispatch3

import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.live.ClickGlobalLivestreamPreviewEventModel
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.viewpager.ViewPagerTabLayoutDriver
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.ScrollDirection
import com.syrino.android.data.json.CheerData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.extensions.visible
import com.syrino.android.features.chat.fragments.ChatActionConsumer
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.detail.comments.components.CommentPagerComponent
import com.syrino.android.features.detail.comments.components.CommentPagerModel
import com.syrino.android.features.events.screens.EventDeletePopup
import com.syrino.android.features.events.screens.EventMessageAllPopup
import com.syrino.android.features.events.screens.RsvpMembersFragment
import com.syrino.android.features.feed.cards.prompt.advertisement.AdvertisementPromptComponent
import com.syrino.android.features.feed.cards.prompt.discovery.DiscoveryCardPromptComponent
import com.syrino.android.features.feed.screens.GlobalFeedFragment
import com.syrino.android.features.feed.screens.PostCodeConsumer
import com.syrino.android.features.feed.screens.SavedPostsFragment
import com.syrino.android.features.live.components.GlobalLiveItemComponent
import com.syrino.android.features.live.components.GlobalLiveItemModel
import com.syrino.android.features.live.components.LiveBroadcastMediaSetupComposite
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.features.live.models.GlobalLiveSpaces
import com.syrino.android.features.onboarding.external.component.BelroVoFooterModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalPaidScreeningQuestionsFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalScreeningQuestionsFragmentModel
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterComponent
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterModel
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.onboarding.internal.screens.InternalPlanSelectionFragmentModel
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistCompleteFragment
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.components.SimpleMemberListItemModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import com.syrino.android.ui.dialogs.BaseContainerDialog
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialogFragment
import com.syrino.android.ui.utils.AnimationHelper
import com.syrino.android.ui.utils.DialogHelper
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand
import app.spaces.UserRefreshedAction
import app.actions3.UiActionRunner
import app.belrovo.FooterIdleAction
import app.session.PopupCompletionCallback
import app.livespace.OwningSpaceJoinHandler
import timber.log.Timber
import java.io.Serializable

/**
 * Consumer whose behaviour is chosen by [selector]; [instance] is the object the selected action works on.
 */
class ActionDispatcher(val instance: Any?, val selector: Int) : MNConsumer<Any?>, Serializable {

    /**
     * Bare casts such as `arg as GlobalLiveItemModel` discard their result and only check the
     * argument's type, so a wrong type throws before any side effect runs. Casts to non-null types
     * also throw on a null `arg`, except in branch 18, whose cast target is `Int?`.
     */
    override fun acceptThrows(arg: Any?) {
        when (selector) {
            0 -> {
                arg as GlobalLiveItemModel
                val component = instance as GlobalLiveItemComponent
                // The click is logged before the broadcast screen starts. The event's variant
                // follows the model's `isCollapsed` flag: a collapsed item logs the
                // collapsed-preview event and an expanded item logs the expanded one.
                ClickGlobalLivestreamPreviewEventModel(
                    component.model.liveSpace.id,
                    if (component.model.isCollapsed) ClickEvent.GLOBAL_COLLAPSED_LIVESTREAM_PREVIEW_COMPONENT
                    else ClickEvent.GLOBAL_EXPANDED_LIVESTREAM_PREVIEW_COMPONENT
                ).logEvent()
                LiveBroadcastActivity.start(component.model.liveSpace)
            }
            1 -> {
                // `toInt()` truncates toward zero, so a progress of 42.9 is stored as 42.
                val progress = arg as Double
                (instance as LiveBroadcastMediaSetupComposite).progressComponent.model.currentProgress = progress.toInt()
            }
            2 -> {
                // The boolean's value is never read; any call refreshes the tabs.
                arg as Boolean
                (instance as ViewPagerTabLayoutDriver).refreshTabs()
            }
            3 -> {
                arg as LegacyButtonModel
                Timber.d("Continue Selected")
                EventMessageAllPopup.createForDelete((instance as EventDeletePopup).eventCard).show()
            }
            // The cast is to non-null `String`, so a null request id throws instead of clearing
            // the field.
            4 -> (instance as RsvpMembersFragment).requestId = arg as String
            5 -> {
                val parentSpace = arg as OwnableSpace
                val liveSpace = instance as LiveSpace
                // There are three outcomes. A member who created the live space starts as creator,
                // any other member starts as a viewer, and a non-member gets the join dialog.
                // Every path closes the loading dialog before opening the next screen or dialog.
                if (parentSpace.isMember) {
                    if (User.current().id == liveSpace.creatorId) {
                        LoadingDialog.close()
                        LiveBroadcastActivity.startAsCreator(liveSpace, parentSpace)
                    } else {
                        LoadingDialog.close()
                        LiveBroadcastActivity.start(liveSpace, parentSpace)
                    }
                } else {
                    LoadingDialog.close()
                    // The join handler receives both the live space and its parent, built with
                    // selector 2.
                    DialogUtil.showJoinOwningSpaceDialog(parentSpace, OwningSpaceJoinHandler(liveSpace, parentSpace, 2))
                }
            }
            6 -> {
                val model = arg as BelroVoFooterModel
                // The footer's next button is marked busy before submission begins. Branch 7 does
                // the same and differs only in the fragment model type and the `FooterIdleAction`
                // selector, which is 1 here and 2 there.
                model.markNextButtonBusy()
                (instance as ExternalPaidScreeningQuestionsFragmentModel).performSubmitAnswers(FooterIdleAction(model, 1))
            }
            7 -> {
                val model = arg as BelroVoFooterModel
                model.markNextButtonBusy()
                (instance as ExternalScreeningQuestionsFragmentModel).performSubmitAnswers(FooterIdleAction(model, 2))
            }
            8 -> {
                val userData = arg as UserData
                // The callback receives the new user token and the whole `UserData` object,
                // through `MNCallback.safeInvoke`.
                MNCallback.safeInvoke(instance as PopupCompletionCallback, userData.newUserToken, userData)
            }
            9 -> {
                // At runtime only the `List` type is checked, not its elements. A list holding
                // other element types passes here and fails only later, when an element is read as
                // `LiveSpace`.
                @Suppress("UNCHECKED_CAST")
                (instance as GlobalLiveSpaces).addAll(arg as List<LiveSpace>)
            }
            10 -> {
                arg as UserData
                (instance as UserRefreshedAction).run()
            }
            11 -> {
                val show = arg as Boolean
                val component = instance as InternalOnboardingFooterComponent
                // Showing runs in this order: fade-in setup, then make visible, then fade in.
                // Hiding only calls `fadeOut`, with no explicit visibility change in this branch.
                if (show) {
                    AnimationHelper.fadeInSetup(component.binding.actionButtonLayout)
                    component.binding.actionButtonLayout.visible()
                    AnimationHelper.fadeIn(component.binding.actionButtonLayout)
                } else {
                    AnimationHelper.fadeOut(component.binding.actionButtonLayout)
                }
            }
            12 -> {
                val scrollDirection = arg as Int
                // Only horizontal scrolls turn interception off. A vertical scroll leaves the
                // host's interception setting as it was.
                if (ScrollDirection.isHorizontal(scrollDirection)) {
                    (instance as AdvertisementPromptComponent).model.feedHost.toggleHostScrollIntercept(false)
                }
            }
            13 -> {
                arg as SimpleMemberListItemModel
                // The list item model is only type-checked. The profile opened is that of the
                // `CheerData` user held in `instance`.
                sendNavigationCommand(NavigateToProfile((instance as CheerData).user.id))
            }
            14 -> {
                // Interception is the inverse of the flag: `true` (scrolling) turns host
                // interception off, and `false` turns it back on.
                val scrolling = arg as Boolean
                (instance as DiscoveryCardPromptComponent).model.feedHost.toggleHostScrollIntercept(!scrolling)
            }
            15 -> {
                arg as NetworkData
                Timber.d("Refreshed Network. Redirecting user to Membership Status...")
                (instance as InternalNonpaidPlanBuyFragmentModel).beginStrategy(InternalOnboardingStrategy.MEMBERSHIP_STATUS)
            }
            16 -> {
                arg as InternalOnboardingFooterModel
                (instance as InternalPlanSelectionFragmentModel).strategy.goBack()
            }
            17 -> {
                arg as LegacyTextModel
                (instance as WelcomeChecklistCompleteFragment).completionAction.run()
            }
            18 -> PairConversationDetailFragment.onCountUpdated(instance as PairConversationDetailFragment, arg as Int?)
            19 -> {
                arg as CommandError
                Timber.d("Could not refresh the space data")
                (instance as UiActionRunner).run()
            }
            20 -> {
                arg as TextGutterModel
                val fragment = instance as GlobalFeedFragment
                // `canScrollVertically(-1)` is true when the feed is not at its top. A tap
                // therefore scrolls a scrolled feed back to the top, and only a tap on a feed
                // already at the top opens the space's about popup.
                if (fragment.feedComponent.canScrollVertically(-1)) {
                    fragment.feedComponent.scrollToTop()
                } else {
                    ContentController.selectSpaceForAboutPopup(fragment.primarySpaceContext).go()
                }
            }
            21 -> {
                val error = arg as CommandError
                ((instance as CommentPagerComponent).model as CommentPagerModel).markIdle()
                DialogUtil.showError(error)
            }
            22 -> {
                arg as TextGutterModel
                DialogHelper.showSpaceOnlyQuickPostsDialog((instance as Tag).toSpaceType())
            }
            23 -> (instance as PostCodeConsumer).accept(arg as String)
            24 -> {
                arg as TextGutterModel
                (instance as SavedPostsFragment).feedComponent.scrollToTop()
            }
            25 -> (instance as ChatActionConsumer).accept(arg as Boolean)
            26 -> {
                val value = arg as Boolean
                val dialog = instance as BaseContainerDialog
                // The dialog is dismissed only on `false` and only if it allows outside-click
                // dismissal. Dismissal is then disabled, so a repeated `false` does not dismiss
                // again.
                if (!value && dialog.dismissOnOutsideClick()) {
                    dialog.dismiss()
                    dialog.enableDismiss(false)
                }
            }
            27 -> {
                val value = arg as Boolean
                val dialog = instance as FullScreenContainerDialog
                // Unlike branch 26, the full-screen dialog does not consult
                // `dismissOnOutsideClick`; any `false` dismisses it.
                if (!value) {
                    dialog.dismiss()
                    dialog.enableDismiss(false)
                }
            }
            28 -> {
                arg as LegacyButtonModel
                (instance as SmallDialogFragment).containerHost.dismissHost()
            }
            else -> {
                // This branch catches every selector not listed above, including negative values,
                // and treats them all as a failed welcome-post load.
                arg as CommandError
                Timber.w("Failed loading welcome posts")
                ((instance as ContainerComponent).model as ContainerModel).gone()
            }
        }
    }
}
