/*
 * A quiz screen built by create, which stores the course item card and an optional earlier attempt
 * as serializable arguments. The card and attempt getters read them back on each access. The view
 * model is made lazily from the card's postTypeFriendly, so the arguments must be in place before
 * it is first used.
 */
package com.syrino.android.features.quiz.screens

import android.os.Bundle
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.quiz.data.QuizAttemptThinData
import com.syrino.android.features.quiz.viewmodel.QuizViewModel
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.ProgressButtonComponent
import com.syrino.android.ui.fragments.MBFragment

/** The quiz of course item [card]: a fresh one, or [attempt] resumed. */
class QuizFragment : MBFragment() {

    /**
     * Throws when the card argument is missing; create always stores one.
     */
    val card: PostCard get() = getArgumentSafe<PostCard?>(ARG_CARD, null)!!

    val attempt: QuizAttemptThinData? get() = getArgumentSafe(ARG_ATTEMPT, null)

    /** Starts (or goes on with) the quiz; busy while the attempt begins. */
    val actionButton = ProgressButtonComponent(LegacyButtonModel())

    private val viewModel by lazy { QuizViewModel(card.postTypeFriendly) }

    fun viewModel() = viewModel

    companion object {
        private const val ARG_CARD = "card"
        private const val ARG_ATTEMPT = "attempt"

        @JvmStatic
        @JvmOverloads
        fun create(card: PostCard, attempt: QuizAttemptThinData? = null): QuizFragment = QuizFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_CARD, card)
                // A null attempt is stored as is, so attempt reads back null.
                putSerializable(ARG_ATTEMPT, attempt)
            }
        }
    }
}
