package com.syrino.android.models.view

import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.BadgeSize
import java.io.Serializable

/**
 * What a badge shows: a label, its colours and size, an optional icon, and a tag that says which
 * badge it is to the code handling its clicks.
 */
data class BadgeModel(
    val label: MNString,
    val textColor: Int,
    val backgroundColor: Int,
    val size: BadgeSize = BadgeSize.SMALL,
    val iconResId: Int? = null,
    val isPulsing: Boolean = false,
    val tag: String = "",
) : Serializable
{
    companion object
    {
        private const val LIVE_RED = 0xFFE53935.toInt()

        // The "live" badge: red, optionally with the live icon, optionally pulsing.
        @JvmStatic
        @JvmOverloads
        fun createLiveBadge(size: BadgeSize = BadgeSize.SMALL, withIcon: Boolean = true, isPulsing: Boolean = false) =
            BadgeModel(MNString.fromStringRes(R.string.core_badge_live), MNColor.white, LIVE_RED, size,
                if (withIcon) android.R.drawable.presence_video_online else null, isPulsing, "live")

        @JvmStatic
        fun createSettingsPastDueBadge() =
            BadgeModel(MNString.fromStringRes(R.string.core_badge_past_due), MNColor.white, LIVE_RED, BadgeSize.SMALL, tag = "past_due")

        // A filter chip showing the chosen value.
        @JvmStatic
        fun createBasicUnifiedFilter(label: MNString) =
            BadgeModel(label, MNColor.textPrimaryColor, MNColor.semantic_placeholder, BadgeSize.MEDIUM, tag = "filter")
    }
}
