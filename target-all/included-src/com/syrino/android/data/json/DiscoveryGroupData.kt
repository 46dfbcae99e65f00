package com.syrino.android.data.json

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A group of things to discover (spaces, members), as a discovery prompt lists them.
 */
data class DiscoveryGroupData(
    @SerializedName("title") var title: String = "",
    @SerializedName("items") var items: List<PromptItemData> = emptyList(),
) : Serializable
{
    companion object
    {
        // The prompt's items under its title (a generic title when it has none).
        @JvmStatic
        fun createFromPrompt(context: Context, prompt: PromptData): DiscoveryGroupData =
            DiscoveryGroupData(prompt.title.ifBlank { context.getString(com.syrino.android.R.string.core_discover) }, prompt.items)
    }
}
