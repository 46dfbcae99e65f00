/*
 * Shows a recycler list of live items inside the gallery's layout. The model's collapsed flag
 * picks the height: zero when collapsed, wrap-content otherwise. The adapter starts empty, and the
 * recycler component is added as a child of the root view once the layout is initialized.
 */
package com.syrino.android.features.live.components

import android.view.View
import android.view.ViewGroup
import com.syrino.android.R
import com.syrino.android.app.models.dimensions.MNDimen
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The network's livestreams on now, one item each; collapsed, the gallery takes no room. */
class GlobalLiveGalleryComponent(model: Model = Model()) :
    BaseComponent<GlobalLiveGalleryComponent, GlobalLiveGalleryComponent.Model>(model) {

    override val layoutResource get() = R.layout.component_global_live_gallery

    val componentAdapter = ComponentAdapter(emptyList())

    /** The list of livestreams, in the gallery's frame. */
    val view = RecyclerComponent(RecyclerModel().apply { adapter = componentAdapter })

    /**
     * The root must be a ViewGroup, or the cast throws; the recycler's view is built against it
     * and appended.
     */
    override fun onInitializeLayout(view: View) {
        (view as ViewGroup).addView(this.view.createView(view))
    }

    class Model : BaseComponentModel<Model>() {
        var isCollapsed = false
        val height: MNDimen get() = if (isCollapsed) MNDimen.ZERO else MNDimen.WRAP_CONTENT

        fun toggleCollapsed(collapsed: Boolean) {
            isCollapsed = collapsed
        }
    }
}
