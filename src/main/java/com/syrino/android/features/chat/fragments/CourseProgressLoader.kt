package com.syrino.android.features.chat.fragments

import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.features.course.data.CourseProgressAndContent

/** Joins a course's progress (the link of the post to go on at) and its items in one. */
class CourseProgressLoader : (Any, Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(progress: Any, items: Any): Any = CourseProgressAndContent(progress as String, items as List<CourseContentTinyData>)
}
