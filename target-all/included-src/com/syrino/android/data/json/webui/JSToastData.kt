package com.syrino.android.data.json.webui

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A toast that a web page asks the app to show.
 */
data class JSToastData(
    @SerializedName("message") var message: String = "",
    @SerializedName("style") var style: String = "",
) : Serializable
