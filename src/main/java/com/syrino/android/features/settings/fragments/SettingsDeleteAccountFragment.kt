package com.syrino.android.features.settings.fragments

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** Deleting the member's account. Shows its title. */
class SettingsDeleteAccountFragment : MBFragment() {
    override val screenTitle get() = R.string.delete_account_title
}
