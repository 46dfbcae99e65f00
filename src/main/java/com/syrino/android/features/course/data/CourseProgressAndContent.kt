package com.syrino.android.features.course.data

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.CourseContentTinyData
import java.io.Serializable

/** A space's course as the member stands in it: the link of the post to continue at, and the course's items. */
class CourseProgressAndContent(
    @SerializedName("current_post_link") var currentPostLink: String = "",
    @SerializedName("items") var contents: List<CourseContentTinyData> = emptyList(),
) : Serializable
