package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A person in shortest form.
 */
data class PersonTinyData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("name") var name: String = "",
    @SerializedName("avatar_url") var avatarUrl: String = "",
) : Serializable
