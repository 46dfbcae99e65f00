package com.syrino.android.ui.components.todo.base

/**
 * A component that can be aligned within its parent: 0 left, 1 centered, 2 right.
 */
interface HorizontalAlignableComponent<C> {
    fun setHorizontalAlignment(alignment: Int): C
}
