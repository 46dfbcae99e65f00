package com.syrino.android.data.json.webui

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A button a web page asks the app's header to show: a link to open or data to send back.
 */
data class JSHeaderButtonData(
    @SerializedName("text") var text: String = "",
    @SerializedName("icon_resource") var iconResource: String = "",
    @SerializedName("link") var link: String = "",
    @SerializedName("data") var data: com.google.gson.JsonElement? = null,
) : Serializable
{
    fun hasTextUpdate(): Boolean = text.isNotBlank()

    fun hasIconUpdate(): Boolean = iconResource.isNotBlank()

    fun isLink(): Boolean = link.isNotBlank()

    fun isData(): Boolean = data != null

    fun isEmpty(): Boolean = !isLink() && !isData()

    fun asLink(): String = link

    fun asDataJson(): String = data?.toString().orEmpty()
}
