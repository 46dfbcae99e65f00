package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A place, by its description and coordinates.
 */
data class LocationData(
    @SerializedName("location") var location: String = "",
    @SerializedName("latitude") var latitude: Double? = null,
    @SerializedName("longitude") var longitude: Double? = null,
) : Serializable
