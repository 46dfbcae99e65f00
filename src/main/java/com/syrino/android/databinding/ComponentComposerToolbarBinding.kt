/*
 * Wraps an already inflated component_composer_toolbar LinearLayout, exposing its suggestions
 * RecyclerView; callers inflate the view themselves.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/component_composer_toolbar.xml. */
class ComponentComposerToolbarBinding private constructor(private val rootView: LinearLayout, val suggestionsRecycler: RecyclerView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ComponentComposerToolbarBinding(rootView as LinearLayout, rootView.findViewById(R.id.suggestions_recycler))
    }
}
