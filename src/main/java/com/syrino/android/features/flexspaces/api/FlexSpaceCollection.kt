package com.syrino.android.features.flexspaces.api

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.space.SpaceData
import java.io.Serializable

/** A collection of flex spaces that the network's navigation menu lists. */
data class FlexSpaceCollection(
    @SerializedName("id") val id: Long = -1,
    @SerializedName("name") val name: String = "",
    @SerializedName("flex_spaces") val flexSpaces: List<SpaceData> = emptyList(),
) : Serializable
