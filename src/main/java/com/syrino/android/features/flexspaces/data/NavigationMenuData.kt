package com.syrino.android.features.flexspaces.data

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.space.CustomLinkData
import com.syrino.android.features.flexspaces.api.FlexSpaceCollection
import java.io.Serializable

/** The network's navigation menu as the server sends it: its flex space collections and links. */
data class NavigationMenuData(
    @SerializedName("flex_space_collections") var flexSpaceCollections: List<FlexSpaceCollection> = emptyList(),
    @SerializedName("custom_links") var customLinks: List<CustomLinkData> = emptyList(),
) : Serializable
