/*
 * Holds a flex space's course contents, which are empty until fetchSupplementalCourseData
 * succeeds, and opens coursework by handing the post to ContentController.
 */
package com.syrino.android.app.models.spaces.features

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.features.api.Course
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * A flex space's course.
 */
class FlexSpaceCourseImpl(override val parentId: Long) : Course<FlexSpace>
{
    override val type: String get() = "course"

    override var contents: List<CourseContentTinyData> = emptyList()
        private set

    override fun handleCourseworkNavigation(postId: Long, promptType: String, onOpened: MNAction?, onError: MNConsumer<in CommandError>?)
    {
        // Builds a request for the post that scrolls to its course material, attaches the caller's
        // callbacks, and starts it with go().
        ContentController.selectPostId(postId)
            .withScrollToCourseMaterial()
            .withSuccessHandler(onOpened)
            .withErrorHandler(onError)
            .go()
    }

    override fun fetchSupplementalCourseData(handler: SubscriptionHandler?, onFetched: MNAction?, onError: MNConsumer<in CommandError>?)
    {
        NetworkPresenter.getCourseContents(handler, parentId, {
            // Contents are stored before onFetched runs, so the callback sees them; on error they
            // keep their previous value, and onError is handed straight to the presenter.
            contents = it
            MNCallback.safeInvoke(onFetched)
        }, onError)
    }
}
