// Stand-in for Coil 2 (io.coil-kt:coil-base): a decoded image, and whether it was sampled.
package coil.decode

import android.graphics.drawable.Drawable

data class DecodeResult(val drawable: Drawable, val isSampled: Boolean)

/** Turns one image source into a drawable. */
fun interface Decoder {
    suspend fun decode(): DecodeResult?
}
