package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/**
 * An uploaded video and its processing state.
 */
class VideoAssetData(
    @SerializedName("thumbnail_url") var thumbnailUrl: String = "",
    @SerializedName("status") var status: String = "",
) : AssetData()
