/*
 * Checks how StackedAvatarComponent maps its horizontal alignment to the gravity of the avatar
 * view. 1 centers, 2 goes right, and an unset value or any other value, such as 7, goes left.
 * gravityFor sets the alignment only when one is given, inflates into a bare FrameLayout, and
 * reads the gravity from the view's layout params.
 */
package com.syrino.android.features.content.shared

import android.view.Gravity
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.syrino.android.databinding.ComponentStackedAvatarBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StackedAvatarComponentTest {
    /** The gravity the avatars get once the component renders with [alignment]. */
    private fun gravityFor(alignment: Int?): Int {
        val component = StackedAvatarComponent(StackedAvatarModel())
        // A null alignment skips the setter, so the component's default is what gets tested.
        alignment?.let { component.setHorizontalAlignment(it) }
        val root = component.createView(FrameLayout(RuntimeEnvironment.getApplication()))
        return (ComponentStackedAvatarBinding.bind(root).stackedAvatar.layoutParams as FrameLayout.LayoutParams).gravity
    }

    @Test
    fun alignment1Centers() = assertEquals(Gravity.CENTER, gravityFor(1))

    @Test
    fun alignment2GoesRight() = assertEquals(Gravity.RIGHT, gravityFor(2))

    @Test
    fun anyOtherAlignmentGoesLeft() {
        assertEquals(Gravity.LEFT, gravityFor(null))
        assertEquals(Gravity.LEFT, gravityFor(7))
    }
}
