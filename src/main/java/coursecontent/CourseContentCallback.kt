package coursecontent

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.course.screens.CourseContentFragment

/** The course post [fragment]'s navigation card opened has shown (index 0): the card is idle again. */
class CourseContentCallback(val fragment: CourseContentFragment, val index: Int) : MNAction {
    override fun runThrows() {
        fragment.postNavigationCard.markIdle()
    }
}
