/*
 * Runs DeferredViewAction with different targets and kind numbers, invoking each and checking its
 * effect. Kinds 0 and 40 return a binding over a view the component already has. Kind 1 toasts a
 * streak message, kind 3 reads a search field's text and kind 19 clears it. Kinds 12 and 11 drive
 * space selection in GlobalCreationFragment, and a second kind 11 navigates away.
 */
package ui.bindings

import android.view.LayoutInflater
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.viewbinding.ViewBinding
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.content.posts.global.components.SpaceSelectionModel
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragment
import com.syrino.android.features.gamification.data.StreakUpdatedData
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.containers.phasedcontainer.PhasedContainerComponent
import com.syrino.android.ui.components.containers.phasedcontainer.PhasedContainerModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterItem
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

class DeferredViewActionTest : OnMainActivity() {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun bindingKindsBindTheViewTheComponentAlreadyHas() {
        val container = PhasedContainerComponent(PhasedContainerModel()).apply { createView(inflater) }
        // Sharing the same root shows the binding wraps the existing view instead of inflating a
        // new one.
        assertSame(container.rootView, (DeferredViewAction(container, 0)() as ViewBinding).root)
        // The gutter item is handed an already inflated layout, so it has a root view without
        // createView.
        val gutter = TextGutterItem(TextGutterModel("save", MNString.fromString("Save")), inflater.inflate(R.layout.title_gutter_text, null))
        assertSame(gutter.rootView, (DeferredViewAction(gutter, 40)() as ViewBinding).root)
    }

    @Test
    fun kind1ToastsTheStreakMessage() {
        DeferredViewAction(StreakUpdatedData("3 days in a row!"), 1)()
        assertEquals("3 days in a row!", ToastUtil.activePopup!!.text)
        // Dismissing the toast keeps it from remaining as ToastUtil.activePopup.
        ToastUtil.activePopup!!.dismiss()
    }

    @Test
    fun kind3ReadsAndKind19ClearsTheSearchText() {
        val model = SpaceSelectionModel {}
        model.searchModel.textFieldState.setTextAndPlaceCursorAtEnd("sp")
        assertEquals("sp", DeferredViewAction(model, 3)().toString())
        // Kind 19 takes the search model itself, whereas kind 3 took the selection model.
        DeferredViewAction(model.searchModel, 19)()
        assertEquals("", model.searchModel.textFieldState.text.toString())
    }

    @Test
    fun kind11LeavesSpaceSelectionThenGoesBack() {
        val fragment = GlobalCreationFragment()
        FragmentNavigator.showFragment(fragment)
        // Runs the posted fragment transaction before any action touches the fragment.
        ShadowLooper.idleMainLooper()
        // Kind 12 on the view model is expected to enter space selection, which the first kind 11
        // then leaves.
        DeferredViewAction(fragment.viewModel, 12)()
        DeferredViewAction(fragment, 11)()
        assertFalse(fragment.viewModel.selectingSpace)
        // With selection already left, a second kind 11 goes back off the fragment once the looper
        // runs.
        DeferredViewAction(fragment, 11)()
        ShadowLooper.idleMainLooper()
        assertFalse(FragmentNavigator.currentFragment === fragment)
    }
}
