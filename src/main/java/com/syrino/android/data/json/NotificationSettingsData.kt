package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Whether notifications of a space reach the user.
 */
data class NotificationSettingsData(
    @SerializedName("space_id") var spaceId: Long = -1,
    @SerializedName("space_name") var spaceName: String = "",
    @SerializedName("enabled") var enabled: Boolean = true,
) : Serializable {
    // The names a settings row reads them under.
    val label: String get() = spaceName
    val value: Boolean get() = enabled

    val id: String get() = spaceId.toString()
}
