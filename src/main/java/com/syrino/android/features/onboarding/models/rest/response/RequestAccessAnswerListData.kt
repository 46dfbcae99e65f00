package com.syrino.android.features.onboarding.models.rest.response

import com.google.gson.annotations.SerializedName

/** The answers a visitor already gave to a bundle's profile questions. */
class RequestAccessAnswerListData(
    @SerializedName("answers") var answers: List<RequestAccessAnswerData> = emptyList(),
) {
    class RequestAccessAnswerData(
        @SerializedName("question_id") var questionId: Long = -1,
        @SerializedName("answer") var answer: String = "",
    )
}
