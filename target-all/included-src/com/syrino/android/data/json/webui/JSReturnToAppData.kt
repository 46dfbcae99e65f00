package com.syrino.android.data.json.webui

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a web page hands back when it returns to the app: a link to open or data.
 */
data class JSReturnToAppData(
    @SerializedName("link") var link: String = "",
    @SerializedName("data") var data: com.google.gson.JsonElement? = null,
) : Serializable
{
    fun isLink(): Boolean = link.isNotBlank()

    fun isData(): Boolean = data != null

    fun isEmpty(): Boolean = !isLink() && !isData()

    fun asLink(): String = link

    fun asDataJson(): String = data?.toString().orEmpty()
}
