package quizhandlers

import com.syrino.android.app.network.CommandError
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.features.quiz.viewmodel.QuizViewModel
import com.syrino.android.ui.utils.DialogUtil

/** The quiz of [fragment] begins its attempt in [viewModel], then its button takes taps again; a failure shows its error. */
class QuizCoroutine(val fragment: QuizFragment, val viewModel: QuizViewModel) {
    suspend fun run() {
        try {
            viewModel.startAttempt(fragment, fragment.card.postId, fragment.attempt)
        } catch (e: CommandError) {
            DialogUtil.showError(e)
        }
        fragment.actionButton.model.markIdle()
    }
}
