package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/**
 * An uploaded video and its processing state.
 */
class VideoAssetData(
    @SerializedName("thumbnail_url") var thumbnailUrl: String = "",
    @SerializedName("status") var status: String = "",
    @SerializedName("thumbnail_id") var thumbnailId: Long = -1,
    @SerializedName("captions_enabled") var isCaptionsEnabled: Boolean = false,
) : AssetData()
