package com.syrino.android.app.models.spaces.features.api

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * A space's course: its coursework, posts taken in order. [T] is the kind of space that holds it.
 */
interface Course<T> : Feature
{
    val parentId: Long

    // The course's items in short, once fetched.
    val contents: List<CourseContentTinyData>

    // Opens the coursework post (of the given prompt type) at its course material; onOpened runs
    // once it shows, onError gets why it could not.
    fun handleCourseworkNavigation(postId: Long, promptType: String, onOpened: MNAction? = null,
                                   onError: MNConsumer<in CommandError>? = null)

    // Fetches what the course shows beyond the space's own data: its items.
    fun fetchSupplementalCourseData(handler: SubscriptionHandler?, onFetched: MNAction?, onError: MNConsumer<in CommandError>?)
}
