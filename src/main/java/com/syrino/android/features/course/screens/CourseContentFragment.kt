/*
 * Holds a course space, passed in by newInstance, and a card model for the next post. The space is
 * read back from the fragment's arguments on each access rather than kept in a field.
 */
package com.syrino.android.features.course.screens

import android.os.Bundle
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.features.detail.components.ActionCardModel
import com.syrino.android.ui.fragments.MBFragment
import java.io.Serializable

/** A course space's content, with the card leading to its next post ([postNavigationCard]). */
class CourseContentFragment : MBFragment() {

    /**
     * Throws if the fragment was built without newInstance, because the argument is then absent
     * and the non-null assertion fails.
     */
    val space: FlexSpace get() = getArgumentSafe<FlexSpace?>(ARG_SPACE, null)!!

    val postNavigationCard = ActionCardModel()

    companion object {
        private const val ARG_SPACE = "space"

        @JvmStatic
        fun newInstance(space: FlexSpace): CourseContentFragment = CourseContentFragment().apply {
            // Stored under the same key that space reads back.
            arguments = Bundle().apply { putSerializable(ARG_SPACE, space as Serializable) }
        }
    }
}
