package com.syrino.android.features.course.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.ui.fragments.MBFragment
import java.io.Serializable

/**
 * Shown in place of a space's course content that the member may not open yet.
 */
class LockedContentFragment : MBFragment() {

    val space: FlexSpace get() = getArgumentSafe<FlexSpace?>(ARG_SPACE, null)!!

    override val screenTitle get() = R.string.landing_locked_content

    companion object {
        private const val ARG_SPACE = "space"

        @JvmStatic
        fun newInstance(space: FlexSpace): LockedContentFragment = LockedContentFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_SPACE, space as Serializable) }
        }
    }
}
