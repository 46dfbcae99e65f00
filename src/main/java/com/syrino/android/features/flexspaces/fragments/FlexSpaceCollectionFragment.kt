package com.syrino.android.features.flexspaces.fragments

import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.fragments.component.FullComponentFragment

/** A collection of a flex space: its items in a list that can be pulled down to refresh. */
class FlexSpaceCollectionFragment : FullComponentFragment() {
    val recyclerComponent = RecyclerComponent(RecyclerModel())

    private val componentAdapter = com.syrino.android.ui.components.recycler.ComponentAdapter(emptyList())

    fun getComponentAdapter() = componentAdapter

    override fun onSetupComponents() {
        addBodyComponent(recyclerComponent)
    }
}
