package com.syrino.android.features.settings.fragments

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/**
 * The current user's private answers to the network's questions, scrolled to one custom field.
 * Shows its title.
 */
class SettingsPrivateResponsesFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_settings_private_responses_title

    val customFieldScrollId: String? get() = getArgumentSafe<String?>(ARG_CUSTOM_FIELD_ID, null)

    companion object
    {
        private const val ARG_CUSTOM_FIELD_ID = "custom_field_id"

        @JvmStatic
        fun create(customFieldScrollId: String?) = SettingsPrivateResponsesFragment().apply {
            arguments = Bundle().apply { putString(ARG_CUSTOM_FIELD_ID, customFieldScrollId) }
        }
    }
}
