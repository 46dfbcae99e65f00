package app.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.feed.shared.FeedComposite
import com.syrino.android.features.flexspaces.fragments.FlexSpaceCollectionFragment
import com.syrino.android.features.onboarding.external.component.BelroVoFooterModel
import java.io.Serializable

/**
 * Ends a wait on [target], by [kind]: 7 a feed's refresh, 9 a collection's refresh, any other the
 * footer's busy next button. Runs as an action or as a consumer of the outcome.
 */
class DispatchCallback(val target: Any?, val kind: Int) : MNAction, MNConsumer<Any?>, Serializable {
    override fun runThrows() {
        when (kind) {
            7 -> (target as FeedComposite).recyclerComponent.toggleRecyclerRefreshing(false)
            9 -> (target as FlexSpaceCollectionFragment).recyclerComponent.toggleRecyclerRefreshing(false)
            else -> (target as BelroVoFooterModel).markNextButtonIdle()
        }
    }

    override fun acceptThrows(value: Any?) = runThrows()
}
