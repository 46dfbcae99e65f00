package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An uploaded video and its processing state.
 */
data class VideoAssetData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("asset_url") var assetUrl: String = "",
    @SerializedName("thumbnail_url") var thumbnailUrl: String = "",
    @SerializedName("status") var status: String = "",
) : Serializable
