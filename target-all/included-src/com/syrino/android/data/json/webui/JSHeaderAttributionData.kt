package com.syrino.android.data.json.webui

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a web page asks the app's header to show about who made it.
 */
data class JSHeaderAttributionData(
    @SerializedName("title") var title: String = "",
    @SerializedName("super_title") var superTitle: String = "",
    @SerializedName("text") var text: String = "",
    @SerializedName("avatar_url") var avatarUrl: String = "",
    @SerializedName("icon_resource") var iconResource: String = "",
    @SerializedName("line_color") var lineColor: String? = null,
) : Serializable
{
    fun hasTextUpdate(): Boolean = title.isNotBlank() || superTitle.isNotBlank() || text.isNotBlank()

    fun hasIconUpdate(): Boolean = iconResource.isNotBlank() || avatarUrl.isNotBlank()
}
