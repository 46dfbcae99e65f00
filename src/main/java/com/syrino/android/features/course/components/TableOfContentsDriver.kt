package com.syrino.android.features.course.components

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.course.data.CourseProgressAndContent

/** Fetches course space [space]'s course (where the member is, its items) and shows it in [composite]. */
class TableOfContentsDriver(private val space: FlexSpace, val composite: TableOfContentsComposite) {
    private var course = CourseProgressAndContent()

    fun space(): FlexSpace = space

    fun currentCourse(): CourseProgressAndContent = course

    fun populateData(onLoaded: MNAction?, onError: MNConsumer<in CommandError>?) =
        NetworkPresenter.getCourseProgress(null, space.id, {
            course = it
            composite.show(it)
            MNCallback.safeInvoke(onLoaded)
        }, onError)

    /** Fetches the course again (a refresh, which nothing waits for). */
    fun populateData(@Suppress("UNUSED_PARAMETER") refresh: Boolean) = populateData(null, null)
}
