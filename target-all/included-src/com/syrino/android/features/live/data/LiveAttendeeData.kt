package com.syrino.android.features.live.data

import com.google.gson.annotations.SerializedName

/** Someone in a live room, as the server sends it. */
data class LiveAttendeeData(
    @SerializedName("attendee_id") var attendeeId: String = "",
    @SerializedName("live_space_id") var liveSpaceId: Long = -1,
    @SerializedName("user_id") var userId: Long = -1,
    @SerializedName("name") var name: String = "",
    @SerializedName("avatar_url") var avatarUrl: String = "",
    @SerializedName("is_speaker") var isSpeaker: Boolean = false,
)
