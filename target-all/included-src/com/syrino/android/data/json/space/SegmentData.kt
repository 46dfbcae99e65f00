package com.syrino.android.data.json.space

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A segment of members.
 */
data class SegmentData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("title") var title: String = "",
    @SerializedName("parent_id") var parentId: Long = -1,
) : Serializable
