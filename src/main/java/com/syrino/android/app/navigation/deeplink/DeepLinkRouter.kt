/*
 * Routes incoming deep links to app screens. Each public function carries one or more @MNDeepLink
 * path templates and receives a DeepLinkContext that holds the parsed identifiers, query
 * parameters and completion signals. A function shows a fragment and signals success itself, sends
 * a navigation command whose success and error handlers wrap the context, or starts a fetch
 * through NetworkPresenter, OwnableSpace, LiveSpace, PaymentUtils or ContentController and leaves
 * completion to the callback objects it passes along. The object holds no mutable state; its
 * constants and arrays spell out the placeholder syntax of the templates, where braces mark
 * required segments and parentheses mark optional ones.
 */
package com.syrino.android.app.navigation.deeplink

import android.annotation.SuppressLint

import androidx.lifecycle.lifecycleScope

import app.deeplink.BundleConversationConsumer
import app.deeplink.DeepLinkActionConsumer
import app.deeplink.DeepLinkCallback
import app.deeplink.DeepLinkConversationLoader
import app.deeplink.DeepLinkErrorConsumer
import app.deeplink.DeepLinkFeedConsumer
import app.deeplink.SwitchingConsumer

import com.syrino.android.R
import com.syrino.android.TechDebt
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToDiscovery
import com.syrino.android.app.navigation.commands.NavigateToEvents
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.app.navigation.commands.NavigateToFlexSpaceCollection
import com.syrino.android.app.navigation.commands.NavigateToMembersDirectory
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.navigation.commands.NavigateToTableOfContents
import com.syrino.android.app.navigation.commands.PopToGlobalFeed
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.extensions.empty
import com.syrino.android.extensions.iff
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.feed.screens.PinnedFeedFragment
import com.syrino.android.features.feed.screens.SavedPostsFragment
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.invite.screens.LevelDetailFragment
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.payments.PaymentUtils
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.settings.fragments.SettingsNotificationsFragment
import com.syrino.android.features.settings.fragments.SettingsPrivateResponsesFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment
import com.syrino.android.presenters.utils.ExternalServiceHelper
import com.syrino.android.presenters.utils.Log
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.screens.ScreenCallbackDispatcher
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

import timber.log.Timber

@SuppressLint("WrongConstant")
object DeepLinkRouter
{
    // The trailing * in the admin and settings templates below is this wildcard, and the routes
    // that use it read the rest of the path from context.wildcardPath.
    const val PATH_SEPARATOR = "/"
    const val WILDCARD = "*"

    // Holds exactly the four delimiter characters that FIELD_REQUIRED and FIELD_OPTIONAL wrap
    // around a field name: braces for required fields and parentheses for optional ones.
    val FIELD_TRIM = arrayOf('{', '}', '(', ')')

    // Matched case-insensitively as a substring of the whole original URI by both plan-about
    // routes, so "/BUY" counts as well. The match decides whether the bundle consumer is told to
    // go to the buy flow.
    const val BUY_PATH_SEGMENT = "/buy"
    // These key names are the text that appears between the delimiters in the path templates. For
    // example, COLLECTION_ID is the name inside {collection_id} in the collections template.
    const val COLLECTION_ID = "collection_id"
    const val COMMENT_ID = "comment_id"
    const val USER_ID = "user_id"
    const val SPACE_ID = "space_id"
    const val NETWORK_ID = "network_id"
    const val POST_ID = "post_id"
    const val BUNDLE_ID = "bundle_id"
    // The constant's value is "level_id", not "ambassador_level_id". It must stay equal to the
    // placeholder in spaces/{network_id}/invite/levels/{level_id}.
    const val AMBASSADOR_LEVEL_ID = "level_id"

    // String-valued fields, unlike the numeric ID fields above. tab_type appears only as an
    // optional (tab_type) segment in the events, members and invite templates, while pinned_type
    // is required in the sections template.
    const val TAB_TYPE = "tab_type"
    const val POST_TYPE = "post_type"
    const val PINNED_TYPE = "pinned_type"
    const val NOTIFICATION_ID = "notification_id"
    const val ANNOUNCEMENT_ID = "announcement_id"

    // Format templates for placeholders: FIELD_REQUIRED.format(SPACE_ID) gives "{space_id}", and
    // FIELD_OPTIONAL.format(SPACE_ID) gives "(space_id)".
    const val FIELD_REQUIRED = "{%s}"
    const val FIELD_OPTIONAL = "(%s)"

    // Ten required ID placeholders, listed in the same order as ALL_OPTIONAL_ID_FIELDS so that
    // index i names the same key in both arrays.
    val ALL_REQUIRED_ID_FIELDS = arrayOf(
        FIELD_REQUIRED.format(NETWORK_ID),
        FIELD_REQUIRED.format(SPACE_ID),
        FIELD_REQUIRED.format(COLLECTION_ID),
        FIELD_REQUIRED.format(BUNDLE_ID),
        FIELD_REQUIRED.format(USER_ID),
        FIELD_REQUIRED.format(POST_ID),
        FIELD_REQUIRED.format(COMMENT_ID),
        FIELD_REQUIRED.format(ANNOUNCEMENT_ID),
        FIELD_REQUIRED.format(NOTIFICATION_ID),
        FIELD_REQUIRED.format(AMBASSADOR_LEVEL_ID),
    )
    // Optional counterparts of the ten required ID placeholders above, for example "(network_id)"
    // matching "{network_id}".
    val ALL_OPTIONAL_ID_FIELDS = arrayOf(
        FIELD_OPTIONAL.format(NETWORK_ID),
        FIELD_OPTIONAL.format(SPACE_ID),
        FIELD_OPTIONAL.format(COLLECTION_ID),
        FIELD_OPTIONAL.format(BUNDLE_ID),
        FIELD_OPTIONAL.format(USER_ID),
        FIELD_OPTIONAL.format(POST_ID),
        FIELD_OPTIONAL.format(COMMENT_ID),
        FIELD_OPTIONAL.format(ANNOUNCEMENT_ID),
        FIELD_OPTIONAL.format(NOTIFICATION_ID),
        FIELD_OPTIONAL.format(AMBASSADOR_LEVEL_ID),
    )
    // Three required string placeholders: "{tab_type}", "{post_type}" and "{pinned_type}".
    val ALL_REQUIRED_STRING_FIELDS = arrayOf(
        FIELD_REQUIRED.format(TAB_TYPE),
        FIELD_REQUIRED.format(POST_TYPE),
        FIELD_REQUIRED.format(PINNED_TYPE),
    )
    // Three optional string placeholders, in the same order as the required ones.
    val ALL_OPTIONAL_STRING_FIELDS = arrayOf(
        FIELD_OPTIONAL.format(TAB_TYPE),
        FIELD_OPTIONAL.format(POST_TYPE),
        FIELD_OPTIONAL.format(PINNED_TYPE),
    )

