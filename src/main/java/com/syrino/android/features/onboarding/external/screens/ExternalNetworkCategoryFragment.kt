/*
 * The category-choosing screen of a network being created: a recycler component for the list, and
 * a model created with this fragment as its subscription handler.
 */
package com.syrino.android.features.onboarding.external.screens

import android.content.Context
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragment
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel

/** Choosing the categories of the network being created, from a list. */
class ExternalNetworkCategoryFragment : BaseBelroVoComponentFragment<ExternalNetworkCategoryFragmentModel>() {
    /**
     * Needs an attached fragment, since requireContext throws before attach and after detach.
     */
    override val viewContext: Context get() = requireContext()

    val categoryRecycler = RecyclerComponent(RecyclerModel())

    override fun onSetupViewModel() = ExternalNetworkCategoryFragmentModel(this)
}
