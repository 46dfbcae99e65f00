package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The app's configuration as the server sends it: links and tuning values.
 */
data class AppConfigData(
    @SerializedName("help_page_link") var helpPageLink: String = "",
    @SerializedName("report_problem_link") var reportProblemLink: String = "",
    @SerializedName("privacy_policy_link") var privacyPolicyLink: String = "",
    @SerializedName("subscription_apple_manage_link") var subscriptionAppleManageLink: String = "",
    @SerializedName("sync_calendar_link") var syncCalendarLink: String = "",
    @SerializedName("chat_separator_seconds") var chatSeparatorSeconds: Long = 3600,
    @SerializedName("chat_set_gap_seconds") var chatSetGapSeconds: Long = 300,
    @SerializedName("last_seen_feed_ids_cap") var lastSeenFeedIdsCap: Int = 100,
    @SerializedName("highlighted_hashtag_page_size") var highlightedHashtagPageSize: Int = 20,
    @SerializedName("event_indicator_fetch_ttl_minutes") var eventIndicatorFetchTimeToLiveMinutes: Int = 15,
) : Serializable
