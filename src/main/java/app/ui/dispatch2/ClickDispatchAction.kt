/*
 * Runs one of many click and UI actions, chosen by the integer index, on a single stored receiver.
 * Each branch casts the receiver to the type it expects and then calls into it, so a receiver of
 * the wrong type fails with a ClassCastException only when runThrows runs. Any index not matched
 * from 0 to 28, including a negative one, falls to the else branch, which treats the receiver as a
 * SmallBioPromptCard. Most attachment branches share one rule: a model with its own click handler
 * gets signalClick, and otherwise a read event is sent and the link is followed.
 */
package app.ui.dispatch2

import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNResult
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.FragmentNavigator
import app.navigation.actions.ResultHandler
import com.syrino.android.app.navigation.builders.NavigationBuilder
import com.syrino.android.app.navigation.commands.NavigateToFlexSpaceCollection
import com.syrino.android.app.network.body.ProgressRequestBody
import com.syrino.android.data.json.PromptData
import com.syrino.android.data.models.Event
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.extensions.alterPaddingRes
import com.syrino.android.extensions.gone
import com.syrino.android.extensions.visible
import com.syrino.android.features.content.composer.component.ComposerComponentModel
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.feed.cards.prompt.profile.base.small.SmallIndividualPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.base.small.complete.SmallCompletePromptView
import com.syrino.android.features.feed.cards.prompt.profile.bio.SmallBioPromptCard
import com.syrino.android.features.media.AssetHandler
import com.syrino.android.features.media.attachments.file.FileAttachment
import com.syrino.android.features.media.attachments.file.FileAttachmentComponent
import com.syrino.android.features.media.attachments.link.collection.CollectionLinkAttachmentComponent
import com.syrino.android.features.media.attachments.link.event.EventLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.event.EventLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.internal.InternalLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.internal.InternalLinkAttachmentSmallComponent
import com.syrino.android.features.members.screens.GeneralMembersListFragment
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterModel
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.payments.components.PriceBreakdownDriver
import com.syrino.android.features.payments.screens.ExternalPlanAboutFragment
import com.syrino.android.features.payments.screens.InternalPlanAboutFragment
import com.syrino.android.features.profile.screens.AddMiniBioFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.CollapsibleContainerComponent
import com.syrino.android.ui.components.ImageBoxComponent
import com.syrino.android.ui.components.ImageComponent
import com.syrino.android.ui.components.LegacyEditComponent
import com.syrino.android.ui.components.TruncatableHtmlComposite
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand
import feed.menu.ConversationListCoroutine
import billing.BillingAction
import tasks.DispatchRunnable
import java.io.Serializable
import timber.log.Timber

/**
 * Both fields are fixed at construction, so calling runThrows again on one instance repeats the
 * same branch on the same receiver.
 */
