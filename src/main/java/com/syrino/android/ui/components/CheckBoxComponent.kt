/*
 * Binds a CheckBoxModel to a check-box view. The layout gets a click listener once, at
 * initialisation. Rendering tints the box from the theme context. Populating copies the label and
 * the checked state into the view.
 */
package com.syrino.android.ui.components

import android.content.res.ColorStateList
import android.view.View
import app.ui.dispatch.SwitchedFunction0
import com.syrino.android.R
import androidx.compose.ui.graphics.toArgb
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.theme.ThemeColors
import com.syrino.android.databinding.ComponentCheckboxBinding
import com.syrino.android.ui.components.todo.base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * Shows a [CheckBoxModel]; a tap checks or unchecks it and tells the model's click listener.
 */
class CheckBoxComponent(model: CheckBoxModel) : BaseComponent<CheckBoxComponent, CheckBoxModel>(model) {

    override val layoutResource: Int get() = R.layout.component_checkbox

    val binding by AutoComponentViewBinding(this) { SwitchedFunction0(this, 28)() as ComponentCheckboxBinding }

    override fun onInitializeLayout(view: View) {
        binding.checkbox.setOnClickListener {
            model.toggleChecked(binding.checkbox.isChecked)
            // Runs after toggleChecked has stored the box's new state, so the listener reads the
            // updated isChecked and the model is already marked dirty.
            model.onClick?.invoke(model)
        }
    }

    /** A checked box takes the theme context's primary color when it has one. */
    override fun onRenderLayout() {
        // Any other kind of theme context, a missing theme, or a primary color that parseColor
        // can't read leaves the default tint in place.
        val theme = (model.themeContext as? Network)?.theme ?: return
        val color = ThemeColors.parseColor(theme.primaryColor) ?: return
        binding.checkbox.buttonTintList = ColorStateList.valueOf(color.toArgb())
    }

    override fun onPopulateView() {
        binding.checkbox.text = model.label
        binding.checkbox.isChecked = model.isChecked
    }
}
