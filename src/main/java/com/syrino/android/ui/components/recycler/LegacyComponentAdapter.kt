package com.syrino.android.ui.components.recycler

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError

/** The older list adapter of components, binding its items as [ComponentAdapter] does. */
open class LegacyComponentAdapter(binders: List<ComponentBinder> = emptyList()) : ComponentAdapter(binders) {
    /** Where the items come from: it gets where fresh items go and where a failure goes. */
    var source: ((MNConsumer<List<Any?>>, MNConsumer<in CommandError>) -> Unit)? = null

    /** Loads the items anew from [source] (without one, draws them again); then [onRefreshed] runs, or [onError] gets the failure. */
    fun forceRefresh(onRefreshed: MNAction?, onError: MNConsumer<in CommandError>?) {
        val load = source ?: return notifyDataSetChanged().also { MNCallback.safeInvoke(onRefreshed) }
        load(MNConsumer { fresh ->
            items.clear()
            items.addAll(fresh)
            notifyDataSetChanged()
            MNCallback.safeInvoke(onRefreshed)
        }, MNConsumer { error -> MNCallback.safeInvoke(onError, error) })
    }
}
