package coursecontent

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.course.screens.CourseContentFragment
import com.syrino.android.ui.utils.DialogUtil

/** The course post [fragment]'s navigation card opens could not show (index 2): the card is idle again and the error shows. */
class CourseContentHandler(val fragment: CourseContentFragment, val index: Int) : MNConsumer<CommandError> {
    override fun acceptThrows(error: CommandError) {
        fragment.postNavigationCard.markIdle()
        DialogUtil.showError(error)
    }
}
