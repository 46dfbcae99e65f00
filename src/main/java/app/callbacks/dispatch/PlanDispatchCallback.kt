/*
 * Ends an onboarding started from a settings plan screen: only an error that carries a message is
 * shown.
 */
package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import com.syrino.android.features.settings.fragments.SettingsPlanFragment
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/** The onboarding started from [fragment]'s plan ended: an error, when there is one, shows. */
class PlanDispatchCallback(val fragment: SettingsPlanFragment, val kind: Int) :
    MNBiConsumer<InternalOnboardingResultStatus, CommandError>, Serializable {
    override fun accept(first: InternalOnboardingResultStatus, second: CommandError) {
        // A null or empty message stands for no error, so an onboarding that ended well shows no
        // dialog.
        if (!second.message.isNullOrEmpty()) DialogUtil.showError(second)
    }
}
