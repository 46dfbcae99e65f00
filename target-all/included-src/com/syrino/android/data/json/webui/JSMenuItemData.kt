package com.syrino.android.data.json.webui

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An item of a menu that a web page asks the app to show.
 */
data class JSMenuItemData(
    @SerializedName("id") var id: String = "",
    @SerializedName("text") var text: String = "",
) : Serializable
