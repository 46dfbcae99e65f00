// Stand-in for Coil 2 (io.coil-kt:coil-base): a change drawn onto each frame of an animated image.
package coil.transform

import android.graphics.Canvas

enum class PixelOpacity { UNCHANGED, TRANSLUCENT, OPAQUE }

fun interface AnimatedTransformation {
    /** Draws onto the frame's canvas and tells whether the frame stays as opaque as it was. */
    fun transform(canvas: Canvas): PixelOpacity
}
