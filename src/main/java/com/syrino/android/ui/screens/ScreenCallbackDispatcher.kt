/*
 * Routes one callback value to one of many screen and component handlers, picked by the integer
 * fixed at construction, with the stored target cast to the type that branch needs. Each instance
 * serves a single branch, so the item passed in must have that branch's type (CommandError,
 * Bundle, Intent, Editable, a component and so on) or the cast throws ClassCastException. Some
 * branches only log and forward the value. Others show dialogs, send navigation commands, add
 * executor tasks or launch coroutines. Java serialization of an instance also writes target, so it
 * only succeeds when the target's class is serializable too.
 */
package com.syrino.android.ui.screens

import com.syrino.android.R
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import androidx.lifecycle.lifecycleScope
import app.deeplink.DeepLinkActionConsumer
import app.deeplink.DeepLinkCallback
import app.dispatch5.IndexedAction
import app.ui.dispatch2.ClickDispatchAction
import bundlefetch.InitialBundleFetchCallback
import chat.compose.conversation.IdleWaitRunnable
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.builders.NavigationBuilder
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.navigation.commands.NavigateToSpaceManagementSettings
import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.json.ReferralLinkData
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.extensions.toDebugString
import com.syrino.android.features.content.composer.adapters.MentionMemberAdapter
import com.syrino.android.features.content.polls.components.PollChoiceComponent
import com.syrino.android.features.feed.cards.prompt.profile.base.IndividualProfilePromptContainerComponent
import com.syrino.android.features.feed.cards.prompt.profile.segment.LargeSegmentPromptCard
import com.syrino.android.features.invite.components.ClipboardFieldComponent
import com.syrino.android.features.live.views.fragments.InviteSpeakerFragment
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.media.attachments.MediaAttachmentComposite
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterModel
import com.syrino.android.features.onboarding.internal.models.InternalMembershipStatusStep
import com.syrino.android.features.onboarding.internal.screens.user.questions.InternalScreeningQuestionsFragmentModel
import com.syrino.android.features.payments.PlanAboutLauncher
import com.syrino.android.features.payments.screens.ExpiredSubscriptionPopup
import com.syrino.android.features.payments.screens.ProductListPopup
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.features.profile.models.preview.ProfilePreviewDialogModel
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.legacy.BroadcastObserver
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.presenters.utils.ParallelExecutor
import com.syrino.android.ui.components.HtmlModel
import com.syrino.android.ui.components.ListCreatorContainerComponent
import com.syrino.android.ui.components.TruncatableHtmlComposite
import com.syrino.android.ui.components.containers.HorizontalSplitContainerComponent
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import popups.PopupCompletionCallback
import segment.SegmentActionCoroutine
import supplemental.SupplementalRetry
import timber.log.Timber

/**
 * Shared consumer for callbacks of several screens and components; [switchIndex] selects
 * the handler and [target] is the object that handler works on.
 */
class ScreenCallbackDispatcher(val target: Any, val switchIndex: Int) : MNConsumer<Any?>, Serializable {

