package com.syrino.android.features.gamification.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A streak milestone of the network: the streak day it is reached on and the emoji shown for it. */
data class GamificationMilestoneData(
    @SerializedName("day") val day: Int = 0,
    @SerializedName("emoji") val emoji: String = "",
) : Serializable
