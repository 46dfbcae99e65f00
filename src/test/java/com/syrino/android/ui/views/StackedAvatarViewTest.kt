/*
 * Checks the width StackedAvatarView measures to. Avatars overlap, so each one after the first
 * adds 0.7 of a diameter. At most the maximum item count are drawn, and a count circle for the
 * rest appears only once the original count is above what is shown. The prefixed variant adds a
 * leading avatar ahead of the stack.
 */
package com.syrino.android.ui.views

import android.view.View
import com.syrino.android.data.models.avatar.AvatarUrlItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StackedAvatarViewTest {
    /**
     * UNSPECIFIED specs let the view report its own preferred width without a parent's limit.
     */
    private fun StackedAvatarView.measuredWidthUnbounded(): Int {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        measure(spec, spec)
        return measuredWidth
    }

    @Test
    fun drawsUpToTheMaximumAndACountCircleForTheRest() {
        val view = StackedAvatarView(RuntimeEnvironment.getApplication()).apply {
            setSize(StackedAvatarView.Size.LARGE)
            setSpacing(StackedAvatarView.Spacing.NORMAL)
            setMaxItemCount(3)
            // Five avatars with a maximum of three, so only three are laid out.
            setAvatars((1..5).map { AvatarUrlItem("/nowhere/$it.png") })
        }
        val density = view.resources.displayMetrics.density
        // LARGE is taken as 40dp across and NORMAL spacing as a 0.7 step. At density 1 that is a
        // 28px step: three avatars give 40 + 28*2 = 96px, and the count circle adds another 28 for
        // 124px.
        val diameter = 40 * density
        val step = diameter * .7f
        // Three avatars, no count circle: the original count isn't above what is shown.
        assertEquals((diameter + step * 2).toInt(), view.measuredWidthUnbounded())
        view.setOriginalAvatarCount(5)
        assertEquals((diameter + step * 3).toInt(), view.measuredWidthUnbounded())
    }

    @Test
    fun theLeadingAvatarComesBeforeTheStack() {
        val view = PrefixedStackedAvatarView(RuntimeEnvironment.getApplication()).apply {
            setSize(StackedAvatarView.Size.SMALL)
            setAvatars(listOf(AvatarUrlItem("/nowhere/1.png")))
        }
        val single = view.measuredWidthUnbounded()
        view.loadLeadingAvatar("/nowhere/leader.png")
        // Only that the width grows is checked, not by how much.
        assertEquals(true, view.measuredWidthUnbounded() > single)
    }
}
