package com.syrino.android.ui.components.todo.base

import androidx.viewbinding.ViewBinding
import com.syrino.android.extensions.simpleName
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoComponentViewBinding<B : ViewBinding>(component: BaseComponent<*,*>, bind: () -> B
) : ReadWriteProperty<BaseComponent<*,*>, B> {
    private var binding: ViewBinding? = null

    init {
        // Rebinds on every attach, so the binding follows the current root view.
        component.addViewAttachedListener {
            binding = bind()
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
