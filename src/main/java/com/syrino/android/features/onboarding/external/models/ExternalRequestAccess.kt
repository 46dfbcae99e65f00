package com.syrino.android.features.onboarding.external.models

import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.onboarding.models.rest.response.RequestAccessAnswerListData

/** A visitor's request to join: the bundle's profile [questions] and the [answers] given, by question id. */
class ExternalRequestAccess {
    var questions: List<CustomField> = emptyList()
        private set

    val answers = mutableMapOf<Long, String>()

    val questionCount: Int get() = questions.size

    /** The answers already given: entries with these keys are not taken again. */
    val existingEntries: Map<Long, String> get() = answers

    fun setQuestions(questions: List<CustomField>) {
        this.questions = questions
    }

    fun restoreAnswers(saved: List<RequestAccessAnswerListData.RequestAccessAnswerData>) {
        saved.forEach { answers[it.questionId] = it.answer }
    }

    /** Every question has an answer. */
    val allRequiredQuestionsAnswered: Boolean get() = questions.all { !answers[it.id].isNullOrBlank() }

    fun clear() {
        questions = emptyList()
        answers.clear()
    }
}
