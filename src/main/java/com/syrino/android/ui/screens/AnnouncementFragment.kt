/*
 * Shows one announcement, handed in through the fragment's arguments, under the announcement
 * screen title; build it with newInstance, which sets that argument.
 */
package com.syrino.android.ui.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.data.json.AnnouncementData
import com.syrino.android.ui.fragments.MBFragment

/** A space's announcement, opened from a link. */
class AnnouncementFragment : MBFragment() {

    /**
     * The announcement is read from the arguments on every access, and the !! throws when no
     * announcement was stored there.
     */
    val announcement: AnnouncementData get() = getArgumentSafe<AnnouncementData?>(ARG_ANNOUNCEMENT, null)!!

    override val screenTitle get() = R.string.ui_announcement

    companion object {
        private const val ARG_ANNOUNCEMENT = "announcement"

        @JvmStatic
        fun newInstance(announcement: AnnouncementData): AnnouncementFragment = AnnouncementFragment().apply {
            // Stored as a Serializable in the arguments bundle, which the fragment keeps when it
            // is recreated.
            arguments = Bundle().apply { putSerializable(ARG_ANNOUNCEMENT, announcement) }
        }
    }
}
