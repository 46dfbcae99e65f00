/*
 * Binds the view_small_complete_prompt layout: its FrameLayout root and a nested
 * ComponentProgressBarBinding built from the view with id small_builder_complete_image_view. Only
 * the three-argument inflate exists, so callers always pass a parent, which may be null, and the
 * attach flag.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/view_small_complete_prompt.xml. */
class ViewSmallCompletePromptBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val smallBuilderCompleteImageView: ComponentProgressBarBinding,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewSmallCompletePromptBinding {
            val root = inflater.inflate(R.layout.view_small_complete_prompt, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The view found by id goes straight to ComponentProgressBarBinding.bind, without the
         * missing helper that ViewImageDialogBinding uses for its lookups.
         */
        @JvmStatic
        fun bind(rootView: View): ViewSmallCompletePromptBinding = ViewSmallCompletePromptBinding(rootView as FrameLayout,
            ComponentProgressBarBinding.bind(rootView.findViewById(R.id.small_builder_complete_image_view)))
    }
}
