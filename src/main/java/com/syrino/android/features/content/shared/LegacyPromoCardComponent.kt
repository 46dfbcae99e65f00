package com.syrino.android.features.content.shared

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import promoactions.PromoAction

/** An older promo card; work launched in its lifecycleScope runs while it is shown (resumed). */
class LegacyPromoCardComponent(model: ContainerModel = ContainerModel()) :
    BaseComponent<LegacyPromoCardComponent, ContainerModel>(model), LifecycleOwner {
    private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }

    override val lifecycle: Lifecycle get() = registry

    override val layoutResource: Int get() = R.layout.component_container

    /** Hears each action taken on the promo. */
    var onPromoAction: MNConsumer<PromoAction>? = null

    /** The card is put away (shown so at its next render). */
    fun hidePromo() {
        model.isVisible = false
    }

    fun handlePromoAction(action: PromoAction) = MNCallback.safeInvoke(onPromoAction, action)
}
