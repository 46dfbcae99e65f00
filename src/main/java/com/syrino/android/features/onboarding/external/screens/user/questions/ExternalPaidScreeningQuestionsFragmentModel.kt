package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.presenters.utils.SubscriptionHandler

/** The questions a paid network asks a visitor who asks to join. */
class ExternalPaidScreeningQuestionsFragmentModel(handler: SubscriptionHandler) : ExternalScreeningQuestionsFragmentModel(handler)
