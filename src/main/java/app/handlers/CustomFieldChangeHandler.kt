package app.handlers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.content.gifs.screens.GifPickerPopup
import com.syrino.android.features.calnorex.views.fragments.CalnoRexListFragment
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment
import com.syrino.android.ui.components.recycler.RecyclerComponent

import java.io.Serializable

// One consumer shared by several screens; `kind` selects which screen's callback runs.
class CustomFieldChangeHandler(
  val component: RecyclerComponent,
  val kind: Int
) : MNConsumer<Any?>, Serializable {

  /**
   * The cast on value throws ClassCastException when the argument type doesn't match `kind`:
   * CommandError for 0 and the default branch, Int for 1.
   */
  override fun acceptThrows(value: Any?) {
    val component = component as RecyclerComponent
    when (kind) {
      0 -> {
        value as CommandError
        WelcomeChecklistFragment.Companion
        // Error path: stops the pull-to-refresh indicator so the list doesn't keep spinning after
        // a failed load.
        component.toggleRecyclerRefreshing(false)
      }
      1 -> {
        value as Int
        GifPickerPopup.Companion
        AppUtil.hideKeyboard(component.rootView)
      }
      else -> {
        value as CommandError
        CalnoRexListFragment.Companion
        component.toggleRecyclerRefreshing(false)
      }
    }
  }
}
