package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A person in short, with name and avatar.
 */
data class PersonThinData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("first_name") var firstName: String = "",
    @SerializedName("last_name") var lastName: String = "",
    @SerializedName("avatar_url") var avatarUrl: String = "",
) : Serializable