    // Kotlin's array plus keeps order, so required entries come before optional ones.
    // ALL_ID_FIELDS has 20 entries, ALL_STRING_FIELDS has 6, ALL_FIELDS has 26 and
    // ALL_OPTIONAL_FIELDS has 13. Object properties initialise in textual order, so these lines
    // must stay below the arrays they combine, or they would read uninitialised values.
    val ALL_ID_FIELDS = ALL_REQUIRED_ID_FIELDS + ALL_OPTIONAL_ID_FIELDS
    val ALL_STRING_FIELDS = ALL_REQUIRED_STRING_FIELDS + ALL_OPTIONAL_STRING_FIELDS
    val ALL_FIELDS = ALL_ID_FIELDS + ALL_STRING_FIELDS
    val ALL_OPTIONAL_FIELDS = ALL_OPTIONAL_ID_FIELDS + ALL_OPTIONAL_STRING_FIELDS

    /**
     * The page to request for the Referred Members paged list.
     */
    const val FIRST_PAGE_REFERRED_MEMBERS = 1

    /**
     * The number of Referred Members to request for the Invite Accepted UI
     */
    const val REFERRED_MEMBERS_TO_SHOW_ON_INVITE_ACCEPTED = 1

    // Opens the new-broadcast flow from a link that may target the whole network or a single
    // space. Completion is left to the consumers; only a link with no usable space ID signals an
    // error here.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/live_spaces/new")
    fun createAndLaunchLiveBroadcast(context: DeepLinkContext)
    {
        when
        {
            // Checked before hasSpaceId so that a network-level link, whose space ID presumably
            // also counts as present, pops to the global feed instead of fetching a space.
            context.spaceIdSameAsNetworkId() ->
            {
                Timber.d("Space ID is the same as Network ID. Popping to Global Feed if possible (otherwise, popping to Network Root) and creating Broadcast...")
                // launchHome = true is passed so that the pop can still land somewhere when the
                // global feed is not on the stack, as the log line above states.
                sendNavigationCommand(
                    PopToGlobalFeed(
                        launchHome = true,
                        successConsumer = DeepLinkFeedConsumer(context, 23),
                        errorCallback = DeepLinkActionConsumer(context, 19)
                    )
                )
            }

            context.hasSpaceId ->
            {
                Timber.d("Fetching Space ${context.spaceId}...")
                // Both null arguments are passed through unchanged. The space fetch reports its
                // result only to the two consumers, so this branch never signals the context
                // directly.
                NetworkPresenter.getSpace(
                    MBApplication.getMainActivity(),
                    context.spaceId,
                    null,
                    null,
                    DeepLinkActionConsumer(context, 20),
                    DeepLinkActionConsumer(context, 21)
                )
            }

            else -> context.signalError()
        }
    }

    // Gated on the current network's AMBASSADOR feature flag. Either branch signals the context
    // itself, because showing the fragment completes synchronously.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/ambassador")
    fun launchAmbassador(context: DeepLinkContext)
    {
        Timber.d("Launching Ambassador UI...")

        if (Network.current().isFeatureFlagEnabled(FeatureFlag.AMBASSADOR))
        {
            val levelId = context.ambassadorLevelIdParam
            // Any value of 0 or more counts as a level, so 0 opens LevelDetailFragment for level
            // 0. A value of -1 or less shows the general InviteFragment.
            if (levelId > -1L)
            {
                LevelDetailFragment.create(levelId, context.networkId).show()
            }
            else
            {
                InviteFragment().show()
            }

            context.signalSuccess()
        }
        else
        {
            Timber.w("Network does not have the Ambassador feature enabled. Ignoring link.")
            context.signalError()
        }
    }

    // Only starts the announcement fetch. The two DeepLinkCallback objects receive the success and
    // failure, so the context is signalled from there.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/announcements/{announcement_id}")
    fun launchAnnouncement(context: DeepLinkContext)
    {
        Timber.d("Launching Announcement UI for announcement %s...", context.announcementId)
        NetworkPresenter.getAnnouncement(
            MBApplication.getMainActivity(),
            context.announcementId,
            DeepLinkCallback(context, 12),
            DeepLinkCallback(context, 13)
        )
    }

    // Has no IDs to resolve and nothing to fetch, so success is signalled as soon as the dialog is
    // shown.
    @JvmStatic
    @MNDeepLink(path = "app-already-downloaded")
    fun launchAppAlreadyDownloadedPopup(context: DeepLinkContext)
    {
        Timber.d("Launching 'App Already Downloaded' dialog...")
        DialogUtil.showAppAlreadyDownloadedDialog()
        context.signalSuccess()
    }

    // Passes customFieldScrollIdParam to the fragment unchanged, so a missing parameter reaches
    // create() as-is.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/app-settings/private-responses")
    fun launchAppSettingsPrivateResponses(context: DeepLinkContext)
    {
        Timber.d("Launching Private Responses from App Settings URI")
        SettingsPrivateResponsesFragment.create(context.customFieldScrollIdParam)
            .show()
        context.signalSuccess()
    }

