package animators

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Starts the next part of an animation once one part ends; [index] picks what follows. Index 2
 * follows the fade-in and fade-out of [view]: the faded view leaves the layout and [next] starts.
 */
class AnimatorEndListener(val view: View, val next: Animator, val index: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (index) {
            2 -> {
                view.visibility = View.GONE
                next.start()
            }
        }
    }
}
