package com.syrino.android.features.onboarding.internal.models

import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.onboarding.models.rest.response.RequestAccessAnswerListData

/** The member's answers to the profile questions of the bundle being joined, by question id. */
class InternalRequestAccess {
    var questions: List<CustomField> = emptyList()
        private set

    val answers = mutableMapOf<Long, String>()

    fun setQuestions(questions: List<CustomField>) {
        this.questions = questions
    }

    fun restoreAnswers(saved: List<RequestAccessAnswerListData.RequestAccessAnswerData>) {
        saved.forEach { answers[it.questionId] = it.answer }
    }

    fun clear() {
        questions = emptyList()
        answers.clear()
    }
}
