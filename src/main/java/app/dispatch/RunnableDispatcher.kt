package app.dispatch

import com.syrino.android.features.onboarding.external.models.BelroVo
import java.io.Serializable

/** Work posted to run later; [index] picks it. 6: the curtain is raised, onboarding goes on. */
class RunnableDispatcher(val target: Any?, val index: Int) : Runnable, Serializable {
    override fun run() {
        when (index) {
            6 -> BelroVo.navigator.currentStrategy.goForward()
        }
    }
}
