/*
 * Builds the appearance screen as a RadioGroup that holds the base view and then one radio button
 * per AppContrastMode. The button whose mode matches AppCompat's default night mode is checked,
 * and a click makes that mode's uiMode the default night mode.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import com.syrino.android.R
import com.syrino.android.app.theme.AppContrastMode
import com.syrino.android.ui.fragments.MBFragment

/** The member's appearance settings: the app's contrast mode, the one in use checked; picking one sets it. */
class SettingsAppearanceFragment : MBFragment() {
    override val screenTitle get() = R.string.onboarding_settings_appearance_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RadioGroup(inflater.context).apply {
            // The base view is inflated with the group as its container, then added first so that
            // the mode buttons come after it.
            addView(super.onCreateView(inflater, this, savedInstanceState))
            val current = AppContrastMode.fromUiMode(AppCompatDelegate.getDefaultNightMode())
            AppContrastMode.entries.forEach { mode ->
                addView(RadioButton(context).apply {
                    text = AppContrastMode.getDebugString(mode)
                    isChecked = mode == current
                    setOnClickListener { AppCompatDelegate.setDefaultNightMode(mode.uiMode) }
                })
            }
        }
}
