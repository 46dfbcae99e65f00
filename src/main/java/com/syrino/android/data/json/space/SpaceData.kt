package com.syrino.android.data.json.space

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.json.TagData
import com.syrino.android.data.json.finance.BundleThinData
import java.io.Serializable

/**
 * A space (flex space, segment, live space) as the server sends it.
 */
data class SpaceData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("name") var name: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("type") var type: String = "",
    @SerializedName("parent_id") var parentId: Long = -1,
    @SerializedName("privacy") var privacy: String = "",
    @SerializedName("member") var isMember: Boolean = false,
    @SerializedName("pending_invite") var hasPendingInvite: Boolean = false,
    @SerializedName("pending_invite_request") var hasPendingInviteRequest: Boolean = false,
    @SerializedName("subtitle") var subtitle: String = "",
    // The space's avatar drawn for light backgrounds.
    @SerializedName("light_avatar_url") var lightAvatarUrl: String = "",
    @SerializedName("button_options") var buttonOptions: List<ButtonOptionData> = emptyList(),
    @SerializedName("suggested_plan") var suggestedPlan: BundleThinData? = null,
    @SerializedName("has_course") var hasCourse: Boolean = false,
    // The title of the space's management pages on the web ("Course"...).
    @SerializedName("group_management_title") var groupManagementTitle: String = "",
    @SerializedName("creator_id") var creatorId: Long = -1,
    @SerializedName("transmitting") var isTransmitting: Boolean = false,
    @SerializedName("receive_notifications") var receiveNotifications: Boolean = true,
    // A live space's creator, its viewers (those the server lists) and how many watch.
    @SerializedName("creator") var creator: PersonTinyData = PersonTinyData(),
    @SerializedName("viewers") var viewers: List<PersonTinyData> = emptyList(),
    @SerializedName("viewer_count") var viewerCount: Int = 0,
    // How many more viewers the host of a live space may invite to speak.
    @SerializedName("remaining_invites") var remainingInvites: Int = 0,
    // Content types (post, poll, event...) that the user may create in the space.
    @SerializedName("new_events") var hasNewEvents: Boolean = false,
    @SerializedName("can_create") var canCreate: List<String> = emptyList(),
    @SerializedName("features") var features: List<FeatureData> = emptyList(),
    // The picture behind a flex space's header.
    @SerializedName("background_image_url") var backgroundImageUrl: String = "",
    // A live space's stream: where it plays from, its width over its height, and the space it is in.
    @SerializedName("url") var url: String = "",
    @SerializedName("aspect_ratio") var aspectRatio: Float = 16f / 9f,
    @SerializedName("parent_tag") var parentTag: TagData = TagData(),
) : Serializable

/**
 * A button of a space's promotion card: its label and where it leads.
 */
data class ButtonOptionData(
    @SerializedName("button_label") var buttonLabel: String = "",
    @SerializedName("link") var link: String = "",
) : Serializable

/**
 * One feature of a space (feed, events, members...) and whether it is turned on.
 */
data class FeatureData(
    @SerializedName("type") var type: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("enabled") var enabled: Boolean = true,
) : Serializable
