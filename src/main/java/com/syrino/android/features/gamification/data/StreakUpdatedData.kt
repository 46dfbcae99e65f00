package com.syrino.android.features.gamification.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's streak changed; [message] tells them. */
data class StreakUpdatedData(@SerializedName("message") var message: String = "") : Serializable
