/*
 * Binds the view_large_transition_prompt layout to just its FrameLayout root, looking up no
 * children. Only the three-argument inflate is offered; it funnels into bind, whose cast throws
 * ClassCastException for a root of any other type.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/view_large_transition_prompt.xml. */
class ViewLargeTransitionPromptBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewLargeTransitionPromptBinding {
            // Inflated unattached; the next line attaches only when asked and parent is non-null.
            val root = inflater.inflate(R.layout.view_large_transition_prompt, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewLargeTransitionPromptBinding = ViewLargeTransitionPromptBinding(rootView as FrameLayout)
    }
}
