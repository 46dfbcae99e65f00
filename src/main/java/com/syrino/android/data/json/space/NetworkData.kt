package com.syrino.android.data.json.space

import com.google.gson.annotations.SerializedName
import com.syrino.android.features.flexspaces.data.NavigationMenuData
import java.io.Serializable

/**
 * A network (community) as the server sends it.
 */
data class NetworkData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("name") var name: String = "",
    @SerializedName("sso") var isSSO: Boolean = false,
    @SerializedName("sso_authentication_url") var ssoAuthenticationUrl: String = "",
    @SerializedName("sso_use_internal_browser") var ssoUseInternalBrowser: Boolean = false,
    @SerializedName("paid") var isPaid: Boolean = false,
    @SerializedName("feature_flags") var featureFlags: List<String> = emptyList(),
    @SerializedName("features") var features: List<FeatureData> = emptyList(),
    @SerializedName("new_events") var hasNewEvents: Boolean = false,
    @SerializedName("can_create") var canCreate: List<String> = emptyList(),
    @SerializedName("transmitting") var isTransmitting: Boolean = false,
    @SerializedName("gamification_milestones") var gamificationMilestones: List<com.syrino.android.features.gamification.data.GamificationMilestoneData> = emptyList(),
    @SerializedName("primary_custom_field") var primaryCustomField: com.syrino.android.features.customfields.models.CustomField? = null,
    @SerializedName("theme") var theme: com.syrino.android.data.json.ThemeData = com.syrino.android.data.json.ThemeData(),
    @SerializedName("background_image_url") var backgroundImageUrl: String = "",
    @SerializedName("navigation_menu") var navigationMenu: NavigationMenuData = NavigationMenuData(),
) : Serializable
