package com.syrino.android.features.gamification.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A kind of gift that members can send: its name, picture and price in points. */
data class GiftDefinitionData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("name") var name: String = "",
    @SerializedName("image_url") var imageUrl: String = "",
    @SerializedName("points") var points: Int = 0,
) : Serializable
