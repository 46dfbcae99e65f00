package sheet

import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.common.util.concurrent.R0_2

/** Settles [behavior]'s sheet toward [targetState], a step each animation frame (R0_2 16) while one is posted. */
class SettlingTracker(val behavior: SideSheetBehavior<*>) {
    var targetState = 0
    var settlingPosted = false

    fun continueSettlingToState(state: Int) {
        targetState = state
        if (!settlingPosted) behavior.q.get()?.run { postOnAnimation(R0_2(this@SettlingTracker, 16)); settlingPosted = true }
    }
}
