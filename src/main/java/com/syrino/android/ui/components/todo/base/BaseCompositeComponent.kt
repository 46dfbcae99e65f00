package com.syrino.android.ui.components.todo.base

import android.view.View
import android.widget.ScrollView
import com.syrino.android.R
import com.syrino.android.databinding.CompositeContainerBinding

/**
 * A component made of other components, shown one under the other in its container. With
 * [autoScrollToBottom] set, a composite in a scrolling screen scrolls to its last child when it
 * renders (a growing list, such as a chat).
 */
abstract class BaseCompositeComponent<C : BaseComponent<C, M>, M : BaseComponentModel<M>>(model: M) :
    BaseComponent<C, M>(model) {

    override val layoutResource: Int get() = R.layout.composite_container

    val binding by AutoComponentViewBinding(this) { CompositeContainerBinding.bind(rootView) }

    private val children = mutableListOf<BaseComponent<*, *>>()

    val childComponents: List<BaseComponent<*, *>> get() = children

    /** Adds [child] under the others (its view too, when the composite has one). */
    fun addChild(child: BaseComponent<*, *>) {
        children += child
        if (isViewAvailable) binding.container.addView(child.createView(binding.container))
    }

    /** Takes every child out (their views too). */
    fun clearChildren() {
        children.clear()
        if (isViewAvailable) binding.container.removeAllViews()
    }

    /** Adds the children; the composite's own parts are set up after its children's. */
    override fun onInitializeLayout(view: View) {
        children.forEach { binding.container.addView(it.createView(binding.container)) }
    }

    override fun onRenderLayout() {
        children.forEach { it.render() }
        if (autoScrollToBottom) {
            (rootView.parent as? ScrollView)?.let { scroll -> scroll.post { scroll.fullScroll(View.FOCUS_DOWN) } }
        }
    }

    companion object {
        /** Shared by every composite. */
        @JvmStatic
        var autoScrollToBottom = false
    }
}
