package com.syrino.android.features.settings.fragments

import androidx.fragment.app.Fragment
import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/**
 * The network's privacy terms, to accept before going on. [isProcessing] while the acceptance is
 * sent; the popup can be left ([canNavigate]) once they are accepted. Shows its title.
 */
class StrictPrivacyPopup : MBFragment() {
    override val screenTitle get() = R.string.strict_privacy_title

    var isProcessing = false

    /** The acceptance being saved: [isProcessing] under the name the checkbox's callbacks use. */
    var isSaving: Boolean
        get() = isProcessing
        set(value) { isProcessing = value }

    var canNavigate = false

    /** True while declining signs the member out; [isBusy] is the same flag. */
    var signingOut = false

    var isBusy: Boolean
        get() = signingOut
        set(value) { signingOut = value }

    /** The dialog the popup is shown in. */
    val containerHost: Fragment? get() = parentFragment
}
