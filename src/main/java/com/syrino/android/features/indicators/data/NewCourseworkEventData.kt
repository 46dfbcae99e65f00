package com.syrino.android.features.indicators.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A realtime event: new coursework was posted in a space. */
data class NewCourseworkEventData(@SerializedName("space_id") var spaceId: Long = -1) : Serializable
