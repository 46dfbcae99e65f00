package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An item of a course in short.
 */
data class CourseContentTinyData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("title") var title: String = "",
    @SerializedName("prompt_type") var promptType: String = "",
    @SerializedName("completion_criteria") var completionCriteria: List<String> = emptyList(),
) : Serializable
{
    // Whether the item counts as done on [criteria] ("visited"...).
    fun hasCompletionCriteria(criteria: String): Boolean = criteria in completionCriteria
}
