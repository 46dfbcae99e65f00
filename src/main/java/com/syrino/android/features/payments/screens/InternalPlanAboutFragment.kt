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
        @JvmStatic
        fun create(bundle: BundleData) = InternalPlanAboutFragment().withBundle(bundle)
    }
}
