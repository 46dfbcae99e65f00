/*
 * Binds the composer layout, keeping its FrameLayout root and an EditText child; bind casts the
 * root, and the constructor then looks the EditText up by itself.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.syrino.android.R

/** View binding of res/layout/composer_component.xml. */
class ComposerComponentBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    /**
     * Looked up once by the id content_edit_text while the constructor runs inside bind; unlike
     * the root, it is not a constructor parameter.
     */
    @JvmField
    val contentEditText: EditText = rootView.findViewById(R.id.content_edit_text)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ComposerComponentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComposerComponentBinding {
            val root = inflater.inflate(R.layout.composer_component, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ComposerComponentBinding = ComposerComponentBinding(rootView as FrameLayout)
    }
}