    // Turns the optional scroll parameter into a target. For example, a parameter of 42 becomes
    // CustomField(42), and a missing one becomes None.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/app-settings/profile")
    fun launchAppSettingsProfileEdit(context: DeepLinkContext)
    {
        Timber.d("Launching Profile Edit from App Settings URI")
        val scrollToTarget: ProfileEditScrollTarget = context.customFieldScrollIdParam
            ?.let { ProfileEditScrollTarget.CustomField(it.toLong()) }
            ?: ProfileEditScrollTarget.None

        ProfileEditFragment.create(scrollToTarget)
            .show()
        context.signalSuccess()
    }

    // The feedType string "Content::Articles" picks the articles feed inside the space. Completion
    // is reported through the feed consumer or the callback.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/articles")
    fun launchArticlesList(context: DeepLinkContext)
    {
        Timber.d("Launching Articles List for space %s...", context.spaceId)

        sendNavigationCommand(
            NavigateToFeed(
                spaceId = context.spaceId,
                feedType = "Content::Articles",
                successHandler = DeepLinkFeedConsumer(context, 10),
                errorHandler = DeepLinkCallback(context, 18)
            )
        )
    }

    // Kept for old links. Each hit is reported to the server before the member is fetched, and the
    // consumers take over from there.
    @JvmStatic
    @Deprecated("This schema was replaced by `spaces/{network_id}/conversations/{space_id}`")
    @MNDeepLink(path = "spaces/{network_id}/members/{user_id}/chat")
    fun launchChatMessage(context: DeepLinkContext)
    {
        Timber.d("Launching Chat UI with user %s...", context.userId)
        // The backslash before each $ stops Kotlin string interpolation, so the message holds the
        // literal placeholder text instead of values.
        Log.toServer(
            Log.Label.DEPRECATED_DEEPLINK_ENCOUNTERED,
            "Launching Space Chat for the deprecated deeplink spaces/{\$NETWORK_ID}/members/{\$USER_ID}/chat"
        )
        NetworkPresenter.getMember(
            MBApplication.getMainActivity(),
            context.userId,
            DeepLinkActionConsumer(context, 0),
            DeepLinkActionConsumer(context, 1)
        )
    }

    // Opens a conversation, optionally at a message. The actual loading runs asynchronously, so
    // this function returns before the context is signalled.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/conversations/{space_id}")
    fun launchConversation(context: DeepLinkContext)
    {
        Timber.d(
            "Launching Conversation Space: ${context.spaceId}, Message ID: ${context.messageIdParam}, Reply to ID: ${context.replyToIdParam}..."
        )
        // A refresh is requested only for a conversation already known locally and only when no
        // message ID is given. A cached conversation opened at a message ID gets false, and an
        // unknown conversation also gets false.
        val shouldRefresh = Conversations.findConversationById(context.spaceId) != null
            && !context.hasMessageIdParam()
        // Launched in the main activity's lifecycleScope, so the load is cancelled if that
        // activity is destroyed before it finishes.
        MBApplication.getMainActivity()
            .lifecycleScope
            .launch { DeepLinkConversationLoader(context, shouldRefresh).load() }
    }

    // Pops back to the conversation list, then signals success at once with no fetch.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/conversations")
    fun launchConversations(context: DeepLinkContext)
    {
        Timber.d("Launching Conversations List UI")
        FragmentNavigator.popToConversationListFragment()
        context.signalSuccess()
    }

    // Opens the table of contents for a space. Both tokens may be null when the link carries no
    // invite or referral parameter, and they are forwarded as-is.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/content")
    fun launchCourseContent(context: DeepLinkContext)
    {
        val spaceId = context.spaceId
        val inviteToken = context.inviteTokenParamOrNull
        val referralToken = context.referralTokenParamOrNull
        val successHandler = DeepLinkFeedConsumer(context, 25)
        val errorHandler = DeepLinkActionConsumer(context, 26)

        sendNavigationCommand(
            NavigateToTableOfContents(
                spaceId = spaceId,
                referrerToken = referralToken,
                inviteToken = inviteToken,
                successHandler = successHandler,
                errorHandler = errorHandler
            )
        )
    }

    // NavigateToProfile uses its default arguments and has no handler attached, so success is
    // signalled as soon as the command is sent.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/members/current_user")
    fun launchCurrentMember(context: DeepLinkContext)
    {
        Timber.d("Launching Member Profile UI for current user")
        sendNavigationCommand(NavigateToProfile())
        context.signalSuccess()
    }

    // Fetches the post first. The action consumer handles a loaded post, and the error consumer
    // handles a failed fetch.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/posts/{post_id}/edit")
    fun launchEditArticle(context: DeepLinkContext)
    {
        Timber.d("Launching Edit Article UI for post ${context.postId}...")
        NetworkPresenter.getPost(
            MBApplication.getMainActivity(),
            context.postId,
            DeepLinkActionConsumer(context, 29),
            DeepLinkErrorConsumer(context, 3)
        )
    }

    // Opens the space on its event-page feature. Any invite or referral token from the link rides
    // along with the command.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/event-page")
    fun launchEventPage(context: DeepLinkContext)
    {
        sendNavigationCommand(
            NavigateToSpace(
                spaceId = context.spaceId,
                referrerToken = context.referralTokenParamOrNull,
                inviteToken = context.inviteTokenParamOrNull,
                feature = OwnableSpaceFeature.EVENT_PAGE,
                successHandler = DeepLinkFeedConsumer(context, 4),
                errorHandler = DeepLinkCallback(context, 3)
            )
        )
    }

    // takeIf turns a comment ID of -1 into null, so the command opens the event page without
    // scrolling. An ID such as 57 passes through unchanged.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/event-page/comments/{comment_id}")
    fun launchEventPageComment(context: DeepLinkContext)
    {
        sendNavigationCommand(
            NavigateToSpace(
                spaceId = context.spaceId,
                referrerToken = context.referralTokenParamOrNull,
                inviteToken = context.inviteTokenParamOrNull,
                feature = OwnableSpaceFeature.EVENT_PAGE,
                commentId = context.commentId.takeIf { it > -1L },
                successHandler = DeepLinkFeedConsumer(context, 18),
                errorHandler = DeepLinkCallback(context, 29)
            )
        )
    }

