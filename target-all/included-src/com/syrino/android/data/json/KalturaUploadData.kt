package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Where and how to upload a video to the video service.
 */
data class KalturaUploadData(
    @SerializedName("upload_url") var uploadUrl: String = "",
    @SerializedName("upload_token") var uploadToken: String = "",
    @SerializedName("entry_id") var entryId: String = "",
) : Serializable
