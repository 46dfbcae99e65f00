package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An uploaded file (image, document, video) and where it can be fetched; a video is a [VideoAssetData].
 */
open class AssetData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("asset_url") var assetUrl: String = "",
    @SerializedName("content_type") var contentType: String = "",
    @SerializedName("file_name") var fileName: String = "",
) : Serializable
