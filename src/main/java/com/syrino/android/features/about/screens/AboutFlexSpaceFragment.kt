package com.syrino.android.features.about.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.features.payments.CallToActionUtils
import com.syrino.android.ui.fragments.BaseAboutFragment
import java.io.Serializable

/** About a flex space (the one in its arguments). Shows its title and call to action. */
class AboutFlexSpaceFragment : BaseAboutFragment() {

    override val screenTitle get() = R.string.onboarding_about_space_title

    override val space: FlexSpace get() = getArgumentSafe(ARG_SPACE, FlexSpace.EMPTY)

    // The title over a button with the space's call to action, when it has one.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(super.onCreateView(inflater, this, savedInstanceState))
            CallToActionUtils.getSpaceCallToActionText(space).get().takeIf { it.isNotEmpty() }?.let { addView(Button(context).apply { text = it }) }
        }

    companion object {
        private const val ARG_SPACE = "space"

        @JvmStatic
        fun create(space: FlexSpace) = AboutFlexSpaceFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_SPACE, space as Serializable) }
        }
    }
}
