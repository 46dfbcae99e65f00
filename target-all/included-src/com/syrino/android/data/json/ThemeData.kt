package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A network's brand colours ("#RRGGBB"); empty for the app's own.
 */
data class ThemeData(
    @SerializedName("primary_color") var primaryColor: String = "",
    @SerializedName("accent_color") var accentColor: String = "",
) : Serializable
