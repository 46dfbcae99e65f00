// Stand-in for Coil 2 (io.coil-kt:coil-base): the size an image is requested at.
package coil.size

/** One side of a requested size: a number of pixels, or left open. */
sealed class Dimension {
    data class Pixels(@JvmField val px: Int) : Dimension() {
        init {
            require(px > 0) { "px must be > 0." }
        }
    }

    object Undefined : Dimension()
}

data class Size(val width: Dimension, val height: Dimension) {
    companion object {
        /** The image's own size. */
        @JvmField
        val ORIGINAL = Size(Dimension.Undefined, Dimension.Undefined)
    }
}

fun Size(width: Int, height: Int) = Size(Dimension.Pixels(width), Dimension.Pixels(height))

val Size.isOriginal: Boolean
    get() = this == Size.ORIGINAL

/** How an image is fitted into the requested size. */
enum class Scale { FILL, FIT }
