package com.syrino.android.features.flexspaces.data.pusher

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A realtime event: a user joined a space. */
data class UserJoinedSpaceEventData(
    @SerializedName("space_id") var spaceId: Long = -1,
    @SerializedName("user_id") var userId: Long = -1,
) : Serializable
