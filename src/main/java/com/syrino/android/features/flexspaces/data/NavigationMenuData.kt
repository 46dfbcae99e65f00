package com.syrino.android.features.flexspaces.data

import com.google.gson.annotations.SerializedName
import com.syrino.android.features.flexspaces.api.FlexSpaceCollection
import java.io.Serializable

/** The network's navigation menu as the server sends it: its flex space collections. */
data class NavigationMenuData(
    @SerializedName("flex_space_collections") var flexSpaceCollections: List<FlexSpaceCollection> = emptyList(),
) : Serializable