    // Maps the optional tab segment to a feed type for the events screen.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/events/(tab_type)")
    fun launchEventsList(context: DeepLinkContext)
    {
        // Unknown tab types fall back to the upcoming events tab
        val eventTabType = when (context.tabType)
        {
            "yours" -> "yours"
            "nearby" -> "nearby"
            "past" -> "past"
            else -> "upcoming"
        }

        sendNavigationCommand(
            NavigateToEvents(
                spaceId = context.spaceId,
                feedType = eventTabType,
                successHandler = DeepLinkFeedConsumer(context, 19),
                errorHandler = DeepLinkActionConsumer(context, 2)
            )
        )
    }

    // Only the collection ID is needed. The space and network placeholders play no part in the
    // command.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/collections/{collection_id}")
    fun launchFlexSpaceCollection(context: DeepLinkContext)
    {
        sendNavigationCommand(
            NavigateToFlexSpaceCollection(
                flexSpaceCollectionId = context.collectionId,
                successHandler = DeepLinkFeedConsumer(context, 5),
                errorHandler = DeepLinkCallback(context, 6)
            )
        )
    }

    // One handler serves both the network-level and the space-level invite template. The optional
    // tab segment is not read here.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/invite/(tab_type)")
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/invite/(tab_type)")
    fun launchInvite(context: DeepLinkContext)
    {
        Timber.d("Launching Invite to space %s...", context.spaceOrNetworkId())
        // The network ID and the target space-or-network ID are passed separately, so a
        // space-level link still invites within its own network.
        ExternalServiceHelper.invite(
            context.networkId,
            context.spaceOrNetworkId(),
            DeepLinkFeedConsumer(context, 13),
            DeepLinkCallback(context, 24)
        )
    }

    // Fetches the current user's referred members before the accepted screen is shown. Completion
    // goes through the two DeepLinkCallback objects.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/invite-accepted")
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/invite-accepted")
    fun launchInviteAccepted(context: DeepLinkContext)
    {
        Timber.d("Launching Invite Accepted UI...")
        // Uses FragmentNavigator's subscription handler rather than the main activity. The request
        // asks for page FIRST_PAGE_REFERRED_MEMBERS (1) with a page size of
        // REFERRED_MEMBERS_TO_SHOW_ON_INVITE_ACCEPTED (1), so at most one member is returned.
        NetworkPresenter.getReferredMembers(
            FragmentNavigator.getSubscriptionHandler(),
            User.current().id,
            context.spaceOrNetworkId(),
            FIRST_PAGE_REFERRED_MEMBERS,
            REFERRED_MEMBERS_TO_SHOW_ON_INVITE_ACCEPTED,
            DeepLinkCallback(context, 20),
            DeepLinkCallback(context, 21)
        )
    }

    // Unlike launchAmbassador, this route requires a level ID. If either the feature flag or the
    // level ID check fails, the link signals an error instead of falling back to InviteFragment.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/invite/levels/{level_id}")
    fun launchLevelRewardDetails(context: DeepLinkContext)
    {
        Timber.d("Launching Level Reward UI...")

        if (Network.current().isFeatureFlagEnabled(FeatureFlag.AMBASSADOR)
            && context.hasAmbassadorLevelId)
        {
            LevelDetailFragment.create(context.ambassadorLevelId, context.networkId).show()
            context.signalSuccess()
        }
        else
        {
            Timber.w("Network does not have the Ambassador feature enabled. Ignoring link.")
            context.signalError()
        }
    }

    // Force-fetches the live space. Success and the unauthorised case are each handed to their own
    // callback.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/live_spaces/{space_id}")
    fun launchLiveBroadcast(context: DeepLinkContext)
    {
        Timber.d("Launching Live Broadcast for space ${context.spaceId}")
        // A link without a usable space ID fails immediately instead of issuing a fetch.
        if(context.hasSpaceId)
        {
            LiveSpace.forceFetch(
                activity = MBApplication.getMainActivity(),
                spaceId = context.spaceId,
                successCallback = DeepLinkCallback(context, 15),
                unauthorizedHint = DeepLinkCallback(context, 22)
            )
        }
        else
        {
            context.signalError()
        }
    }

    // Fetches the member profile. The action consumers decide what to show, or report the error if
    // the fetch fails.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/members/{user_id}")
    fun launchMember(context: DeepLinkContext)
    {
        Timber.d("Launching Member Profile UI for user %s...", context.userId)
        NetworkPresenter.getMember(
            MBApplication.getMainActivity(),
            context.userId,
            DeepLinkActionConsumer(context, 3),
            DeepLinkActionConsumer(context, 4)
        )
    }

    // Fetches the member by user ID only. The space ID is logged here but not sent with this
    // request.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/members/{user_id}/events")
    fun launchMemberEventList(context: DeepLinkContext)
    {
        Timber.d(
            "Launching Member Event List for space %s and user %s...",
            context.spaceId,
            context.userId
        )
        NetworkPresenter.getMember(
            MBApplication.getMainActivity(),
            context.userId,
            DeepLinkActionConsumer(context, 14),
            DeepLinkActionConsumer(context, 23)
        )
    }

    // Game Center has no route of its own here, so the link lands on the profile fragment and
    // signals success at once.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/gamification/game_center")
    fun launchMemberGameCenter(context: DeepLinkContext)
    {
        Timber.d("Launching Member's Your Profile Screen focusing on Game Center")
        FragmentNavigator.popToProfileFragment()
        context.signalSuccess()
    }

