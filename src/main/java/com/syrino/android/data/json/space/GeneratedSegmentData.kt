package com.syrino.android.data.json.space

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.MemberData
import java.io.Serializable

/**
 * A segment made from answers to a profile question.
 */
data class GeneratedSegmentData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("title") var title: String = "",
    @SerializedName("member_count") var memberCount: Int = 0,
    @SerializedName("members") var members: List<MemberData> = emptyList(),
) : Serializable
