/*
 * Runs one of 29 response handlers, chosen by an integer fixed at construction, for values
 * delivered through the MNConsumer callback interface. Each handler treats the two captured
 * values, target and context, as the objects that handler needs: view models, fragments,
 * consumers, actions or data holders. A handler usually applies the delivered value to one of them
 * and then passes a result on to the other. Handler 24 builds a new instance for handler 25 as its
 * error path, so the two run in order for one cancel request. Any index outside 0 to 28 falls to
 * the last handler.
 */
package app.dispatch4

import app.bootstrap.ActionTask
import app.callbacks.dispatch.ModelSuccessHandler
import app.chat.async.ConversationConsumer
import app.handlers.RecyclerConsumer
import app.handlers.RefreshSuccessCallback
import app.onboarding.cancel.ProgressCallback
import app.ui.actions.ButtonResetCallback
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.fancyspinner.FancySpinnerModel
import com.syrino.android.app.component.fancyspinner.FancySpinnerState
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.models.spaces.SegmentImpl
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.features.FlexSpaceEventImpl
import com.syrino.android.app.models.spaces.features.NetworkFeedImpl
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.EventInstanceData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.BundleThinData
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.json.space.SegmentData
import com.syrino.android.data.models.Event
import com.syrino.android.data.models.User
import com.syrino.android.extensions.firstOrElse
import com.syrino.android.extensions.setAll
import com.syrino.android.features.chat.data.ChatMessagePayload
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.chat.services.ChatMessagesServiceImpl
import com.syrino.android.features.chat.services.ConversationStarterServiceImpl
import com.syrino.android.features.chat.usecases.GetConversationStarterUseCaseImpl
import com.syrino.android.features.chat.usecases.GetMessagesUseCaseImpl
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.content.shared.MemberListComponent
import com.syrino.android.features.content.shared.MiniEventCardComponent
import com.syrino.android.features.events.api.RsvpResponse
import com.syrino.android.features.events.screens.EventMessageAllPopup
import com.syrino.android.features.events.screens.RsvpMembersFragment
import com.syrino.android.features.events.screens.RsvpMembersList
import com.syrino.android.features.feed.models.FeedCard
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.features.live.data.LiveSpaceData
import com.syrino.android.features.live.logging.LivestreamDebugLog
import com.syrino.android.features.live.logging.body.ApiResponsePromotionSentBody
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials
import com.syrino.android.features.onboarding.external.screens.user.profile.ExternalProfilePhotoFragmentModel
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.models.InternalMembershipStatus
import com.syrino.android.features.onboarding.internal.models.constants.InternalMembershipProblem
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.models.rest.response.InternalMembershipStatusData
import com.syrino.android.features.onboarding.internal.screens.InternalCancelProgressFragmentModel
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.onboarding.internal.screens.InternalPaymentFragmentModel
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemModel
import com.syrino.android.features.welcomechecklist.components.checklistitem.PostChecklistComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.PostChecklistModel
import com.syrino.android.features.welcomechecklist.components.checklistitem.SuggestionChecklistComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.SuggestionChecklistModel
import com.syrino.android.features.welcomechecklist.models.data.WelcomeChecklist
import com.syrino.android.features.welcomechecklist.models.data.WelcomeChecklistItem
import com.syrino.android.features.welcomechecklist.models.json.data.WelcomeChecklistData
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Serializable [MNConsumer] whose behaviour is selected by [opIndex]; [target] and [context]
 * hold the values captured for that behaviour.
 */