    // Maps the optional tab segment to a member list type. "nearby" maps to NEAR_YOU, and a
    // missing or unknown tab gives null, which is passed to the command as the type.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/members/(tab_type)")
    fun launchMemberList(context: DeepLinkContext)
    {
        val tabType = when (context.tabType)
        {
            "top" -> SpaceMembersFragment.MemberListType.TOP
            "all" -> SpaceMembersFragment.MemberListType.ALL
            "explore" -> SpaceMembersFragment.MemberListType.EXPLORE
            "newest" -> SpaceMembersFragment.MemberListType.NEWEST
            "nearby" -> SpaceMembersFragment.MemberListType.NEAR_YOU
            else -> null
        }

        sendNavigationCommand(
            NavigateToMembersDirectory(
                spaceId = context.spaceId,
                type = tabType,
                successHandler = DeepLinkFeedConsumer(context, 8),
                errorHandler = DeepLinkCallback(context, 14)
            )
        )
    }

    // Fetches the members attached to a notification. The two action consumers handle the result.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/notifications/{notification_id}/members")
    fun launchMembersNotification(context: DeepLinkContext)
    {
        Timber.d("Launching Members Notification with notification %s...", context.notificationId)
        NetworkPresenter.getNotificationMembers(
            MBApplication.getMainActivity(),
            context.notificationId,
            DeepLinkActionConsumer(context, 10),
            DeepLinkActionConsumer(context, 11)
        )
    }

    // Needs no user session. The deferred link is cleared first, and success is signalled whether
    // or not the onboarding flow is active.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}", requiresUserSession = false)
    fun launchNetwork(context: DeepLinkContext)
    {
        DeepLinkManager.clearDeferredLink()
        // Carries the link's invite details over to an active external onboarding flow
        BelroVo.takeIf { it.isActive }
            ?.userCredentials
            ?.let {
                when
                {
                    // Overwrites both credential fields on either branch. An empty invite resets
                    // them to an empty token and false, so no earlier link's values remain in the
                    // active flow.
                    !context.inviteData.isEmpty() ->
                    {
                        it.inviteToken = context.inviteData.token
                        it.isSkipNetworkPayment = context.inviteData.skipNetworkPayment
                    }

                    else ->
                    {
                        it.inviteToken = ""
                        it.isSkipNetworkPayment = false
                    }
                }
            }
        context.signalSuccess()
    }

    // For a network-level link, the launcher is called directly with Network.current() and no
    // fetch is made. Otherwise the space is refreshed first, and ScreenCallbackDispatcher hands
    // the refreshed result to the same launcher.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/articles/new")
    fun launchNewArticle(context: DeepLinkContext)
    {
        Timber.d("Launching New Article UI for space %s...", context.spaceId)

        val launch = DeepLinkActionConsumer(context, 22)

        when
        {
            context.spaceIdSameAsNetworkId() -> launch.accept(Network.current())
            else -> OwnableSpace.refresh(
                MBApplication.getMainActivity(),
                context.spaceId,
                ScreenCallbackDispatcher(launch, 17),
                DeepLinkActionConsumer(context, 24)
            )
        }
    }

    // Same two-way split as launchNewArticle: call the launcher directly on the current network,
    // or refresh the space first and dispatch the result to the launcher.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/events/new")
    fun launchNewEvent(context: DeepLinkContext)
    {
        Timber.d("Launching New Event UI for space %s...", context.spaceId)

        val launch = DeepLinkActionConsumer(context, 27)

        when
        {
            context.spaceIdSameAsNetworkId() -> launch.accept(Network.current())
            else -> OwnableSpace.refresh(
                MBApplication.getMainActivity(),
                context.spaceId,
                ScreenCallbackDispatcher(launch, 18),
                DeepLinkActionConsumer(context, 28)
            )
        }
    }

    // Needs no user session. It begins network creation through BelroVo's navigator and signals
    // success straight away.
    @JvmStatic
    @MNDeepLink(path = "spaces/new", requiresUserSession = false)
    fun launchNewNetwork(context: DeepLinkContext)
    {
        Timber.d("Launching New Network Flow...")
        BelroVo.navigator.beginNetworkCreate()
        context.signalSuccess()
    }

    // Follows the same network-or-refresh split as the article and event routes, but uses
    // DeepLinkCallback objects as the launcher and the error handler.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/posts/new")
    fun launchNewPost(context: DeepLinkContext)
    {
        Timber.d("Launching New Post UI for space %s...", context.spaceId)

        val launch = DeepLinkCallback(context, 4)

        when
        {
            context.spaceIdSameAsNetworkId() -> launch.accept(Network.current())
            else -> OwnableSpace.refresh(
                MBApplication.getMainActivity(),
                context.spaceId,
                ScreenCallbackDispatcher(launch, 15),
                DeepLinkCallback(context, 5)
            )
        }
    }

    // Same split as launchNewPost, with DeepLinkCallback objects for the launcher and the refresh
    // error.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/questions/new")
    fun launchNewQuestion(context: DeepLinkContext)
    {
        Timber.d("Launching New Question UI for space %s...", context.spaceId)

        val launch = DeepLinkCallback(context, 7)

        when
        {
            context.spaceIdSameAsNetworkId() -> launch.accept(Network.current())
            else -> OwnableSpace.refresh(
                MBApplication.getMainActivity(),
                context.spaceId,
                ScreenCallbackDispatcher(launch, 16),
                DeepLinkCallback(context, 9)
            )
        }
    }

    // Pops to the notifications fragment and signals success with no fetch.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/notifications")
    fun launchNotifications(context: DeepLinkContext)
    {
        Timber.d("Launching Notifications UI")
        FragmentNavigator.popToNotificationsFragment()
        context.signalSuccess()
    }

