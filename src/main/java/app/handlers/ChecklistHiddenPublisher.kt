/*
 * Sends a visibility-changed event with false on the fragment's event bus to mark the welcome
 * checklist hidden; publish must run inside a coroutine.
 */
package app.handlers

import com.syrino.android.extensions.eventBus
import com.syrino.android.features.welcomechecklist.api.WelcomeChecklistVisibilityChangedEvent
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment

class ChecklistHiddenPublisher(val fragment: WelcomeChecklistFragment) {
  suspend fun publish() {
    fragment.eventBus.send(
      WelcomeChecklistVisibilityChangedEvent(false)
    )
  }
}
