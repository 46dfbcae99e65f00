package ui.lazy

import android.view.ViewGroup
import com.syrino.android.app.callbacks.MNResponder
import com.syrino.android.app.callbacks.MNTriResponder
import com.syrino.android.ui.components.DropdownComponent
import com.syrino.android.ui.components.todo.base.BaseComponent

class DropdownResponder(
    val component: DropdownComponent,
    val responder: MNResponder<Any?, *>,
    val index: Int,
) : MNTriResponder<Any?, ViewGroup?, Boolean?, Any?> {
    /**
     * The responder's return value is cast to the type each branch expects. A different type
     * throws ClassCastException.
     */
    override fun accept(item: Any?, parent: ViewGroup?, selected: Boolean?): Any? {
        return when (index) {
            // Text items need both parent and selected. A null in either throws
            // NullPointerException.
            0 -> {
                component.createTextItemView(
                    responder.accept(item) as String,
                    parent!!,
                    selected!!
                )
            }
            else -> {
                // Component items ignore selected, but parent must still be non-null.
                component.createComponentItemView(responder.accept(item) as BaseComponent<*, *>, parent!!)
            }
        }
    }
}