    // A network-level link is handled synchronously and signalled here. A space-level link
    // refreshes the space, and the action consumers finish it.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/sections/{pinned_type}")
    fun launchPinnedItemsList(context: DeepLinkContext)
    {
        Timber.d("Launching Pinned Items List (%s) for space %s...", context.pinnedType, context.spaceId)

        when
        {
            context.spaceIdSameAsNetworkId() ->
            {
                // The welcome case shows the checklist instead of a pinned feed. Any other pinned
                // type is passed to PinnedFeedFragment as a string together with the current
                // network.
                if (context.pinnedTypeAsWelcome()) WelcomeChecklistFragment.create().show()
                else PinnedFeedFragment.create(Network.current(), context.pinnedType).show()

                context.signalSuccess()
            }

            else -> OwnableSpace.refresh(
                MBApplication.getMainActivity(),
                context.spaceId,
                successCallback = DeepLinkActionConsumer(context, 8),
                errorCallback = DeepLinkActionConsumer(context, 9)
            )
        }
    }

    // Both templates land here. The only difference is the buy flag, which is derived from the
    // original URI rather than from which template matched.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/bundles/{bundle_id}/buy", canPathSupportWebRedirect = true)
    @MNDeepLink(path = "spaces/{network_id}/bundles/{bundle_id}", canPathSupportWebRedirect = true)
    fun launchPlanAbout(context: DeepLinkContext)
    {
        Timber.d("Fetching bundle to launch web page or plan about UI for bundle %s...", context.bundleId)

        // Fetches the full bundle along with any bundle invite token. The conversation consumer
        // gets the buy flag and chooses between the web page and the plan screen.
        PaymentUtils.fetchFullBundle(
            context.bundleId,
            context.bundleInviteTokenParam,
            BundleConversationConsumer(
                context,
                StringUtils.containsIgnoreCase(context.originalUri, BUY_PATH_SEGMENT),
                1
            ),
            DeepLinkCallback(context, 26)
        )
    }

    // Serves links to bundles on an external network without requiring a session. A user who
    // already holds a token for that network is refused instead of being sent to purchase.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/external_bundles/{bundle_id}", canPathSupportWebRedirect = true, requiresUserSession = false)
    @MNDeepLink(path = "spaces/{network_id}/external_bundles/{bundle_id}/buy", canPathSupportWebRedirect = true, requiresUserSession = false)
    fun launchPlanAboutExternal(context: DeepLinkContext)
    {
        Timber.d("Launching Plan About UI or web page for external bundle %s...", context.bundleId)

        when
        {
            // For example, if the user is already signed in to the linked network, the error
            // carries the localised existing-user message and no bundle fetch is made.
            AppSession.hasUserToken(context.networkId) ->
            {
                val error: CommandError = CommandError.genericClientError(
                    TechDebt.resolveString(
                        R.string.deep_link_existing_user_on_external_network_error
                    )
                )
                context.signalError(error)
            }
            else ->
            {
                // Reached only when there is no stored user token for the link's network. The rest
                // mirrors launchPlanAbout, apart from the consumer's integer argument.
                PaymentUtils.fetchFullBundle(
                    context.bundleId,
                    context.bundleInviteTokenParam,
                    BundleConversationConsumer(
                        context,
                        StringUtils.containsIgnoreCase(context.originalUri, BUY_PATH_SEGMENT),
                        0
                    ),
                    DeepLinkCallback(context, 16),
                )
            }
        }
    }

    // Fetches the bundle by network and bundle ID, with the optional bundle invite token. The two
    // action consumers finish the link.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/bundles/{bundle_id}/products")
    fun launchPlanProductList(context: DeepLinkContext)
    {
        Timber.d("Launching Plan Product List for bundle %s...", context.bundleId)
        NetworkPresenter.getBundle(
            MBApplication.getMainActivity(),
            context.networkId,
            context.bundleId,
            context.bundleInviteTokenParam,
            DeepLinkActionConsumer(context, 17),
            DeepLinkActionConsumer(context, 18)
        )
    }

    // All four templates, both the questions and the polls forms, open the same
    // "Content::Questions" feed on the space, or on the network when no space is given.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/questions")
    @MNDeepLink(path = "spaces/{network_id}/polls")
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/questions")
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/polls")
    fun launchPollsList(context: DeepLinkContext)
    {
        Timber.d(
            "Launching Questions/Polls List for space %s...",
            context.spaceOrNetworkId()
        )

        sendNavigationCommand(
            NavigateToFeed(
                spaceId = context.spaceOrNetworkId(),
                feedType = "Content::Questions",
                successHandler = DeepLinkFeedConsumer(context, 7),
                errorHandler = DeepLinkCallback(context, 11)
            )
        )
    }

    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/posts/{post_id}")
    fun launchPost(context: DeepLinkContext)
    {
        Timber.d(
            "Launching Post Detail UI for post %s...",
            context.postId
        )

        // The selection builder only takes effect when go() is called, so every with call must
        // come before it. The course refresh is always forced for this route.
        ContentController
            .selectPostId(context.postId)
            .withForceRefreshCourse(true)
            .withInstanceIndex(context.hasInstanceIndexParam().iff(context.instanceIndexParam, String.empty()))
            .withSuccessHandler(DeepLinkFeedConsumer(context, 3))
            .withErrorHandler(DeepLinkCallback(context, 2))
            .go()
    }

    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/posts/{post_id}/children")
    fun launchPostChildren(context: DeepLinkContext)
    {
        Timber.d("Launching Post Children UI for post %s...", context.postId)

        // Besides forcing the course refresh, this route scrolls to course material. Errors go to
        // a DeepLinkErrorConsumer rather than a callback.
        ContentController
            .selectPostId(context.postId)
            .withScrollToCourseMaterial()
            .withForceRefreshCourse(true)
            .withSuccessHandler(DeepLinkFeedConsumer(context, 26))
            .withErrorHandler(DeepLinkErrorConsumer(context, 1))
            .go()
    }

    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/posts/{post_id}/comments/{comment_id}")
    fun launchPostComment(context: DeepLinkContext)
    {
        Timber.d("Launching Post Detail UI for post %s and comment %s...",
            context.postId, context.commentId
        )

        // The comment ID from the path is handed to the builder so that the detail screen scrolls
        // to that comment once the post is selected.
        ContentController
            .selectPostId(context.postId)
            .withForceRefreshCourse(true)
            .withScrollToCommentId(context.commentId)
            .withSuccessHandler(DeepLinkFeedConsumer(context, 15))
            .withErrorHandler(DeepLinkActionConsumer(context, 5))
            .go()
    }

