package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The signed-in user as the server sends it.
 */
data class UserData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("email") var email: String = "",
    @SerializedName("first_name") var firstName: String = "",
    @SerializedName("last_name") var lastName: String = "",
    @SerializedName("avatar_url") var avatarUrl: String = "",
    @SerializedName("default_avatar") var isDefaultAvatar: Boolean = true,
    @SerializedName("introduction_id") var introductionId: Long? = null,
    @SerializedName("introduction_text") var introductionText: String = "",
    @SerializedName("custom_landing_space_id") var customLandingSpaceId: Long? = null,
    @SerializedName("host") var isHost: Boolean = false,
    @SerializedName("can_network_invite") var canNetworkInvite: Boolean = false,
    @SerializedName("used_intercom") var usedIntercom: Boolean = false,
    @SerializedName("private_chat_enabled") var privateChatEnabled: Boolean = true,
    @SerializedName("gif_autoplay") var gifAutoplay: Boolean = true,
    @SerializedName("latitude") var latitude: Double? = null,
    @SerializedName("longitude") var longitude: Double? = null,
    @SerializedName("notification_disabled_space_ids") var notificationDisabledSpaceIds: MutableList<Long> = mutableListOf(),
    @SerializedName("pending_bundle_ids") var pendingBundleIds: MutableList<Long> = mutableListOf(),
    @SerializedName("commented_post_ids") var commentedPostIds: MutableList<Long> = mutableListOf(),
    // The user's answers to polls, by post id.
    @SerializedName("poll_answers") var pollAnswers: MutableMap<Long, UserPollData> = mutableMapOf(),
    @SerializedName("ambassador_new_level_reached") var ambassadorNewLevelReached: Boolean = false,
    @SerializedName("show_welcome_checklist_detail") var showWelcomeChecklistDetail: Boolean = false,
    @SerializedName("needs_payment_authorization") var needsPaymentAuthorization: Boolean = false,
    @SerializedName("apple_subscription_active") var hasActiveAppleSubscription: Boolean = false,
    @SerializedName("apple_subscription_past_due") var isPastDueSubscriptionApple: Boolean = false,
    @SerializedName("network_subscription_expiring_soon") var isNetworkSubscriptionExpiringSoon: Boolean = false,
    @SerializedName("greeting_popup_url") var greetingPopupUrl: String = "",
    // A token the server issues with the user when it opens a new session (a network's creation).
    @SerializedName("new_user_token") var newUserToken: String = "",
    @SerializedName("text_custom_fields") var textCustomFields: MutableMap<String, String> = mutableMapOf(),
) : Serializable
