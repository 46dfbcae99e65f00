package com.syrino.android.data.json.webui

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A menu that a web page asks the app to show.
 */
data class JSMultiItemMenuData(
    @SerializedName("title") var title: String = "",
    @SerializedName("items") var items: List<JSMenuItemData> = emptyList(),
) : Serializable
