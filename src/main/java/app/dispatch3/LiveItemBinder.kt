/*
 * Fills one part of a `GlobalLiveItemComponent`'s layout from `component.model.liveSpace`, with
 * the part chosen by `selector`. Selector 0 binds the collapsed title and presence, 1 binds the
 * expanded badge and presence, and 2 binds the expanded title and creator row. Selector 0 also
 * creates binders 3 and 4 and passes them, with `hasAvatars`, to the avatar view's visibility
 * toggle. Those two binders fill the stacked avatars or leave them empty, and each sets the
 * presence view's end margin to match.
 */
package app.dispatch3

import com.syrino.android.R
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.data.models.avatar.AvatarUrlItem
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.extensions.setMarginsRes
import com.syrino.android.extensions.toggleVisibilityWithAction
import com.syrino.android.features.live.components.GlobalLiveItemComponent
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.views.StackedAvatarView
import kotlin.Unit

/**
 * Binds one part of a [GlobalLiveItemComponent]'s layout, chosen by [selector].
 */
class LiveItemBinder(val component: GlobalLiveItemComponent, val selector: Int) : Function1<Any?, Unit> {

    /**
     * Branches 0, 1, 2 and the final one only type-check `arg1` and then write through
     * `component.binding`. Branch 3 alone uses `arg1` as the view it fills.
     */
    override fun invoke(arg1: Any?) {
        when (selector) {
            0 -> {
                arg1 as ConstraintLayout
                val collapsedLiveTitle = component.binding.collapsedLiveTitle
                collapsedLiveTitle.setText(component.model.liveSpace.name)
                collapsedLiveTitle.setTextAppearance(R.style.TextLabel2)
                // Every text and icon color here goes through `ifDarkLight`, with white as the
                // first option and an inverted theme color as the second.
                val white = MNColor.white
                val textInvertedColor = MNColor.textInvertedColor
                collapsedLiveTitle.setTextColor(ifDarkLight(white, textInvertedColor))
                val collapsedLivePresence = component.binding.collapsedLivePresence
                collapsedLivePresence.setIcon(R.drawable.ic_eye_filled)
                collapsedLivePresence.setIconSize(10)
                collapsedLivePresence.setIconColor(ifDarkLight(white, MNColor.iconInvertedColor))
                collapsedLivePresence.setText(component.model.liveSpace.abbreviatedCount)
                collapsedLivePresence.setTextIconMarginRes(R.dimen.icon_text_gap_small)
                // The collapsed and expanded presence views use the same icon and text position.
                // They differ in icon-to-text gap (small versus medium), text style (`TextLabel4`
                // versus `TextLabel2`), and the explicit icon size of 10 set only here.
                collapsedLivePresence.setTextPosition(1)
                collapsedLivePresence.setTextStyle(R.style.TextLabel4)
                collapsedLivePresence.setOverrideTextColor(ifDarkLight(white, textInvertedColor))
                // Binders 3 and 4 share this component, so their margin changes apply to the same
                // `collapsedLivePresence` view configured above.
                component.binding.collapsedStackedAvatar.toggleVisibilityWithAction(
                    component.model.hasAvatars,
                    LiveItemBinder(component, 3),
                    LiveItemBinder(component, 4)
                )
            }
            1 -> {
                arg1 as ConstraintLayout
                component.binding.expandedLiveIndicator.setBadgeModel(BadgeModel.createLiveBadge(withIcon = false))
                val expandedLivePresence = component.binding.expandedLivePresence
                expandedLivePresence.setIcon(R.drawable.ic_eye_filled)
                val white = MNColor.white
                expandedLivePresence.setIconColor(ifDarkLight(white, MNColor.iconInvertedColor))
                expandedLivePresence.setText(component.model.liveSpace.abbreviatedCount)
                expandedLivePresence.setTextIconMarginRes(R.dimen.icon_text_gap_medium)
                expandedLivePresence.setTextPosition(1)
                expandedLivePresence.setTextStyle(R.style.TextLabel2)
                expandedLivePresence.setOverrideTextColor(ifDarkLight(white, MNColor.textInvertedColor))
            }
            2 -> {
                arg1 as LinearLayout
                val expandedLiveTitle = component.binding.expandedLiveTitle
                expandedLiveTitle.setText(component.model.liveSpace.name)
                expandedLiveTitle.setTextAppearance(R.style.TextHeading5)
                val white = MNColor.white
                val textInvertedColor = MNColor.textInvertedColor
                expandedLiveTitle.setTextColor(ifDarkLight(white, textInvertedColor))
                val expandedLiveCreatorAvatar = component.binding.expandedLiveCreatorAvatar
                expandedLiveCreatorAvatar.setAvatarUrl(component.model.liveSpace.creator.avatarUrl)
                expandedLiveCreatorAvatar.setSize(16)
                val expandedLiveCreatorName = component.binding.expandedLiveCreatorName
                expandedLiveCreatorName.setText(component.model.liveSpace.creator.fullName)
                expandedLiveCreatorName.setTextAppearance(R.style.TextLabel3)
                expandedLiveCreatorName.setTextColor(ifDarkLight(white, textInvertedColor))
            }
            3 -> {
                val view = arg1 as StackedAvatarView
                // One `AvatarUrlItem` is created per viewer, in viewer order. An empty viewer list
                // gives an empty avatar list.
                view.setAvatars(component.model.liveSpace.viewers.map { AvatarUrlItem(it.avatarUrl) })
                view.setSize(StackedAvatarView.Size.EXTRA_TINY)
                view.setSpacing(StackedAvatarView.Spacing.LOOSE)
                // With avatars present, the presence view's end margin becomes `spacing_xs`. The
                // final branch sets `live_presence_end_margin` instead, so the margin follows
                // whichever binder ran last.
                component.binding.collapsedLivePresence.setMarginsRes(end = R.dimen.spacing_xs)
            }
            else -> {
                arg1 as StackedAvatarView
                component.binding.collapsedLivePresence.setMarginsRes(end = R.dimen.live_presence_end_margin)
            }
        }
    }
}
