package com.syrino.android.ui.components.recycler

import com.syrino.android.ui.components.todo.base.BaseComponent

/** Makes and fills the component that shows one kind of list item. */
interface ComponentBinder {
    /** Whether [data] is an item this binder shows. */
    fun canBind(data: Any?): Boolean

    fun createComponent(): BaseComponent<*, *>

    /** Fills [component] (one this binder made) with [data]. */
    fun populateComponent(component: BaseComponent<*, *>, data: Any?)
}
