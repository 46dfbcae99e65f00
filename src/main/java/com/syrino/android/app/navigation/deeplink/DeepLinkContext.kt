package com.syrino.android.app.navigation.deeplink

import android.net.Uri
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.InviteData
import timber.log.Timber

/**
 * One link being handled: its path fields (matched from the handler's path template), its query
 * parameters, and the consumer that learns how handling ended. A handler reports the end with
 * [signalSuccess] or [signalError].
 */
class DeepLinkContext(
    val originalUri: String,
    private val fields: Map<String, String>,
    private val queryParams: Map<String, String>,
    @get:JvmName("wildcardPath") val wildcardPath: String = "",
    private val canPathSupportWebRedirect: Boolean = false,
    private val callback: MNConsumer<in DeepLinkResult>? = null,
)
{
    private fun field(name: String): String? = fields[name]

    private fun idField(name: String): Long = field(name)?.toLongOrNull() ?: -1L

    // The query's parameters; the invite token can be cleared (an invite that failed to load).
    private val params = HashMap(queryParams)

    private fun param(name: String): String? = params[name]?.takeIf { it.isNotEmpty() }

    val networkId: Long get() = idField(FIELD_NETWORK_ID)

    val spaceId: Long
        @JvmName("spaceId") get() = idField(FIELD_SPACE_ID)

    fun getSpaceId(): Long = spaceId

    val hasSpaceId: Boolean get() = spaceId > -1L

    fun spaceIdSameAsNetworkId(): Boolean = spaceId == networkId

    /** The space the link names, or the network itself on a network-level link. */
    fun spaceOrNetworkId(): Long = if (hasSpaceId) spaceId else networkId

    val userId: Long get() = idField(FIELD_USER_ID)

    val postId: Long
        @JvmName("postId") get() = idField(FIELD_POST_ID)

    fun getPostId(): Long = postId

    val commentId: Long get() = idField(FIELD_COMMENT_ID)

    val bundleId: Long get() = idField(FIELD_BUNDLE_ID)

    val collectionId: Long get() = idField(FIELD_COLLECTION_ID)

    val notificationId: Long get() = idField(FIELD_NOTIFICATION_ID)

    val announcementId: Long get() = idField(FIELD_ANNOUNCEMENT_ID)

    val ambassadorLevelId: Long get() = idField(FIELD_AMBASSADOR_LEVEL_ID)

    val hasAmbassadorLevelId: Boolean get() = ambassadorLevelId > -1L

    /** The level named in the query (?level_id=), or -1 when there is none. */
    val ambassadorLevelIdParam: Long get() = param(PARAM_LEVEL_ID)?.toLongOrNull() ?: -1L

    val tabType: String? get() = field(FIELD_TAB_TYPE)

    val pinnedType: String
        @JvmName("pinnedType") get() = field(FIELD_PINNED_TYPE).orEmpty()

    fun getPinnedType(): String = pinnedType

    /** True when the pinned section is the welcome checklist. */
    fun pinnedTypeAsWelcome(): Boolean = pinnedType.equals(PINNED_TYPE_WELCOME, ignoreCase = true)

    fun getWildcardPath(): String = wildcardPath

    val inviteTokenParamOrNull: String? get() = param(PARAM_INVITE_TOKEN)

    val inviteTokenParam: String get() = inviteTokenParamOrNull.orEmpty()

    val referralTokenParamOrNull: String? get() = param(PARAM_REFERRAL_TOKEN)

    val bundleInviteTokenParam: String?
        @JvmName("bundleInviteTokenParam") get() = param(PARAM_BUNDLE_TOKEN)

    fun getBundleInviteTokenParam(): String? = bundleInviteTokenParam

    val inviteId: String get() = param(PARAM_INVITE_ID).orEmpty()

    /** The invitation that the link's invite token stands for, once it has been loaded. */
    var inviteData: InviteData = InviteData()

    fun clearInviteToken()
    {
        params.remove(PARAM_INVITE_TOKEN)
    }

    val verificationToken: String? get() = param(PARAM_VERIFICATION_TOKEN)

    /** The custom field to scroll to (?custom_field_id=). */
    val customFieldScrollIdParam: String? get() = param(PARAM_CUSTOM_FIELD_ID)

    /** The message that a conversation link opens at (?message_id=). */
    val messageIdParam: Long?
        @JvmName("messageIdParam") get() = param(PARAM_MESSAGE_ID)?.toLongOrNull()

    fun getMessageIdParam(): Long? = messageIdParam

    fun hasMessageIdParam(): Boolean = messageIdParam != null

    val replyToIdParam: Long?
        @JvmName("replyToIdParam") get() = param(PARAM_REPLY_TO_ID)?.toLongOrNull()

    fun getReplyToIdParam(): Long? = replyToIdParam

    val instanceIndexParam: String get() = param(PARAM_INSTANCE_INDEX).orEmpty()

    fun hasInstanceIndexParam(): Boolean = param(PARAM_INSTANCE_INDEX) != null

    val searchParam: String?
        @JvmName("searchParam") get() = param(PARAM_SEARCH)

    fun getSearchParam(): String? = searchParam

    /** The query parameters that may go on to a web page: all but the tokens. */
    val webSafeQueryParams: Map<String, String>
        @JvmName("webSafeQueryParams") get() = queryParams.filterKeys { it !in PRIVATE_PARAMS }

    fun getWebSafeQueryParams(): Map<String, String> = webSafeQueryParams

    /** True when the handler allows it and the link is a web address that a browser can open. */
    fun canLaunchDeepLinkInBrowser(): Boolean =
        canPathSupportWebRedirect && Uri.parse(originalUri).scheme.let { it == "http" || it == "https" }

    fun launchInBrowser()
    {
        AppUtil.launchBrowserExclusive(originalUri)
    }

    fun signalSuccess()
    {
        Timber.d("Deep link handled: %s", originalUri)
        callback?.accept(DeepLinkResult.success())
    }

    @JvmOverloads
    fun signalError(error: CommandError? = null)
    {
        Timber.w("Deep link failed: %s (%s)", originalUri, error?.message)
        callback?.accept(DeepLinkResult.handlerError(error))
    }

    companion object
    {
        // The path fields, as DeepLinkRouter's templates name them.
        const val FIELD_NETWORK_ID = "network_id"
        const val FIELD_SPACE_ID = "space_id"
        const val FIELD_USER_ID = "user_id"
        const val FIELD_POST_ID = "post_id"
        const val FIELD_COMMENT_ID = "comment_id"
        const val FIELD_BUNDLE_ID = "bundle_id"
        const val FIELD_COLLECTION_ID = "collection_id"
        const val FIELD_NOTIFICATION_ID = "notification_id"
        const val FIELD_ANNOUNCEMENT_ID = "announcement_id"
        const val FIELD_AMBASSADOR_LEVEL_ID = "level_id"
        const val FIELD_TAB_TYPE = "tab_type"
        const val FIELD_PINNED_TYPE = "pinned_type"

        const val PARAM_INVITE_TOKEN = "invite_token"
        const val PARAM_REFERRAL_TOKEN = "referral_token"
        const val PARAM_BUNDLE_TOKEN = "bundle_token"
        const val PARAM_INVITE_ID = "invite_id"
        const val PARAM_VERIFICATION_TOKEN = "verification_token"
        const val PARAM_CUSTOM_FIELD_ID = "custom_field_id"
        const val PARAM_MESSAGE_ID = "message_id"
        const val PARAM_REPLY_TO_ID = "reply_to_id"
        const val PARAM_INSTANCE_INDEX = "instance_index"
        const val PARAM_SEARCH = "search"
        const val PARAM_LEVEL_ID = "level_id"

        const val PINNED_TYPE_WELCOME = "welcome"

        private val PRIVATE_PARAMS = setOf(
            PARAM_INVITE_TOKEN, PARAM_REFERRAL_TOKEN, PARAM_BUNDLE_TOKEN, PARAM_VERIFICATION_TOKEN
        )

        /** The bundle token of the last bundle link opened, for a purchase that it leads to. */
        val bundleTokenOrNull: String?
            @JvmName("bundleTokenOrNull") get() = lastBundleToken

        @JvmStatic
        fun getBundleTokenOrNull(): String? = lastBundleToken

        internal var lastBundleToken: String? = null
    }
}
