package com.syrino.android.features.quiz.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A member's attempt at a quiz in short; a force-canceled one can't be resumed. */
class QuizAttemptThinData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("force_canceled") var isForceCanceled: Boolean = false,
) : Serializable