class ClickDispatchAction(
    val receiver: Any,
    val index: Int
) : MNAction, Serializable {

    override fun runThrows() {
        when (index) {
            0 -> {
                (receiver as InternalOnboardingFooterModel).markNextButtonIdle()
            }

            1 -> {
                UrlUtil.handleUrl((receiver as User).greetingPopupUrl, false, false, ResultHandler(0))
            }

            2 -> {
                (receiver as ComposerComponentModel).markDirty()
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                if (MNCallback.safeInvoke(receiver as MNResult<Boolean>, true)) {
                    WebUiNavigator.inNetwork().settingsBillingUpgrade().show()
                }
            }

            4 -> {
                Timber.d("More Menu on the Comment Selected...")
                val dialogBuilder = SmallDialogBuilder()
                // The Person built from the comment's creator feeds both option helpers; after the
                // cast here, receiver is smart-cast to Comment, which is why receiver.id compiles
                // below.
                val person = Person.create((receiver as Comment).creator)
                DialogUtil.addMemberOptions(
                    person,
                    dialogBuilder,
                    ResultHandler(11)
                )
                DialogUtil.addContentOptions(
                    dialogBuilder,
                    person,
                    receiver.id,
                    "Comment"
                )
                // Both DialogUtil calls fill the same builder, so show must come after them or the
                // dialog would open without their options.
                dialogBuilder.show()
            }

            5 -> {
                val event = receiver as Event
                event.addToCalendar(FragmentNavigator.subscriptionHandler)
            }

            6 -> {
                val builder: NavigationBuilder = receiver as NavigationBuilder
                // A null action is skipped, but the loading dialog is still closed when
                // showLoading is set.
                builder.action?.run()

                if (builder.showLoading) {
                    LoadingDialog.close()
                }
            }

            7 -> {
                val fileAttachmentModel = (receiver as FileAttachmentComponent).model
                // A model with its own click handler takes over completely; only without one is
                // the file downloaded, using the asset data built from its attachment.
                if (fileAttachmentModel.hasClickHandler()) {
                    fileAttachmentModel.signalClick()
                } else {
                    AssetHandler.downloadFileInBackground(
                        FileAttachment.asAssetData(fileAttachmentModel.fileAttachment)
                    )
                }
            }

            8 -> {
                PaymentController.onBundleBuyOrCancel(receiver as ConversationListCoroutine)
            }

            9 -> {
                val collectionLinkAttachmentModel = (receiver as CollectionLinkAttachmentComponent).model
                if (collectionLinkAttachmentModel.hasClickHandler()) {
                    collectionLinkAttachmentModel.signalClick()
                } else {
                    // The earlier cast smart-casts receiver, so receiver.model is the same model
                    // checked above; the read event is sent before navigating by collectionId.
                    receiver.model.collectionAttachment.sendReadEventForEmbeddedLink()
                    sendNavigationCommand(NavigateToFlexSpaceCollection(
                        receiver.model.collectionAttachment.collectionId))
                }
            }

            10 -> {
                // When BelroVo.isActive is false the click does nothing at all, not even the log
                // line.
                if (BelroVo.isActive) {
                    Timber.d("Plan Name Clicked")

                    FragmentNavigator.showFragment(
                        ExternalPlanAboutFragment.createLite((receiver as PriceBreakdownDriver).payload.bundleData)
                    )
                }
            }

            11 -> {
                val eventLinkAttachmentModel = (receiver as EventLinkAttachmentDefaultComponent).model
                // Same outcome as branch 12, written as if/else instead of an early return.
                if (eventLinkAttachmentModel.hasClickHandler()) {
                    eventLinkAttachmentModel.signalClick()
                } else {
                    eventLinkAttachmentModel.eventLinkAttachment.sendReadEventForEmbeddedLink()
                    UrlUtil.handleUrl(
                        eventLinkAttachmentModel.eventLinkAttachment.url
                    )
                }

            }

            12 -> {
                // This local holds the cast receiver. The early return after signalClick skips
                // both the read event and the URL handling; branches 24 to 27 follow the same
                // rule.
                val model = receiver as EventLinkAttachmentSmallComponent
                if (model.model.hasClickHandler()) {
                    model.model.signalClick()
                    return
                }

                model.model.eventLinkAttachment.sendReadEventForEmbeddedLink()
                UrlUtil.handleUrl(model.model.eventLinkAttachment.url)
            }

            13 -> {
                val fragment = receiver as ExternalPlanAboutFragment
                // The member list is scoped to the fragment's space id and filtered with the
                // "hosts_moderators" query key, under a title read from resources.
                val title = fragment.resolveString(R.string.hosts_and_moderators)
                val spaceId = fragment.space.id
                val options = MemberQueryOptions.create("hosts_moderators")
                FragmentNavigator.showFragment(
                    GeneralMembersListFragment.forBundleMembersFiltered(title, spaceId, options)
                )
            }

            14 -> {
                (receiver as InternalPlanAboutFragment).addBottomSpacer()
            }

            15 -> {
                // Three outcomes: needing payment authorization goes to launchPurchases; otherwise
                // a past-due Apple subscription opens the manage link in a browser; any other case
                // goes to launchBillingInfo.
                val needsPaymentAuthorization = User.current().needsPaymentAuthorization()
                val action = receiver as BillingAction
                if (needsPaymentAuthorization) {
                    PaymentController.launchPurchases(action)
                } else {
                    if (User.current().isPastDueSubscriptionApple) {
                        AppUtil.launchBrowser(AppConfig.getSubscriptionAppleManageLink())
                        // The action runs right after the browser launch here, while in the other
                        // two cases it is handed to PaymentController instead of being run by this
                        // branch.
                        action.run()
                    } else {
                        PaymentController.launchBillingInfo(action)
                    }
                }
            }

            16 -> {
                val component = receiver as CollapsibleContainerComponent

                // The header is re-rendered first, and the expansion event fires only when an
                // expand or collapse animation is pending.
                component.reRenderHeader()
                if (component.model.pendingExpandCollapseAnimation) {
                    component.model.signalExpansionEvent()
                }

                // The transition must begin before the padding and visibility changes below;
                // beginDelayedTransition records the current state, and changes made earlier would
                // not fade.
                TransitionManager.beginDelayedTransition(component.binding.expandedContainer, Fade())

                // Expanded uses the default gutter and collapsed uses the small gutter, applied to
                // both top and bottom padding of the root view.
                val paddingResourceId = if (component.model.isExpanded()) {
                    R.dimen.mn_gutter_default
                } else {
                    R.dimen.mn_gutter_small
                }

                component.rootView.alterPaddingRes(top = paddingResourceId, bottom = paddingResourceId)

                component.binding.expandedContainer.visible(component.model.isExpanded())
            }

            17 -> {
                (receiver as ImageBoxComponent).binding().root.gone()
            }

            // The consumer may be null, in which case nothing happens; otherwise the component
            // passes itself.
            18 -> {
                (receiver as ImageComponent).consumer?.accept(receiver)
            }

            19 -> {
                val component = receiver as LegacyEditComponent
                // Focus and the click listener fire only when events are not suspended and the
                // model is enabled; both conditions must hold.
                if (!component.model.areEventsSuspended() && component.model.isEnabled) {
                    component.requestFocus()
                    component.invokeClickListener(false)
                }
            }

            20 -> {
                // The 17 picks DispatchRunnable's own branch and is unrelated to branch 17 in this
                // class.
                AppUtil.runOnUiThread(DispatchRunnable(receiver as TruncatableHtmlComposite, 17))
            }

            // Clears the sink's canceled flag by setting it to false.
            21 -> {
                (receiver as ProgressRequestBody.CountingSink).canceled = false
            }

            22 -> {
                SmallCompletePromptView.refreshUserPrompts(receiver as SmallCompletePromptView)
            }

            23 -> {
                val model = receiver as SmallIndividualPromptCard
                // The card removes itself from the prompt set it belongs to.
                model.promptSet.dynamicRemovePrompt(model)
            }

            24 -> {
                // Branches 24 and 25 read externalLinkAttachment while 26 and 27 read
                // internalLinkAttachment; apart from the component type, the four bodies match.
                val model = receiver as ExternalLinkAttachmentDefaultComponent
                if (model.model.hasClickHandler()) {
                    model.model.signalClick()
                    return
                }

                model.model.externalLinkAttachment.sendReadEventForEmbeddedLink()
                UrlUtil.handleUrl(model.model.externalLinkAttachment.url)
            }

            25 -> {
                val model = receiver as ExternalLinkAttachmentSmallComponent
                if (model.model.hasClickHandler()) {
                    model.model.signalClick()
                    return
                }

                model.model.externalLinkAttachment.sendReadEventForEmbeddedLink()
                UrlUtil.handleUrl(model.model.externalLinkAttachment.url)
            }

            26 -> {
                val model = receiver as InternalLinkAttachmentDefaultComponent
                if (model.model.hasClickHandler()) {
                    model.model.signalClick()
                    return
                }

                model.model.internalLinkAttachment.sendReadEventForEmbeddedLink()
                UrlUtil.handleUrl(model.model.internalLinkAttachment.url)
            }

            27 -> {
                val model = receiver as InternalLinkAttachmentSmallComponent
                if (model.model.hasClickHandler()) {
                    model.model.signalClick()
                    return
                }

                model.model.internalLinkAttachment.sendReadEventForEmbeddedLink()
                UrlUtil.handleUrl(model.model.internalLinkAttachment.url)
            }

            28 -> {
                // A fresh fragment is built on every click; saveOnServer and the prompt are set
                // before show so they are in place when it opens.
                val addMiniBioFragment = AddMiniBioFragment()
                addMiniBioFragment.saveOnServer = true
                addMiniBioFragment.prompt = receiver as PromptData
                addMiniBioFragment.show()
            }

            else -> {
                (receiver as SmallBioPromptCard).launchPromptFragment(AddMiniBioFragment())
            }
        }
    }
}
