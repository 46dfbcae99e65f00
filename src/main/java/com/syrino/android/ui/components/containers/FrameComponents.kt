/*
 * Two containers that create their children's views into their own layout at initialisation: a
 * frame holding at most one child, and a vertical split with a top and a bottom.
 */
package com.syrino.android.ui.components.containers

import android.view.View
import android.view.ViewGroup
import com.syrino.android.R
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A frame around [child]. */
class FrameComponent @JvmOverloads constructor(val child: BaseComponent<*, *>?, model: ContainerModel = ContainerModel()) :
    BaseComponent<FrameComponent, ContainerModel>(model) {
    override val layoutResource get() = R.layout.component_frame
    override fun onInitializeLayout(view: View) {
        // A null child leaves the frame empty.
        child?.let { (view as ViewGroup).addView(it.createView(view)) }
    }
}

/** [topComponent] over [bottomComponent]. */
class VerticalSplitContainerComponent @JvmOverloads constructor(
    val topComponent: BaseComponent<*, *>?,
    val bottomComponent: BaseComponent<*, *>?,
    model: ContainerModel = ContainerModel(),
) : BaseComponent<VerticalSplitContainerComponent, ContainerModel>(model) {
    override val layoutResource get() = R.layout.component_split_container_vertical
    override fun onInitializeLayout(view: View) {
        // listOfNotNull drops a missing side and keeps top before bottom, so a single present
        // component fills the split alone.
        listOfNotNull(topComponent, bottomComponent).forEach { (view as ViewGroup).addView(it.createView(view)) }
    }
}
