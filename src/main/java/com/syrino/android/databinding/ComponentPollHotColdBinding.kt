/*
 * Binds a ConstraintLayout root and its marker_line child; it has no inflate method, so it only
 * wraps views created elsewhere.
 */
package com.syrino.android.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of a hot/cold poll's chart and its marker line. */
class ComponentPollHotColdBinding private constructor(private val rootView: ConstraintLayout, val markerLine: View) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * The return type is inferred, and a root that is not a ConstraintLayout throws
         * ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View) = ComponentPollHotColdBinding(rootView as ConstraintLayout, rootView.findViewById(R.id.marker_line))
    }
}
