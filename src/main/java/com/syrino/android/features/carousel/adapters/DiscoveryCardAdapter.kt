package com.syrino.android.features.carousel.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.features.carousel.data.DiscoveryEmpty
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.features.payments.components.BundleCardComponent
import com.syrino.android.data.json.finance.BundleThinData
import com.syrino.android.ui.utils.AnimationHelper

/** The bundles of [space] to discover, one card each. */
class DiscoveryCardAdapter(val space: OwnableSpace) : RecyclerView.Adapter<DiscoveryCardAdapter.BundleViewHolder>() {

    val bundles = mutableListOf<BundleData>()

    /** The screen the carousel is shown on. */
    var fragment: MBFragment? = null
        private set

    /** Dimension resource of the cards' left and right margins (0: none). */
    private var sideMarginsRes = 0

    fun updateFragment(fragment: MBFragment) {
        this.fragment = fragment
    }

    /** Shows the bundles among [items]; [empty] stands for an empty carousel, which shows no card. */
    fun updateModels(@Suppress("UNUSED_PARAMETER") empty: DiscoveryEmpty, items: List<*>) {
        bundles.clear()
        bundles += items.filterIsInstance<BundleData>()
        notifyDataSetChanged()
    }

    fun setSideMarginsRes(res: Int) {
        sideMarginsRes = res
    }

    override fun getItemCount() = bundles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BundleViewHolder(parent).also { holder ->
        val params = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
        if (sideMarginsRes != 0 && params != null) {
            val margin = parent.resources.getDimensionPixelSize(sideMarginsRes)
            params.leftMargin = margin
            params.rightMargin = margin
        }
    }

    override fun onBindViewHolder(holder: BundleViewHolder, position: Int) =
        holder.component.model.populateFromBundle(bundles[position])

    /** A bundle's card; busy while a purchase of it runs. */
    class BundleViewHolder private constructor(val component: BundleCardComponent, parent: ViewGroup) :
        RecyclerView.ViewHolder(component.createView(parent)) {

        constructor(parent: ViewGroup) : this(BundleCardComponent(), parent)

        /** Buys [plan] of [bundle]; [onComplete] runs once the payment flow is over, whatever its outcome. */
        fun purchase(bundle: BundleData, plan: PlanData, onComplete: MNAction) {
            component.model.markBusy()
            PaymentController.beginPaymentFlow(FragmentNavigator.getCurrentFragment()!!, MBApplication.scope, bundle, plan, onProcessingComplete = onComplete)
        }

        /** [plan] of [bundle] was picked: the card sinks while it is bought; [onComplete] runs once the payment flow is over. */
        fun selectPlan(bundle: BundleData, plan: PlanData, onComplete: MNAction) {
            AnimationHelper.applySunkEdge(itemView, true)
            purchase(bundle, plan, onComplete)
        }

        /** The card's button was tapped on [plan]: the plan is bought, of [bundle] when it is the card's full bundle. */
        fun onButtonClickListener(bundle: BundleThinData, plan: PlanData) =
            purchase(bundle as? BundleData ?: component.model.bundle, plan, MNAction { component.model.markIdle() })
    }
}
