package com.syrino.android.features.aboutmegenerator.data

import com.syrino.android.features.aboutmegenerator.json.response.AboutMeQuestionsData
import java.io.Serializable

/**
 * The questions an introduction is written from (key to question) and the user's answers to them,
 * by key.
 */
class AboutMeQuestions(val questions: Map<String, String>) : Serializable
{
    val answers = linkedMapOf<String, String>()

    fun setAnswer(key: String, answer: String)
    {
        answers[key] = answer
    }

    fun clearAllAnswers() = answers.clear()

    companion object
    {
        @JvmStatic
        fun createFromData(data: AboutMeQuestionsData) = AboutMeQuestions(data.questions.associate { it.key to it.text })
    }
}
