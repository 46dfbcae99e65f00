package app.actions2

import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.User
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Generates the user's introduction text; on success it is stored and its interaction id posted as the result,
// on failure an error is shown and [callback] runs.
suspend fun generateAboutMe(fragment : AboutMeSuggestionFragment, callback : DispatchAction) {
    // This suspends until the use case returns a result for the fragment's questions.
    when(val result = fragment.aboutMeUseCase(fragment.aboutMeQuestions)) {
        is SimpleResult.Failure -> {
            DialogUtil.showError(R.string.non_specific_error_subtitle)
            // callback runs only on failure, after the error is shown.
            callback.run()
        }
        is SimpleResult.Success -> {
            // The text is stored on the current user before the result is posted and the screen is
            // popped.
            User.current().introductionText = result.data.text
            MBFragment.postResult(fragment.requestID, result.data.interactionId)
            FragmentNavigator.handleBackPressed()
        }
    }
}

/** The coroutine that runs [generateAboutMe] for [fragment]; [callback] runs if it fails. */
class GenerateAboutMeCoroutine(
    val fragment: AboutMeSuggestionFragment, val callback: DispatchAction,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = generateAboutMe(fragment, callback)
}
