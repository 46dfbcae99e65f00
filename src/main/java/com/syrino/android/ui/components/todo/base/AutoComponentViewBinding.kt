package com.syrino.android.ui.components.todo.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.syrino.android.extensions.simpleName
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The component's view binding, made by [bind] from its root view each time a view is attached. */
class AutoComponentViewBinding<B : ViewBinding>(component: BaseComponent<*,*>, bind: (View) -> B
) : ReadWriteProperty<BaseComponent<*,*>, B> {
    /** The binding of the current view (set directly when it is made elsewhere). */
    var binding: ViewBinding? = null

    init {
        // Rebinds on every attach, so the binding follows the current root view.
        component.addViewAttachedListener {
            binding = bind(component.rootView)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: BaseComponent<*, *>, property: KProperty<*>): B {
        val binding = this.binding
            ?: throw NullPointerException(
                "Tried to access ${thisRef.simpleName()}'s ViewBinding outside of its normal lifecycle!"
            )
        // Cast holds because the field is assigned only from bind() or setValue, both typed B.
        return binding as B
    }

    override fun setValue(thisRef: BaseComponent<*, *>, property: KProperty<*>, value: B) {
        binding = value
    }
}
