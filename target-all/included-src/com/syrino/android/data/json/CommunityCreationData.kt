package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What creating a network gives back: the network and its first user.
 */
data class CommunityCreationData(
    @SerializedName("community") var community: com.syrino.android.data.json.space.NetworkData = com.syrino.android.data.json.space.NetworkData(),
    @SerializedName("user") var user: UserData = UserData(),
) : Serializable
