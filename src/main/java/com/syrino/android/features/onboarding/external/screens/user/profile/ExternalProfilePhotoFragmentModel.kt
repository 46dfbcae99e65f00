package com.syrino.android.features.onboarding.external.screens.user.profile

import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Choosing the visitor's profile photo while joining. */
class ExternalProfilePhotoFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler)
