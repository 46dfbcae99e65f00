package com.syrino.android.features.payments.screens

import com.syrino.android.data.constants.LegacyButtonStyle
import com.syrino.android.data.json.finance.BundleData

/**
 * The about screen of a bundle's plans for a member. Under the buy button it may offer a second
 * one ([setSecondaryButton]).
 */
class InternalPlanAboutFragment : BaseAboutPlanFragment()
{
    var hasSecondaryButton = false

    var secondaryButtonText = 0
        private set
    var secondaryButtonStyle = LegacyButtonStyle.SECONDARY
        private set

    // The members listed with the plan: the space's hosts and moderators.
    val presenceFilterID: String get() = PRESENCE_FILTER_HOSTS_MODERATORS

    // Room under the buttons, once they are laid out.
    var hasBottomSpacer = false
        private set

    fun addBottomSpacer()
    {
        hasBottomSpacer = true
    }

    // The member already belongs to the space that the bundle sells.
    fun isAlreadyPurchased(): Boolean = getBundle().associatedSpace?.isMember == true

    @JvmOverloads
    fun setSecondaryButton(textRes: Int, style: Int = LegacyButtonStyle.SECONDARY)
    {
        secondaryButtonText = textRes
        secondaryButtonStyle = style
    }

    companion object
    {
        const val PRESENCE_FILTER_HOSTS_MODERATORS = "hosts_moderators"

        @JvmStatic
        fun create(bundle: BundleData) = InternalPlanAboutFragment().withBundle(bundle)
    }
}
