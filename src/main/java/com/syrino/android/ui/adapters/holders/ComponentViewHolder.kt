package com.syrino.android.ui.adapters.holders

import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A list row held by the component that draws it. */
class ComponentViewHolder(val component: BaseComponent<*, *>) : RecyclerView.ViewHolder(component.rootView)
