package com.syrino.android.features.quiz.data

/**
 * The quiz questions loaded in this session, by quiz id. A session starts and ends with none.
 */
object QuizQuestions {
    private val questionsByQuiz = mutableMapOf<Long, List<Any>>()

    fun onSessionInitialize() {
        questionsByQuiz.clear()
    }

    fun onSessionTerminate() {
        questionsByQuiz.clear()
    }
}
