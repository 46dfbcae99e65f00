package tasks

import com.syrino.android.features.live.components.LiveBroadcastLoadingModel
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment

/** Work posted to the UI thread; [index] picks it, [target] and [argument] are what it works on. */
class UiTask(val target: Any?, val argument: Any?, val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        // The room is ready: its loading state goes, while the screen is still shown.
        14 -> if ((argument as LiveBroadcastFragment).isValidContext) (target as LiveBroadcastLoadingModel).gone() else null
        else -> null
    }
}
