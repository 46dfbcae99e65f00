package com.syrino.android.features.profile.screens

import android.view.View
import com.syrino.android.R
import com.syrino.android.features.profile.components.LinkEditComponent
import com.syrino.android.ui.components.ListCreatorContainerComponent
import com.syrino.android.ui.components.ListCreatorContainerModel
import com.syrino.android.ui.fragments.MBFragment

/** The screen where the member edits their personal links; [PersonalLinksEditAction] closes it. */
class PersonalLinksEditFragment : MBFragment() {
    override val screenTitle get() = R.string.personal_links_edit_title

    val rootView: View? get() = view

    /** The link rows: one link each, added and removed by the member. */
    val listCreator = ListCreatorContainerComponent(ListCreatorContainerModel()) { LinkEditComponent() }

    companion object
}
