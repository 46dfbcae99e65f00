/*
 * Tests SpaceHeaderFactory on a space header created for a fixed screen size. Mode 0 gives the
 * view binding of the header's root. Mode 1 returns the banner height and is expected to set that
 * height as the view's minimum height too.
 */
package app.actions

import android.widget.FrameLayout
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.feed.components.spaceheader.SpaceHeaderComponent
import com.syrino.android.features.feed.components.spaceheader.SpaceHeaderModel
import com.syrino.android.databinding.ComponentSpaceHeaderBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * 411 dp at xxhdpi (3x) gives a width of 1233 px, which the expected banner height is built from.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SpaceHeaderFactoryTest {
    /**
     * The view has to exist before any mode runs, because both modes read or bind
     * component.rootView.
     */
    private val component = SpaceHeaderComponent(SpaceHeaderModel(FlexSpaceImpl(SpaceData(id = 3)))).also {
        it.createView(FrameLayout(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun mode0BindsTheHeadersView() {
        // Mode 0 binds the existing root view; it does not inflate a new one.
        val binding = SpaceHeaderFactory(component, 0)() as ComponentSpaceHeaderBinding

        assertSame(component.rootView, binding.root)
    }

    /**
     * (1233 - 96) / 4.6986303 = 1137 / 4.6986303, about 241.98, which is expected as 242.
     */
    @Test
    fun otherModesGiveTheBannerHeight() {
        // 1233 px wide less 48 px on each side, at the banner's ratio of 4.6986303.
        assertEquals(242, SpaceHeaderFactory(component, 1)())
        // The same height is expected to be set as the view's minimum height.
        assertEquals(242, component.rootView.minimumHeight)
    }
}
