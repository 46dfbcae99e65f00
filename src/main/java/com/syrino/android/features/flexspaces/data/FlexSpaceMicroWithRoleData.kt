package com.syrino.android.features.flexspaces.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A space in brief, with the member's role in it (as a profile lists their spaces). */
data class FlexSpaceMicroWithRoleData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("name") var name: String = "",
    @SerializedName("role") var role: String = "",
) : Serializable
