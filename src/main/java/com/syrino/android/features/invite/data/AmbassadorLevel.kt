package com.syrino.android.features.invite.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A level of a space's ambassador program, [isAchieved] once the member reached it. */
data class AmbassadorLevel(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("achieved") var isAchieved: Boolean = false,
) : Serializable