    // Shows the saved-posts fragment and signals success immediately.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/current_user/saved_posts")
    fun launchSavedPostsList(context: DeepLinkContext)
    {
        Timber.d("Launching Bookmarks List...")
        SavedPostsFragment.create()
            .show()
        context.signalSuccess()
    }

    // A network-level link opens search directly, passing the space ID, which equals the network
    // ID here, and the optional search term. A space-level link refreshes the space first and lets
    // the action consumers finish.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/search")
    fun launchSearch(context: DeepLinkContext)
    {
        when
        {
            context.spaceIdSameAsNetworkId() ->
            {
                SearchFragment.create(context.spaceId, context.searchParam)
                    .show()
                context.signalSuccess()
                Timber.d("Launching Search with an optional search term: ${context.searchParam}")
            }

            else -> OwnableSpace.refresh(
                MBApplication.getMainActivity(),
                context.spaceId,
                DeepLinkActionConsumer(context, 13),
                DeepLinkActionConsumer(context, 15)
            )
        }
    }

    // Opens the discovery gallery through a navigation command. It has no network-level special
    // case.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/search/gallery")
    fun launchSearchGallery(context: DeepLinkContext)
    {
        sendNavigationCommand(
            NavigateToDiscovery(
                spaceId = context.spaceId,
                successHandler = DeepLinkFeedConsumer(context, 14),
                errorHandler = DeepLinkCallback(context, 25)
            )
        )
    }

    // Shows the root settings fragment and signals success immediately.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/app-settings")
    fun launchSettingsApp(context: DeepLinkContext)
    {
        Timber.d("Launching Application Settings UI")
        FragmentNavigator.showFragment(SettingsRootFragment())
        context.signalSuccess()
    }

    // Opens the network admin web UI. The wildcard remainder is forwarded as the settings path
    // even when it is empty, along with the web-safe query parameters.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/admin/*")
    @MNDeepLink(path = "spaces/{network_id}/settings/*")
    fun launchSettingsNetwork(context: DeepLinkContext)
    {
        when
        {
            context.wildcardPath.isNotEmpty() -> Timber.d("Launching Network Admin Path: %s", context.wildcardPath)
            else -> Timber.d("Launching Network Admin")
        }
        // Both the success and the error slots receive a DeepLinkFeedConsumer, each built from the
        // same context.
        WebUiNavigator.inNetwork()
            .settingsPath(context.wildcardPath)
            .withQueryParameters(context.webSafeQueryParams)
            .show(DeepLinkFeedConsumer(context, 16), DeepLinkFeedConsumer(context, 17))
    }

    // Shows the notification settings fragment and signals success immediately.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/app-settings/notifications")
    fun launchSettingsNotifications(context: DeepLinkContext)
    {
        Timber.d("Launching Notification Settings UI")
        FragmentNavigator.showFragment(SettingsNotificationsFragment.create())
        context.signalSuccess()
    }

    // Only a success consumer is passed to launchPlanInfo. Completion depends on PaymentController
    // calling it.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/app-settings/purchase-summary/bundles/{bundle_id}")
    fun launchSettingsPlanDetail(context: DeepLinkContext)
    {
        Timber.d("Launching Plan Detail Settings UI for bundle %s", context.bundleId)
        PaymentController.launchPlanInfo(context.bundleId, DeepLinkFeedConsumer(context, 20))
    }

    // Opens the purchase summary. As with plan detail, only a success consumer is supplied.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/app-settings/purchase-summary")
    fun launchSettingsPurchases(context: DeepLinkContext)
    {
        Timber.d("Launching Purchase Summary Settings UI")
        PaymentController.launchPurchases(DeepLinkFeedConsumer(context, 27))
    }

    // The legacy subscription path reuses the purchases route with the same context, so both links
    // behave the same.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/app-settings/subscription")
    fun launchSettingsPurchasesLegacy(context: DeepLinkContext)
    {
        Timber.d("Redirecting legacy link to non-legacy route...")
        launchSettingsPurchases(context)
    }

