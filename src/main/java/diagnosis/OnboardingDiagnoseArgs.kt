package diagnosis

import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.presenters.utils.SubscriptionHandler
import kotlinx.coroutines.CoroutineScope

/** What a diagnosis of the member's joining of [bundle] works with. */
class OnboardingDiagnoseArgs(
    val bundle: BundleData,
    val coroutineScope: CoroutineScope,
    val handler: SubscriptionHandler,
    val isCancelProgress: Boolean,
)
