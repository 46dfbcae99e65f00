/*
 * Lays two optional components side by side in the split container's LinearLayout, reached through
 * its binding; children are created into it at initialisation and rendered whenever the container
 * renders.
 */
package com.syrino.android.ui.components.containers

import android.view.View
import android.widget.LinearLayout
import com.syrino.android.R
import com.syrino.android.databinding.ComponentSplitContainerBinding
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.todo.base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import ui.lazy.BindingSupplier

/**
 * A row of two components: [leftComponent] takes the room that [rightComponent] leaves (either may
 * be missing).
 */
class HorizontalSplitContainerComponent @JvmOverloads constructor(
    val leftComponent: BaseComponent<*, *>?,
    val rightComponent: BaseComponent<*, *>?,
    model: ContainerModel = ContainerModel(),
) : BaseComponent<HorizontalSplitContainerComponent, ContainerModel>(model) {

    override val layoutResource: Int get() = R.layout.component_split_container

    val binding by AutoComponentViewBinding(this) { BindingSupplier(this, 26)() as ComponentSplitContainerBinding }

    override fun onInitializeLayout(view: View) {
        val row = binding.root
        // Width 0 with weight 1 makes the left side take whatever the right side leaves: a 400px
        // row with an 80px button gives the left 320px.
        leftComponent?.let { row.addView(it.createView(row), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)) }
        rightComponent?.let { right ->
            row.addView(right.createView(row), LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onRenderLayout() {
        // Each present child is rendered in turn, left first; a null side is skipped.
        leftComponent?.render()
        rightComponent?.render()
    }
}