    // The space is always refreshed here, even when it matches the network. The action consumers
    // handle what the admin screen needs, including the wildcard path.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/admin/*")
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/settings/*")
    fun launchSettingsSpace(context: DeepLinkContext)
    {
        when
        {
            context.wildcardPath.isNotEmpty() ->
                Timber.d(
                    "Launching Space (%s) Admin Path: %s",
                    context.spaceId,
                    context.wildcardPath
                )

            else ->
                Timber.d("Launching Space Admin for space %s", context.spaceId)
        }
        OwnableSpace.refresh(
            MBApplication.getMainActivity(),
            context.spaceId,
            successCallback = DeepLinkActionConsumer(context, 6),
            errorCallback = DeepLinkActionConsumer(context, 7)
        )
    }

    // The same subscription handler is used for the referral-link request and is also given to
    // SwitchingConsumer along with the context.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/share")
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/share")
    fun launchSharePrompt(context: DeepLinkContext)
    {
        Timber.d("Launching Share Card for space %s...", context.spaceOrNetworkId())
        val subscriptionHandler: SubscriptionHandler = FragmentNavigator.getSubscriptionHandler()
        NetworkPresenter.getReferralLink(
            subscriptionHandler,
            context.spaceOrNetworkId(),
            SwitchingConsumer(subscriptionHandler, context),
            DeepLinkErrorConsumer(context, 0)
        )
    }

    // Opens the "Content::Posts" feed for the space, or for the network on the network-level
    // template.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/simple_posts")
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/simple_posts")
    fun launchSimplePostsList(context: DeepLinkContext)
    {
        Timber.d("Launching Simple Posts List for space %s...", context.spaceOrNetworkId())
        sendNavigationCommand(
            NavigateToFeed(
                spaceId = context.spaceOrNetworkId(),
                feedType = "Content::Posts",
                successHandler = DeepLinkFeedConsumer(context, 11),
                errorHandler = DeepLinkCallback(context, 19)
            )
        )
    }

    // The plain space link sends NavigateToSpace without a feature, so the command's default view
    // is used.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}")
    fun launchSpace(context: DeepLinkContext)
    {
        sendNavigationCommand(
            NavigateToSpace(
                spaceId = context.spaceId,
                referrerToken = context.referralTokenParamOrNull,
                inviteToken = context.inviteTokenParamOrNull,
                successHandler = DeepLinkFeedConsumer(context, 1),
                errorHandler = DeepLinkCallback(context, 8)
            )
        )
    }

    // Opens the about popup for the space, or for the network when the template has no space
    // segment. The builder runs only once go() is called.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/about")
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/about")
    fun launchSpaceAbout(context: DeepLinkContext)
    {
        Timber.d("Launching Space About for Space %s...", context.spaceOrNetworkId())

        ContentController
            .selectSpaceIdForAboutPopup(context.spaceOrNetworkId())
            .withSuccessHandler(DeepLinkFeedConsumer(context, 9))
            .withErrorHandler(DeepLinkCallback(context, 17))
            .go()
    }

    // Kept for old links. It reports the hit to the server, then reuses launchConversation, so the
    // space ID is treated as a conversation ID.
    @JvmStatic
    @Deprecated("This schema was replaced by `spaces/{network_id}/conversations/{space_id}`")
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/chat")
    fun launchSpaceChat(context: DeepLinkContext)
    {
        Timber.d("Launching Space Chat for %s...", context.spaceId)
        Log.toServer(
            Log.Label.DEPRECATED_DEEPLINK_ENCOUNTERED,
            "Launching Space Chat for the deprecated deeplink spaces/{\$NETWORK_ID}/spaces/{\$SPACE_ID}/chat"
        )
        DeepLinkRouter.launchConversation(context)
    }

    // Opens the discovery feature through NavigateToSpace, using the network ID when the link has
    // no space segment.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/discovery")
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/discovery")
    fun launchSpaceDiscovery(context: DeepLinkContext)
    {
        Timber.d("Launching Discovery for space %s...", context.spaceOrNetworkId())

        sendNavigationCommand(
            NavigateToSpace(
                spaceId = context.spaceOrNetworkId(),
                referrerToken = context.referralTokenParamOrNull,
                inviteToken = context.inviteTokenParamOrNull,
                feature = OwnableSpaceFeature.DISCOVERY,
                successHandler = DeepLinkFeedConsumer(context, 21),
                errorHandler = DeepLinkActionConsumer(context, 12)
            )
        )
    }

    // NavigateToFeed is sent without a feedType, so the command's default feed is shown. Invite
    // and referral tokens are forwarded.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/feed")
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/feed")
    fun launchSpaceFeed(context: DeepLinkContext)
    {
        Timber.d("Launching Feed for space %s...", context.spaceOrNetworkId())

        sendNavigationCommand(
            NavigateToFeed(
                spaceId = context.spaceOrNetworkId(),
                referrerToken = context.referralTokenParamOrNull,
                inviteToken = context.inviteTokenParamOrNull,
                successHandler = DeepLinkFeedConsumer(context, 6),
                errorHandler = DeepLinkCallback(context, 10)
            )
        )
    }

    // Same as launchSpace, except that it selects the hashtag feature.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/hashtags")
    fun launchSpaceHashtab(context: DeepLinkContext)
    {
        sendNavigationCommand(
            NavigateToSpace(
                spaceId = context.spaceId,
                referrerToken = context.referralTokenParamOrNull,
                inviteToken = context.inviteTokenParamOrNull,
                feature = OwnableSpaceFeature.HASHTAB,
                successHandler = DeepLinkFeedConsumer(context, 12),
                errorHandler = DeepLinkCallback(context, 23)
            )
        )
    }

    // Opens the space on its page feature. Failures go to a DeepLinkActionConsumer instead of a
    // callback.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/page")
    fun launchSpacePage(context: DeepLinkContext)
    {
        sendNavigationCommand(
            NavigateToSpace(
                spaceId = context.spaceId,
                referrerToken = context.referralTokenParamOrNull,
                inviteToken = context.inviteTokenParamOrNull,
                feature = OwnableSpaceFeature.SPACE_PAGE,
                successHandler = DeepLinkFeedConsumer(context, 22),
                errorHandler = DeepLinkActionConsumer(context, 16)
            )
        )
    }

    // The comment ID is passed positionally after named arguments, which Kotlin accepts only
    // because it sits in that parameter's own position. A value of -1 becomes null, so no comment
    // is targeted.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/spaces/{space_id}/page/comments/{comment_id}")
    fun launchSpacePageComment(context: DeepLinkContext)
    {
        sendNavigationCommand(
            NavigateToSpace(
                spaceId = context.spaceId,
                referrerToken = context.referralTokenParamOrNull,
                inviteToken = context.inviteTokenParamOrNull,
                feature = OwnableSpaceFeature.SPACE_PAGE,
                context.commentId.takeIf { it > -1L },
                successHandler = DeepLinkFeedConsumer(context, 24),
                errorHandler = DeepLinkActionConsumer(context, 25)
            )
        )
    }

    // Finalises imported subscriptions when the link carries a verification token. A link without
    // one is treated as complete and signals success with no request.
    @JvmStatic
    @MNDeepLink(path = "spaces/{network_id}/migrations/customers/verify")
    fun verifyEmail(context: DeepLinkContext)
    {
        val verificationToken = context.verificationToken
        if (verificationToken != null)
        {
            NetworkPresenter.finalizeImportedSubscriptions(
                MBApplication.getMainActivity(),
                verificationToken,
                DeepLinkCallback(context, 27),
                DeepLinkCallback(context, 28)
            )
        }
        else
        {
            context.signalSuccess()
        }
    }
}
