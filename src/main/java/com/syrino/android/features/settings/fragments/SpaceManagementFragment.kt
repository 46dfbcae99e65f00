package com.syrino.android.features.settings.fragments

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.ui.fragments.MBFragment
import java.io.Serializable

/** A host's settings of a flex space (the one in its arguments). Shows its title. */
class SpaceManagementFragment : MBFragment() {

    override val screenTitle get() = R.string.onboarding_space_management_title

    val space: FlexSpace get() = getArgumentSafe(ARG_SPACE, FlexSpace.EMPTY)

    companion object {
        private const val ARG_SPACE = "space"

        @JvmStatic
        fun create(space: FlexSpace) = SpaceManagementFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_SPACE, space as Serializable) }
        }
    }
}
