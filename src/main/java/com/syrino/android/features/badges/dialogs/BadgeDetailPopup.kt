package com.syrino.android.features.badges.dialogs

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The details of a badge (the "badge_id" argument), shown over the screen a badge was tapped on. */
class BadgeDetailPopup : MBFragment() {
    override val screenTitle get() = R.string.badge_detail_title

    val badgeId: Long get() = getArgumentSafe("badge_id", -1L)

    companion object {
        @JvmStatic
        fun create(badgeId: Long) = BadgeDetailPopup().apply { arguments = android.os.Bundle().apply { putLong("badge_id", badgeId) } }
    }
}
