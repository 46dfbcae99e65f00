package com.syrino.android.features.aboutmegenerator.screens

import android.os.Bundle
import android.view.View
import app.dispatch.ActionDispatcher2
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.edit.EditComponent
import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.json.response.AboutMeData
import com.syrino.android.ui.fragments.component.FullComponentFragment
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Writes the member's introduction from their answers to [aboutMeQuestions]: a field a question,
 * then the button that sends the answers. Opened for a result: the introduction's interaction id.
 */
class AboutMeSuggestionFragment : FullComponentFragment() {

    /** True while an introduction is being written: further taps on the button do nothing. */
    var isGenerating = false

    val aboutMeQuestions by lazy { getArgumentSafe(ARG_QUESTIONS, AboutMeQuestions(emptyMap())) }

    /** A field a question, tagged with the question's key. */
    val answerComponents: List<EditComponent> by lazy {
        aboutMeQuestions.questions.map { (key, question) ->
            EditComponent(EditModel().setDataTag(key).apply { hint = MNString.fromString(question) })
        }
    }

    val buttonComponent = ButtonComponent(
        ButtonModel(MNString.fromStringRes(R.string.generate)).setOnClickHandler(ActionDispatcher2(this, 2)))

    val rootView: View? get() = view

    /** Asks the assistant for an introduction from the answered questions. */
    val aboutMeUseCase: suspend (AboutMeQuestions) -> SimpleResult<AboutMeData, CommandError> = { questions ->
        suspendCoroutine { continuation ->
            NetworkPresenter.generateAboutMe(this, questions,
                MNConsumer { continuation.resume(SimpleResult.Success(it)) },
                MNConsumer { continuation.resume(SimpleResult.Failure(it)) })
        }
    }

    override fun onSetupComponents() {
        answerComponents.forEach { addBodyComponent(it) }
        addFooterComponent(buttonComponent)
    }

    companion object {
        private const val ARG_QUESTIONS = "questions"

        @JvmStatic
        fun create(questions: AboutMeQuestions) = AboutMeSuggestionFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_QUESTIONS, questions) }
        }
    }
}
