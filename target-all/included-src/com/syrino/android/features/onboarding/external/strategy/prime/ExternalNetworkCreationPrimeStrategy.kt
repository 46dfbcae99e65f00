package com.syrino.android.features.onboarding.external.strategy.prime

import com.syrino.android.features.onboarding.external.models.BelroVoNavigator
import com.syrino.android.features.onboarding.external.models.constants.BelroVoScreen
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.strategy.BaseBelroVoStrategy

/**
 * The flow that creates a new network (its category, name and first host), which screens shared
 * with joining a network tell apart by this type.
 */
class ExternalNetworkCreationPrimeStrategy(navigator: BelroVoNavigator, startScreen: BelroVoScreen) :
    BaseBelroVoStrategy(BelroVoStrategy.CREATE_NETWORK, navigator, startScreen)
