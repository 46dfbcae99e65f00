package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A category a creator may choose.
 */
data class SelectableCategoryData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("name") var name: String = "",
) : Serializable
