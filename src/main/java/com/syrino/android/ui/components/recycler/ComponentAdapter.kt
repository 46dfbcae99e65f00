package com.syrino.android.ui.components.recycler

import android.content.Context
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import android.view.ViewGroup
import com.syrino.android.data.json.MemberData
import com.syrino.android.features.calnorex.models.CalnoRexLoader
import com.syrino.android.ui.components.LegacyTextComponent
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.ui.adapters.holders.ComponentViewHolder
import calnorex.loading.FetchNextPageLambda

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

    /** Loads the next page of a paged list (nothing for others). */
    var fetchNext: () -> Any = {}

    /** Loads a paged list again from its first page (nothing for others). */
    var refresh: () -> Any = {}
    val count: Int get() = items.size

    /** Loads the list anew: [loader] gets a consumer for the fresh items, which replace the list; then [onRefreshed] runs. */
    fun forceRefresh(loader: MNConsumer<MNConsumer<List<Any?>>>, onRefreshed: MNAction?) =
        loader.accept(MNConsumer { fresh ->
            items.clear()
            items.addAll(fresh)
            notifyDataSetChanged()
            MNCallback.safeInvoke(onRefreshed)
        })

    override fun getItemViewType(position: Int): Int = binders.indexOfFirst { it.canBind(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val component = binders[viewType].createComponent()
        component.createView(parent)
        return ComponentViewHolder(component)
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        binders[holder.itemViewType].populateComponent(holder.component, items[position])
    }

    companion object {
        /** The members [loader] loads, each by name; [scope] loads the first page now, and the next at each [fetchNext]. */
        @JvmStatic
        fun create(scope: CoroutineScope, loader: CalnoRexLoader, @Suppress("UNUSED_PARAMETER") context: Context): LegacyComponentAdapter {
            val adapter = LegacyComponentAdapter(listOf(object : ComponentBinder {
                override fun canBind(data: Any?) = data is MemberData

                override fun createComponent() = LegacyTextComponent(LegacyTextModel())

                override fun populateComponent(component: BaseComponent<*, *>, data: Any?) {
                    (component as LegacyTextComponent).model.text = (data as MemberData).fullName
                    component.render()
                }
            }))
            adapter.fetchNext = {
                scope.launch {
                    FetchNextPageLambda(loader)()
                    adapter.items.clear()
                    adapter.items.addAll(loader.items)
                    adapter.notifyDataSetChanged()
                }
            }
            adapter.refresh = { loader.refresh(); adapter.fetchNext() }
            adapter.fetchNext()
            return adapter
        }
    }
}
