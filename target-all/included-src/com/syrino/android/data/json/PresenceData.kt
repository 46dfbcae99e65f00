package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Who is online in a space.
 */
data class PresenceData(
    @SerializedName("space_id") var spaceId: Long = -1,
    @SerializedName("member_ids") var memberIds: List<Long> = emptyList(),
) : Serializable
