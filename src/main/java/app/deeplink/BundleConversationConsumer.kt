/*
 * Finishes a deep link once a bundle or a conversation has been loaded. acceptThrows reads caseId
 * to choose between opening a plan-about screen, in the browser or in the app, and navigating to a
 * chat. Each branch either reports to deepLinkContext directly or hands new callbacks, built
 * around the same context, to a launcher or navigation command that reports later. Those callbacks
 * carry integer ids from the companion, which are numbered apart from caseId.
 */
package app.deeplink

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.navigation.deeplink.DeepLinkRouter
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.payments.PlanAboutLauncher
import com.syrino.android.utils.sendNavigationCommand
import java.io.Serializable
import timber.log.Timber

/**
 * Callback whose caseId picks the branch and what value must be: BundleData for the two
 * plan-about cases, Conversation otherwise. Because it is Serializable, every field, including
 * deepLinkContext, must serialize too.
 */
class BundleConversationConsumer(
    val deepLinkContext: DeepLinkContext,
    val allowUnpaid: Boolean,
    val caseId: Int
) : MNConsumer<Any?>, Serializable {

    /**
     * Callers that omit caseId get LAUNCH_CONVERSATION (2), so value must then be a Conversation.
     */
    constructor(deepLinkContext: DeepLinkContext, allowUnpaid: Boolean) :
        this(deepLinkContext, allowUnpaid, LAUNCH_CONVERSATION)

    @Throws(Throwable::class)
    override fun acceptThrows(value: Any?) {
        // Runs the body with DeepLinkRouter as receiver, so calls made on deepLinkContext here can
        // resolve to members that DeepLinkRouter declares.
        DeepLinkRouter.apply {
            when (caseId) {
                LAUNCH_PLAN_ABOUT_ONBOARDING -> {
                    val bundle = value as BundleData
                    // The browser is used only when the context allows it and either the bundle
                    // passes isNotFreeOrNonpaid or allowUnpaid is set. For example, with
                    // allowUnpaid false and a bundle failing that check, the in-app screen opens
                    // even though the browser is available. Success is signalled before the
                    // browser launch.
                    if (deepLinkContext.canLaunchDeepLinkInBrowser() && (bundle.isNotFreeOrNonpaid() || allowUnpaid)) {
                        deepLinkContext.signalSuccess()
                        deepLinkContext.launchInBrowser()
                    } else {
                        BelroVo.navigator.launchPlanAbout(
                            DeepLinkCallback(deepLinkContext, SUCCESS),
                            bundle,
                            deepLinkContext.getBundleInviteTokenParam()
                        )
                    }
                }

                LAUNCH_PLAN_ABOUT -> {
                    val bundle = value as BundleData
                    if (deepLinkContext.canLaunchDeepLinkInBrowser() && (bundle.isNotFreeOrNonpaid() || allowUnpaid)) {
                        deepLinkContext.signalSuccess()
                        deepLinkContext.launchInBrowser()
                    } else {
                        // Error id 2 is FETCH_SPACE_FOR_BUNDLE in DeepLinkErrorConsumer, so a
                        // failure logs "Could not launch Plan About" and then signals the error.
                        PlanAboutLauncher
                            .forBundle(bundle)
                            .withBundleInviteToken(deepLinkContext.getBundleInviteTokenParam())
                            .withSuccessHandler(DeepLinkSpaceConsumer(deepLinkContext, 0))
                            .withErrorHandler(DeepLinkErrorConsumer(deepLinkContext, 2))
                            .go()
                    }
                }

                else -> {
                    val conversation = value as Conversation
                    when (conversation.type) {
                        // Pair chats pass an extra true argument to NavigateToChat that the space
                        // and broadcast branch leaves out.
                        ConversationType.PAIR_CONVERSATION -> NavigateToChat(
                            conversation,
                            allowUnpaid,
                            true,
                            onSuccessConsumer = DeepLinkSpaceConsumer(deepLinkContext, PERMISSION_FAILURE),
                            onFailureConsumer = DeepLinkErrorConsumer(deepLinkContext, DIALOG_NAV_FAILED)
                        ).sendNavigationCommand()

                        // The failure ids here (6) and in the pair branch (5) are outside
                        // DeepLinkErrorConsumer's listed ids 0 to 4, so both reach its else
                        // branch, which signals the error without logging.
                        ConversationType.SPACE_CONVERSATION,
                        ConversationType.BROADCAST_CONVERSATION,
                        -> NavigateToChat(
                            conversation,
                            allowUnpaid,
                            onSuccessConsumer = DeepLinkSpaceConsumer(deepLinkContext, MEMBERSHIP_SUCCESS),
                            onFailureConsumer = DeepLinkErrorConsumer(deepLinkContext, DIALOG_NAV_FAILED_FROM_NON_MEMBER)
                        ).sendNavigationCommand()

                        // MESSAGE and a null type are not routed to any chat; the link ends with
                        // CommandError.deepLinkFailure(), and the log shows the space id from the
                        // context.
                        ConversationType.MESSAGE, null -> {
                            Timber.d("Tried to deep link to an invalid conversation type: '${conversation.type}', ID: ${deepLinkContext.getSpaceId()}")
                            deepLinkContext.signalError(CommandError.deepLinkFailure())
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val LAUNCH_PLAN_ABOUT_ONBOARDING = 0
        private const val LAUNCH_PLAN_ABOUT = 1
        private const val LAUNCH_CONVERSATION = 2

        /**
         * These ids are read by the other consumers, not by this class, so they can reuse numbers;
         * SUCCESS and PERMISSION_FAILURE are both 1.
         */
        private const val PERMISSION_FAILURE = 1
        private const val MEMBERSHIP_SUCCESS = 2
        private const val SUCCESS = 1
        private const val DIALOG_NAV_FAILED = 5
        private const val DIALOG_NAV_FAILED_FROM_NON_MEMBER = 6
    }
}
