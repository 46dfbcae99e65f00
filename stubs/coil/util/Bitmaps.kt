// Stand-in for Coil 2 (io.coil-kt:coil-base): small helpers its decoders use.
package coil.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import coil.size.Dimension
import coil.size.Scale

val Bitmap.Config.isHardware: Boolean
    get() = this == Bitmap.Config.HARDWARE

/** A hardware config becomes ARGB_8888, since a hardware bitmap can't be drawn into or transformed. */
fun Bitmap.Config.toSoftware(): Bitmap.Config = if (isHardware) Bitmap.Config.ARGB_8888 else this

/** The pixels of a side; an open side counts as unbounded for FIT and as nothing for FILL. */
fun Dimension.toPx(scale: Scale): Int = when (this) {
    is Dimension.Pixels -> px
    Dimension.Undefined -> when (scale) {
        Scale.FILL -> Int.MIN_VALUE
        Scale.FIT -> Int.MAX_VALUE
    }
}

/** A callback that runs [onStart] and [onEnd] when an animated drawable starts and ends. */
fun animatable2CompatCallbackOf(onStart: (() -> Unit)?, onEnd: (() -> Unit)?): Animatable2Compat.AnimationCallback =
    object : Animatable2Compat.AnimationCallback() {
        override fun onAnimationStart(drawable: Drawable) {
            onStart?.invoke()
        }

        override fun onAnimationEnd(drawable: Drawable) {
            onEnd?.invoke()
        }
    }
