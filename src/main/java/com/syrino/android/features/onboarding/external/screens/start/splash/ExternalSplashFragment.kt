package com.syrino.android.features.onboarding.external.screens.start.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.ui.onboarding.EventCardOrChooserLambda
import app.ui.onboarding.SplashScreenWrapperLambda
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.ui.fragments.MBFragment

/**
 * The start of the app: the splash (its name and tagline around a spinner) while it starts, or, once a visitor's
 * onboarding runs, the choice of signing in, joining or buying tickets.
 */
class ExternalSplashFragment : MBFragment() {
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(inflater.context).apply {
        setContent {
            ((if (!BelroVo.isActive) SplashScreenWrapperLambda(true, true, null, 0, 0) else EventCardOrChooserLambda(begin(BelroVoStrategy.SIGN_IN),
                begin(BelroVoStrategy.NETWORK_SIGN_UP), begin(BelroVoStrategy.PAID_SIGN_UP), false, null, 0, 0)) as @Composable () -> Unit)()
        }
    }

    private fun begin(strategy: BelroVoStrategy) = { BelroVo.navigator.beginStrategy(strategy) }
}
