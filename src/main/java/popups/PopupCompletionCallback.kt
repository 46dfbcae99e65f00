package popups

import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import com.syrino.android.features.payments.screens.ProductListPopup
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/**
 * Hears how the onboarding that a popup's button began ended; [index] 20: the button is idle
 * again, and the popup closes, unless the flow failed (its error shows).
 */
class PopupCompletionCallback(
    val model: ButtonGutterModel,
    val popup: ProductListPopup,
    val index: Int
) : MNBiConsumer<InternalOnboardingResultStatus, CommandError>, Serializable
{
    override fun accept(first: InternalOnboardingResultStatus, second: CommandError)
    {
        when (index)
        {
            20 ->
            {
                model.markBusy(false)
                if (first == InternalOnboardingResultStatus.ERROR) DialogUtil.showError(second) else popup.close()
            }
        }
    }
}
