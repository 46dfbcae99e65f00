// Stand-in for AndroidX VectorDrawable (androidx.vectordrawable:vectordrawable-animated): an
// animatable drawable that reports when its animation starts and ends.
package androidx.vectordrawable.graphics.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

interface Animatable2Compat : Animatable {
    fun registerAnimationCallback(callback: AnimationCallback)

    fun unregisterAnimationCallback(callback: AnimationCallback): Boolean

    fun clearAnimationCallbacks()

    abstract class AnimationCallback {
        open fun onAnimationStart(drawable: Drawable) {}

        open fun onAnimationEnd(drawable: Drawable) {}
    }
}