class SwitchConsumer private constructor(
    private val opIndex: Int,
    private val target: Any?,
    private val context: Any?
) : MNConsumer<Any?>, Serializable {

    /**
     * Dispatches on opIndex. Each branch first casts item to the type it expects, so a value of
     * another type, or null for a non-null type, throws ClassCastException before any state
     * changes.
     */
    override fun acceptThrows(item: Any?) {
        when (opIndex) {
            // Profile photo button: when the avatar is still the default one, the camera is
            // opened; otherwise the avatar is cleared and the commit is sent, and the screen is
            // reset to its no-photo state.
            0 -> {
                item as ButtonModel
                if (User.current().isDefaultAvatar) {
                    (context as ExternalProfilePhotoFragmentModel).launchProfilePhotoCamera(true, ProfilePhotoCallback(context, 1))
                } else {
                    // markBusy runs before commitChanges so the button shows busy during the
                    // request; ModelSuccessHandler and ButtonResetCallback receive the same button
                    // to handle the commit's success and failure.
                    User.current().apply {
                        clearAvatar()
                        item.markBusy()
                        commitChanges(target as SubscriptionHandler,
                            ModelSuccessHandler(item, 3),
                            ButtonResetCallback(item, 12)
                        )
                    }
                    // The photo, the add/delete button text and the footer's next button are
                    // updated here, in the same step as the commit, without waiting for its
                    // result.
                    ExternalProfilePhotoFragmentModel.resetProfilePhoto(
                        (context as ExternalProfilePhotoFragmentModel).profilePhotoModel
                    )
                    (context as ExternalProfilePhotoFragmentModel).updateAddDeleteProfilePhotoButtonText(
                        (context as ExternalProfilePhotoFragmentModel).addDeleteProfilePhotoButton, true
                    )
                    (context as ExternalProfilePhotoFragmentModel).footerModel?.setNextButtonAsSkip()
                    (context as ExternalProfilePhotoFragmentModel).footerModel?.markDirty()
                }
                // Reached on both paths, so the button is redrawn whether the camera was opened or
                // the avatar was cleared.
                item.markDirty()
            }
            // Stores the loaded space on the popup and clears its loading flag before selecting
            // the response, so selectResponse works on the new space.
            1 -> {
                item as OwnableSpace
                (context as EventMessageAllPopup).apply {
                    isSpaceLoading = false
                    space = item
                    selectResponse(target as RsvpResponse, false)
                }
            }
            // Closes the loading dialog first, then builds one list for each of the four RSVP
            // responses from the loaded space, and only then runs the optional completion action.
            2 -> {
                item as OwnableSpace
                LoadingDialog.close()
                (context as RsvpMembersFragment).apply {
                    setupResponseList(item, RsvpResponse.YES)
                    setupResponseList(item, RsvpResponse.MAYBE)
                    setupResponseList(item, RsvpResponse.NO)
                    setupResponseList(item, RsvpResponse.NONE)
                }
                MNCallback.safeInvoke(target as MNAction?)
            }
            // Refreshes every response list except the one held in context; for example, with
            // context YES the lists for MAYBE, NO and NONE are refreshed with item.
            3 -> {
                item as String
                for (rsvpResponse in arrayOf(RsvpResponse.YES, RsvpResponse.MAYBE, RsvpResponse.NO, RsvpResponse.NONE)) {
                    if (rsvpResponse != context as RsvpResponse) {
                        (target as RsvpMembersFragment).refreshResponseList(
                            item,
                            rsvpResponse
                        )
                    }
                }
            }
            // hasMembers is false for an empty list. The list is redrawn after both flags are set,
            // and the same list is then passed on to the optional consumer.
            4 -> {
                item as List<*>
                (context as RsvpMembersList).apply {
                    hasMembers = !item.isNullOrEmpty()
                    isLoading = false
                    refreshList()
                }
                MNCallback.safeInvoke(target as MNConsumer<Any?>?, item)
            }
            // Moves the member selection. The previous row is redrawn only when it differs from
            // the new member, so tapping the selected member again redraws one row, not two;
            // member may be null.
            5 -> {
                item as MemberListComponent
                val member = target as MemberData?
                (context as RsvpMembersList).let { membersList ->
                    if (membersList.selectedMember != member) {
                        membersList.notifyItemChanged(membersList.selectedMember)
                    }
                    membersList.selectedMember = member
                    membersList.notifyItemChanged(member)
                }
            }
            // On a successful session result the context task runs; on failure nothing more is
            // done here and the result goes to the optional target consumer.
            6 -> {
                item as AppSessionResult;
                if (item.isSuccess) (context as ActionTask).run()
                else { Timber.w("Failed to refresh network. Not attempting user refresh."); MNCallback.safeInvoke(target as MNConsumer<Any?>?, item) }}
            // Sets the credentials to the Google one: every other stored credential is cleared
            // before setGoogleCredential stores item, then the optional completion action runs.
            7 -> {
                item as String
                Timber.d("Google Authorization Successful")
                (context as ExternalUserCredentials).apply {
                    clearEmail()
                    clearPassword()
                    clearMobileUserAccessToken()
                    clearExternalCredentials()
                    setGoogleCredential(item)
                }
                MNCallback.safeInvoke(target as MNAction?)
            }
            // Turns a token error into a sign-in failure result. The flags passed with it record
            // whether the credentials held a password and whether they held external credentials.
            8 -> {
                item as CommandError
                Timber.w("Failed to retrieve a user token from the provided credentials!")
                MNCallback.safeInvoke(
                    context as MNConsumer<Any?>?,
                    AppSessionResult.signInFailure(
                        item,
                        (target as ExternalUserCredentials).hasPassword(),
                        (target as ExternalUserCredentials).hasExternalCredentials()
                    )
                )
            }
            // Writes the fetched network into the shared reference before invoking the lambda, so
            // the lambda can read the new value from that reference.
            9 -> {
                item as NetworkData
                Timber.d("Network Fetch Successful")
                (context as Ref.ObjectRef<NetworkData?>).element = item
                (target as () -> Unit).invoke()
            }
            // Wraps the message in a new payload that keeps the isNewMessage flag of the captured
            // payload and forwards it to the conversation consumer.
            10 -> {
                item as ChatMessageData
                (context as ConversationConsumer).accept(
                    ChatMessagePayload(
                        (target as ChatMessagePayload).isNewMessage,
                        item
                    )
                )
            }
            // Applies fresh conversation data to the captured conversation; the target consumer is
            // passed along to updateWithData.
            11 -> {
                item as ConversationData
                Conversation.updateWithData(context as Conversation, target as MNConsumer<Any?>, item)
            }
            // Builds a conversation from the data with message and starter use cases, sets its
            // optional go-to-message data and registers it before handing it to the target
            // consumer, so the consumer receives a conversation that is already registered.
            12 -> {
                item as ConversationData
                Conversation.create(
                    item,
                    GetMessagesUseCaseImpl(ChatMessagesServiceImpl()),
                    GetConversationStarterUseCaseImpl(ConversationStarterServiceImpl())
                ).apply {
                    setGoToMessageData(context as Conversation.GoToMessageData?)
                    Conversations.registerConversation(this)
                    (target as MNConsumer<Any?>).accept(this)
                }
            }
            // Checks the checklist item on its component, then opens the post referenced by the
            // captured model, with a spinner and an error handler that logs.
            13 -> {
                item as ChecklistItemModel
                (context as PostChecklistComponent).checkItem()
                ContentController
                    .selectPostId((target as PostChecklistModel).post.postData.id)
                    .withSpinner(true)
                    .withLoggingErrorHandler()
                    .go()
            }
            // Checks the suggestion item, then passes the suggestion's action URL to the deep link
            // manager.
            14 -> {
                item as ChecklistItemModel
                (context as SuggestionChecklistComponent).also {
                    it.checkItem()
                }
                DeepLinkManager.handleLink((target as SuggestionChecklistModel).suggestion.actionUrl, true, false)
            }
            // A promotion request failed: a debug entry is written under the live space's id
            // before the error is passed to the target consumer.
            15 -> {
                item as CommandError
                LivestreamDebugLog.toLivestreamDebug((context as LiveSpaceImpl).id, ApiResponsePromotionSentBody())
                (target as MNConsumer<Any?>).accept(item)
            }
            // Hands the live space data, the space and the optional action to applyLiveSpaceData.
            16 -> {
                item as LiveSpaceData
                LiveSpaceImpl.applyLiveSpaceData(context as LiveSpaceImpl, target as MNAction?, item)
            }
            // Hands the segment data, the segment and the optional action to applySegmentData.
            17 -> {
                item as SegmentData
                SegmentImpl.applySegmentData(context as SegmentImpl, target as MNAction?, item)
            }
            // Hands the checklist data, the checklist and the optional consumer to
            // applyChecklistData.
            18 -> {
                WelcomeChecklist.applyChecklistData(
                    context as WelcomeChecklist,
                    target as MNConsumer<Any?>?,
                    item as WelcomeChecklistData
                )
            }
            // Stores the membership status and classifies it. Exactly one problem is set and sent
            // to the target consumer on each path: a new session when the status is empty or its
            // plan differs from the payment plan, archived when archivedAt is not blank,
            // unavailable when no bundle plan matches or the plan is not unpaid, and otherwise a
            // problem taken from the gate flags.
            19 -> {
                item as InternalMembershipStatusData
                (context as InternalMembershipStatus).apply {
                    statusData = item
                    // Example: an empty status, or a planId that differs from the payment plan's
                    // id, skips every check below and gives
                    // STARTING_NEW_INTERNAL_ONBOARDING_SESSION.
                    if (!statusData.isEmpty && statusData.planId == InternalOnboarding.paymentInfo.plan.id) {
                        if (statusData.bundle.archivedAt.isBlank()) {
                            statusData
                                .bundle
                                .plans
                                .firstOrNull { it.id == statusData.planId }
                                ?.apply {
                                    // Only an unpaid plan reaches the gate checks. Its bundle (id,
                                    // name, archivedAt, avatar URLs) and the plan are copied into
                                    // the payment info first.
                                    if (isNotPaid) {
                                        InternalOnboarding
                                            .paymentInfo
                                            .setBundlePlanAndInviteToken(
                                                BundleData().apply {
                                                    id = statusData.bundle.id
                                                    name = statusData.bundle.name
                                                    archivedAt = statusData.bundle.archivedAt
                                                    avatarUrls = statusData.bundle.avatarUrls
                                                },
                                                this
                                            )
                                        // The first condition that matches wins, so order matters.
                                        // Example: a questions gate, no approval gate and answered
                                        // questions skip the second case and reach the third only
                                        // if the bundle's questions are all required or all
                                        // optional, or all required questions were answered;
                                        // otherwise control falls through to the invite request
                                        // status checks.
                                        membershipProblem = when {

                                            // No gate at all: only payment is outstanding.
                                            !statusData.profileQuestionsGateRequired && !statusData.approvalGateRequired ->
                                                InternalMembershipProblem.PAID_GATELESS_PENDING_PAYMENT

                                            // Questions gate with no approval gate and unanswered
                                            // questions.
                                            statusData.profileQuestionsGateRequired && !statusData.approvalGateRequired && !statusData.profileQuestionsAnswered ->
                                                InternalMembershipProblem.PAID_QUESTIONS_UNANSWERED

                                            statusData.profileQuestionsGateRequired && !statusData.approvalGateRequired &&
                                                    (statusData.bundle.allQuestionsRequired || statusData.bundle.allQuestionsOptional || InternalOnboarding.requestAccess.allRequiredQuestionsAnswered) ->
                                                InternalMembershipProblem.PAID_QUESTIONS_PENDING_PAYMENT

                                            // User has entered into a session that required approval but wasn't
                                            // yet accpted and did not have any questions.
                                            statusData.approvalGateRequired && !statusData.profileQuestionsGateRequired && statusData.inviteRequest.status == "pending" ->
                                                InternalMembershipProblem.PAID_APPROVAL_PENDING

                                            // User has entered a session that required approval, but incomplete
                                            // questions
                                            statusData.approvalGateRequired && statusData.profileQuestionsGateRequired && !statusData.profileQuestionsAnswered ->
                                                InternalMembershipProblem.PAID_QUESTIONS_AND_APPROVAL_UNANSWERED

                                            // User has completed questions, but is still awaiting approval
                                            statusData.approvalGateRequired && statusData.profileQuestionsGateRequired && statusData.profileQuestionsAnswered && statusData.inviteRequest.status == "pending" ->
                                                InternalMembershipProblem.PAID_QUESTIONS_AND_APPROVAL_PENDING

                                            // User has been approved
                                            statusData.inviteRequest.status == "approved" ->
                                                when (gateType) {
                                                    // For an approved request, gateType selects the
                                                    // problem; a gate type other than these two is
                                                    // logged and gives UNKNOWN.
                                                    BundleThinData.GateType.APPROVAL_ONLY ->
                                                        InternalMembershipProblem.PAID_APPROVAL_PENDING_PAYMENT
                                                    BundleThinData.GateType.QUESTIONS_WITH_APPROVAL ->
                                                        InternalMembershipProblem.QUESTIONS_AND_APPROVAL_PENDING_PAYMENT
                                                    else -> {
                                                        Timber.e("Request for approval was approved but not sure of the gate type to be approved on.")
                                                        InternalMembershipProblem.UNKNOWN
                                                    }
                                                }
                                            // User application was rejected
                                            statusData.inviteRequest.status == "rejected" ->
                                                when (gateType) {
                                                    // A rejected request is mapped the same way, with
                                                    // the denied problems.
                                                    BundleThinData.GateType.APPROVAL_ONLY ->
                                                        InternalMembershipProblem.PAID_APPROVAL_DENIED
                                                    BundleThinData.GateType.QUESTIONS_WITH_APPROVAL ->
                                                        InternalMembershipProblem.PAID_QUESTIONS_AND_APPROVAL_DENIED
                                                    else -> {
                                                        Timber.e("Request for approval was rejected but not sure of the gate type to be rejected on.")
                                                        InternalMembershipProblem.UNKNOWN
                                                    }
                                                }
                                            else -> {
                                                // Reached, for example, when approval is required
                                                // without questions and the invite request status is
                                                // neither pending, approved nor rejected.
                                                Timber.e("Request for approval was neither approved nor rejected.")
                                                InternalMembershipProblem.UNKNOWN
                                            }
                                        }
                                        (target as MNConsumer<Any?>).accept(membershipProblem)
                                    } else {
                                        // A plan matched but is not unpaid.
                                        membershipProblem = InternalMembershipProblem.PAID_BUNDLE_UNAVAILABLE
                                        (target as MNConsumer<Any?>).accept(membershipProblem)
                                    }
                                }
                                ?: run {
                                    // No plan in the bundle has the status planId.
                                    membershipProblem = InternalMembershipProblem.PAID_BUNDLE_UNAVAILABLE
                                    (target as MNConsumer<Any?>).accept(membershipProblem)
                                }
                        } else {
                            // The bundle has a non-blank archivedAt.
                            membershipProblem = InternalMembershipProblem.PAID_BUNDLE_ARCHIVED
                            (target as MNConsumer<Any?>).accept(membershipProblem)
                        }
                    } else {
                        // The status is empty or is for another plan.
                        membershipProblem = InternalMembershipProblem.STARTING_NEW_INTERNAL_ONBOARDING_SESSION
                        (target as MNConsumer<Any?>).accept(membershipProblem)
                    }
                }
            }
            // Stores the status and loads the bundle's profile questions into the request-access
            // state before running the target action, so the action sees both.
            20 -> {
                item as InternalMembershipStatusData
                (context as InternalMembershipStatus).statusData = item
                InternalOnboarding.requestAccess.setQuestions(item.bundle.profileQuestions)
                (target as MNAction).run()
            }
            // Updates the parent space's upcoming event from the first instance returned; the
            // context action runs afterwards in every case, even when no event was produced.
            21 -> {
                item as ListData<EventInstanceData>
                item.items.firstOrElse(EventInstanceData())?.let {
                    IndicatorsRepository.updateUpcomingEvent((target as FlexSpaceEventImpl).parentId, Event(it.event))
                }
                (context as MNAction).run()
            }
            // Logs the failure with the parent space id and passes the error to the target
            // consumer unchanged.
            22 -> {
                item as CommandError
                Timber.w("Failed to fetch upcoming Event for Space ${(context as FlexSpaceEventImpl).parentId}")
                (target as MNConsumer<Any?>).accept(item)
            }
            // Keeps the ids of the first cards, capped by config; for example, a cap of 3 with 5
            // cards keeps the first 3 ids, while 2 cards keep both. The full card list still goes
            // to the consumer.
            23 -> {
                item as List<FeedCard>
                (context as NetworkFeedImpl)
                    .remoteTopFeedIds
                    .setAll(item.take(AppConfig.getLastSeenFeedIdsCap()).map { it.id })

                (target as MNConsumer<Any?>).accept(item)
            }
            // Marks the button busy and starts cancelling progress for the payment bundle. Errors
            // go to a new instance for handler 25 that holds this button as context and the
            // fragment model as target.
            24 -> {
                item as ButtonModel
                item.markBusy(true)
                InternalOnboarding.membershipStatus.cancelProgress(
                    target as SubscriptionHandler, InternalOnboarding.paymentInfo.bundle.id,
                    ProgressCallback(context as InternalCancelProgressFragmentModel, 0), SwitchConsumer(item, context, 25))
            }
            // Cancel failed: clears the busy state set in handler 24, then shows the error with a
            // progress callback for the fragment model.
            25 -> {
                item as CommandError
                (context as ButtonModel).markBusy(false)
                DialogUtil.showError(item, ProgressCallback(target as InternalCancelProgressFragmentModel?, 1))
            }
            // Moves the strategy forward only when the captured spinner is checked; item itself is
            // not read after the cast.
            26 -> {
                item as FancySpinnerModel;
                if ((context as FancySpinnerModel).state == FancySpinnerState.CHECKED) {
                    (target as InternalNonpaidPlanBuyFragmentModel).strategy.goForward()
                }
            }
            // A buy request failed. Status 410 marks the plan as unavailable and switches to the
            // membership status strategy; any other status is logged and shown as an error dialog.
            // In both cases the optional action runs.
            27 -> {
                item as CommandError;
                if (item.status == 410) {
                    Timber.w("Selected Plan is no longer valid. Direct User to Membership Status...")
                    InternalOnboarding.membershipStatus.setProblem(
                        InternalMembershipProblem.PAID_BUNDLE_UNAVAILABLE
                    )
                    (context as InternalPaymentFragmentModel).beginStrategy(
                        InternalOnboardingStrategy.MEMBERSHIP_STATUS
                    )
                    // On this path the action runs after the strategy change and no dialog is
                    // shown.
                    MNCallback.safeInvoke(target as MNAction?)
                } else {
                    Timber.w("Buy Bundle Failed with Error: %s", item.message)
                    // The action runs before the error dialog is shown.
                    MNCallback.safeInvoke(target as MNAction?)
                    DialogUtil.showError(item)
                }
            }
            28 -> {
                // Turns on the refreshing indicator only when it is not already on, then forces
                // the fragment's adapter to refresh with success and error callbacks that hold the
                // recycler component.
                item as RecyclerModel
                if (!(context as RecyclerComponent).isRecyclerRefreshing) {
                    (context as RecyclerComponent).toggleRecyclerRefreshing(true)
                }
                ((target as WelcomeChecklistFragment).componentAdapter as LegacyComponentAdapter).forceRefresh(
                    RefreshSuccessCallback(context, 0),
                    RecyclerConsumer(context, 0))
            }
            else -> {
                // Any opIndex outside 0 to 28 comes here: the mini event card is checked and the
                // welcome item's post is opened with a spinner and an error handler that logs.
                item as ChecklistItemModel
                (context as MiniEventCardComponent).checkItem()
                ContentController.selectPostId((target as WelcomeChecklistItem).data.post.id)
                    .withSpinner(true).withLoggingErrorHandler().go()
            }
        }
    }

    /**
     * Builds handler 24, the cancel-progress button handler, for the given subscription handler
     * and fragment model.
     */
    constructor(target: SubscriptionHandler, context: InternalCancelProgressFragmentModel) : this(24, target, context)

    /**
     * Takes context first and target second, unlike the primary constructor; handler 24 relies on
     * this order when it builds handler 25.
     */
    constructor(context: Any?, target: Any?, opIndex: Int) : this(opIndex, target, context)
}
