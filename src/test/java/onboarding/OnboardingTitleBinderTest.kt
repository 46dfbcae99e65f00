/*
 * Inflates the onboarding header with three titles and checks that each lands in its own text
 * view. It then checks that changing the model and calling markDirty() updates the secondary title
 * in the same view.
 */
package onboarding

import android.widget.FrameLayout
import com.syrino.android.R
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingHeaderComponent
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingHeaderModel
import com.syrino.android.ui.views.CustomTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OnboardingTitleBinderTest {
    @Test
    fun theHeaderShowsEachTitleInItsOwnView() {
        val header = InternalOnboardingHeaderComponent(InternalOnboardingHeaderModel("Step 2 of 3", "Answer a few questions", "Hosts read them"))
        header.createView(FrameLayout(RuntimeEnvironment.getApplication()))
        // Finds the view under the header's root on each call, so it reads the current text after
        // a re-render.
        val text = { id: Int -> header.rootView.findViewById<CustomTextView>(id).text.toString() }
        assertEquals("Step 2 of 3", text(R.id.internal_onboarding_super_title))
        assertEquals("Answer a few questions", text(R.id.internal_onboarding_sub_title))
        assertEquals("Hosts read them", text(R.id.internal_onboarding_secondary_title))

        // The new value is expected to reach the view only once markDirty() has been called.
        header.model.secondaryTitle = "Optional"
        header.model.markDirty()
        assertEquals("Optional", text(R.id.internal_onboarding_secondary_title))
    }
}