    /**
     * Declared to throw Throwable, so callers must expect a ClassCastException when item or target
     * has the wrong type for switchIndex, as well as any failure from the handler a branch calls.
     */
    @Throws(Throwable::class)
    override fun acceptThrows(item: Any?) {
        // Any index outside 0 to 28, negative ones included, falls to the else branch, which
        // expects a CommandError item and a ProfilePreviewDialogModel target.
        when (switchIndex) {
            0 -> (target as ErrorFragment).retry()
            // The item is ignored and the fragment is handed to the SignedOutFragment helper.
            1 -> SignedOutFragment.handleButtonClick(target as SignedOutFragment)
            2 -> {
                val fragment = target as LiveSpaceParticipantsFragment
                // The checks run in order: with no viewers the first dialog shows even if invites
                // remain, and with viewers but no invites left the second dialog shows. Only when
                // both checks pass does the invite sheet open.
                if (!fragment.liveSpace.hasViewers) {
                    val builder = SmallDialogBuilder()
                    builder.withTitle(R.string.live_no_viewers_title)
                    builder.withSubtitle(R.string.live_no_viewers_subtitle)
                    builder.withGutter(ActionWithTitle(R.string.ok))
                    builder.show()
                } else if (!fragment.liveSpace.hasRemainingInvites) {
                    val builder = SmallDialogBuilder()
                    builder.withTitle(R.string.live_no_invites_left_title)
                    builder.withSubtitle(R.string.live_no_invites_left_subtitle)
                    builder.withGutter(ActionWithTitle(R.string.ok))
                    builder.show()
                } else {
                    InviteSpeakerFragment.create(fragment.liveSpace).show()
                }
            }
            3 -> {
                val bundle = item as Bundle
                val observer = target as BroadcastObserver
                // Logs the broadcast name, the owning fragment's tag and the bundle contents
                // before forwarding, so every delivered event is traced.
                Timber.d(
                    """
                Received event for broadcast '${observer.broadcastName}' in ${observer.fragment.fragmentTag}: ${bundle.toDebugString()}
                """.trimIndent()
                )
                // The item must be a Bundle, and it goes unchanged to the observer's own handler.
                observer.handler.accept(bundle)
            }
            4 -> (target as InternalMembershipStatusStep).execute()
            5 -> {
                val error = item as CommandError
                val adapter = target as MentionMemberAdapter
                Timber.d("Failed to query for members: %s", error.message)
                adapter.onFetchFail(error)
            }
            6 -> {
                val model = item as InternalOnboardingFooterModel
                // The footer's next button is marked busy before submitting, and the same footer
                // model is wrapped in the click action that performAnswers receives.
                model.markNextButtonBusy()
                (target as InternalScreeningQuestionsFragmentModel).performSubmitAnswers(ClickDispatchAction(model, 0))
            }
            7 -> {
                val error = item as CommandError
                // The error is only logged, and the callback is invoked with no arguments, so it
                // runs the same way whatever the failure was.
                Timber.e("Failed to fetch the bundle: %s", error.message)
                (target as InitialBundleFetchCallback).invoke()
            }
            8 -> {
                // The management screen opens before the command's onSuccess runs.
                SpaceManagementFragment.create(item as FlexSpace).show()
                (target as NavigateToSpaceManagementSettings).onSuccess.run()
            }
            9 -> (target as IndividualProfilePromptContainerComponent).refreshPrompts()
            10 -> (target as MediaAttachmentComposite).model.signalClick()
            // The item must be a Boolean: true dismisses the dialog, and false leaves it open.
            11 -> if (item as Boolean) {
                (target as SmallDialog).dismiss()
            }
            12 -> {
                // The cast only checks the item's type, and the log line carries just the member
                // id, not the error text.
                item as CommandError
                Timber.e("Failed to unblock the member ${(target as PersonThinData).id}")
            }
            // The error goes to the builder's own handler when one is set, otherwise to the shared
            // error dialog. The loading dialog is closed after that, and only if the builder
            // opened one.
            13 -> {
                val error = item as CommandError
                val builder = target as NavigationBuilder
                val errorHandler = builder.errorHandler
                if (errorHandler != null) {
                    errorHandler.accept(error)
                } else {
                    DialogUtil.showError(error)
                }
                if (builder.showsLoadingDialog) {
                    LoadingDialog.close()
                }
            }
            // Same handling as the builder case, but the loading dialog is closed before the error
            // is handled.
            14 -> {
                val error = item as CommandError
                val command = target as NavigationCommand
                if (command.showsLoadingDialog) {
                    LoadingDialog.close()
                }
                val errorHandler = command.errorHandler
                if (errorHandler != null) {
                    errorHandler.accept(error)
                } else {
                    DialogUtil.showError(error)
                }
            }
            // Branches 15 to 18 each pass the OwnableSpace item straight on to a deep link
            // callback or action consumer.
            15 -> (target as DeepLinkCallback).accept(item as OwnableSpace)
            16 -> (target as DeepLinkCallback).accept(item as OwnableSpace)
            17 -> (target as DeepLinkActionConsumer).accept(item as OwnableSpace)
            18 -> (target as DeepLinkActionConsumer).accept(item as OwnableSpace)
            19 -> {
                val editable = item as Editable
                val model = (target as PollChoiceComponent).model
                // The editor text is copied into the choice before the change is signalled, so
                // listeners read the new value.
                model.choice.text = editable.toString()
                model.signalTextChanged()
            }
            20 -> {
                val intent = item as Intent
                // Navigation happens only when the result intent carries this extra as true. The
                // default of false makes an absent extra a no-op.
                if (intent.getBooleanExtra("Key::payment_success", false)) {
                    sendNavigationCommand(
                        NavigateToSpace(
                            (target as ExpiredSubscriptionPopup).space.id,
                            onSuccess = IndexedAction(6)
                        )
                    )
                }
            }
            21 -> {
                val model = item as ButtonGutterModel
                // The button shows busy first on both paths. A bundle that is neither nonpaid nor
                // free closes the current screen and opens its plan details. Otherwise onboarding
                // launches in the popup's view lifecycle scope, and its result goes to a
                // completion callback holding the button model and the popup.
                model.markBusy()
                val popup = target as ProductListPopup
                if (!popup.bundle.isNonpaid && !popup.bundle.isFree()) {
                    FragmentNavigator.handleBackPressed()
                    PlanAboutLauncher.forBundle(popup.bundle).go()
                } else {
                    InternalOnboarding.launchOnboarding(
                        popup,
                        popup.viewLifecycleOwner.lifecycleScope,
                        popup.bundle,
                        popup.plan,
                        onResult = PopupCompletionCallback(model, popup, 20)
                    )
                }
            }
            22 -> {
                val url = item as String
                // Link taps are dropped while the HTML model is disabled.
                if ((target as HtmlModel).isEnabled) {
                    UrlUtil.handleUrl(url)
                }
            }
            23 -> {
                val component = item as BaseComponent<*, *>
                // This flag is only ever cleared here, so after one busy component has been seen
                // it stays false for the rest of the pass.
                if (component.model.isBusy) {
                    (target as Ref.BooleanRef).element = false
                }
            }
            24 -> {
                val component = item as BaseComponent<*, *>
                if (component.model.isBusy) {
                    // Each busy component adds one idle-wait task to the executor, and idle
                    // components add nothing.
                    val task = ParallelExecutor.ParallelTask("Waiting for idle", false, IdleWaitRunnable(component, 4))
                    (target as ParallelExecutor).addTask(task)
                }
            }
            25 -> {
                val component = target as ListCreatorContainerComponent<*>
                val containerModel = component.model
                // A full list only shows the limit toast: with maxSize 5 and 5 items, no row is
                // added.
                if (containerModel.hasMaxSize() && component.itemCount() >= containerModel.maxSize) {
                    ToastUtil.showNeutral(containerModel.maxItemReachedText)
                } else {
                    // The count is checked before the new row exists. With minSize 2 and 2 items,
                    // the right-hand parts of the first 2 rows are shown again because the list is
                    // about to hold 3.
                    if (containerModel.hasMinSize() && component.itemCount() == containerModel.minSize) {
                        // Show the right-hand parts of the first rows again once more rows than the minimum exist
                        for (row in component.components.take(containerModel.minSize)) {
                            (row as? HorizontalSplitContainerComponent)?.rightComponent?.model?.toggleGone(false)
                        }
                    }
                    component.addRow(false)
                    // The component one before the last is read as the new row. The cast and the
                    // !! throw if that slot is not a split row with a left part.
                    val newRow = component.components[component.size() - 2] as HorizontalSplitContainerComponent
                    newRow.leftComponent!!.model.requestFocus()
                }
                // This signal fires on both paths, including when the limit toast was shown.
                containerModel.signalNewButtonClicked()
            }
            26 -> {
                Timber.d("See More Clicked")
                (target as TruncatableHtmlComposite).model.onMoreClickListener.invoke()
            }
            27 -> {
                val data = item as ReferralLinkData
                val model = (target as ClipboardFieldComponent).model
                // The referral link replaces the text to copy, and marking the model dirty flags
                // the change for pickup.
                model.textToCopy = data.referralLink
                model.markDirty()
            }
            28 -> {
                val action = item as MNAction
                // The segment action coroutine runs in the subscription handler's lifecycle scope,
                // not in the card's, so its lifetime follows that owner.
                FragmentNavigator.subscriptionHandler.lifecycleScope.launch(
                    block = SegmentActionCoroutine(target as LargeSegmentPromptCard, action, null)
                )
            }
            else -> {
                // The supplemental data state becomes an error that keeps the CommandError
                // together with a retry object, so the dialog can offer a retry.
                val error = item as CommandError
                (target as ProfilePreviewDialogModel).supplementalDataState =
                    SupplementalDataState.Error(error, SupplementalRetry(14))
            }
        }
    }
}
