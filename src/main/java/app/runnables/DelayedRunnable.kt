package app.runnables

import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkListSendingFragment

/** The timed steps of the network-list sending screen: 0 says the list was sent, any other goes on with onboarding. */
class DelayedRunnable(private val fragment: ExternalNetworkListSendingFragment, private val step: Int) : Runnable {
    override fun run() {
        if (step == 0) fragment.showsSent = true else BelroVo.navigator.currentStrategy.goForward()
    }
}
