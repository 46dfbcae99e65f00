/*
 * Inflates the header layout. Each time it populates, it gives each of the three title views to an
 * OnboardingTitleBinder built with that view's position.
 */
package com.syrino.android.features.onboarding.internal.component

import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.views.CustomTextView
import onboarding.OnboardingTitleBinder

/** Shows an [InternalOnboardingHeaderModel]'s titles, one under the other. */
class InternalOnboardingHeaderComponent(model: InternalOnboardingHeaderModel) :
    BaseComponent<InternalOnboardingHeaderComponent, InternalOnboardingHeaderModel>(model) {

    override val layoutResource: Int get() = R.layout.component_internal_onboarding_header

    val uiModel: InternalOnboardingHeaderModel get() = model

    /**
     * A view's position in this array is the index passed to OnboardingTitleBinder, so reordering
     * the array changes which index each view gets.
     */
    private val titleIds = intArrayOf(R.id.internal_onboarding_super_title, R.id.internal_onboarding_sub_title, R.id.internal_onboarding_secondary_title)

    override fun onPopulateView() {
        // Here id is the array position (0, 1, 2), not a view id. viewId is the resource looked up
        // in rootView.
        titleIds.forEachIndexed { id, viewId -> OnboardingTitleBinder(this, id)(rootView.findViewById<CustomTextView>(viewId)) }
    }
}
