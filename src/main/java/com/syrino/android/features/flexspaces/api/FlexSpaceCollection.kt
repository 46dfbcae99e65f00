package com.syrino.android.features.flexspaces.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A collection of flex spaces that the network's navigation menu lists. */
data class FlexSpaceCollection(
    @SerializedName("id") val id: Long = -1,
    @SerializedName("name") val name: String = "",
) : Serializable
