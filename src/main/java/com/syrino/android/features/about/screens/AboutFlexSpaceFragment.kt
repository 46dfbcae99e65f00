package com.syrino.android.features.about.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.ui.fragments.BaseAboutFragment
import java.io.Serializable

/** About a flex space (the one in its arguments). Minimal: shows its title. */
class AboutFlexSpaceFragment : BaseAboutFragment() {

    override val screenTitle get() = R.string.onboarding_about_space_title

    override val space: FlexSpace get() = getArgumentSafe(ARG_SPACE, FlexSpace.EMPTY)

    companion object {
        private const val ARG_SPACE = "space"

        @JvmStatic
        fun create(space: FlexSpace) = AboutFlexSpaceFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_SPACE, space as Serializable) }
        }
    }
}
