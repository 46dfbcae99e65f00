package com.syrino.android.ui.components.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.ui.adapters.holders.ComponentViewHolder

/** A list of [items], each drawn by a component that the first binder able to bind it makes and fills. */
open class ComponentAdapter(private val binders: List<ComponentBinder>) : RecyclerView.Adapter<ComponentViewHolder>() {

    /** Which end of the list a page was loaded at. */
    enum class PaginationDirection { FORWARD, BACKWARDS }

    val items: MutableList<Any?> = ArrayList()

    /** The position of the first item (-1 for none). */
    fun getFirstDataItemIndex(): Int = if (items.isEmpty()) -1 else 0

    /** The position of the last item (-1 for none). */
    val lastDataItemIndex: Int get() = items.size - 1

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = binders.indexOfFirst { it.canBind(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val component = binders[viewType].createComponent()
        component.createView(parent)
        return ComponentViewHolder(component)
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        binders[holder.itemViewType].populateComponent(holder.component, items[position])
    }
}
