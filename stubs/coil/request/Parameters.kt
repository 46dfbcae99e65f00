// Stand-in for Coil 2 (io.coil-kt:coil-base): extra values handed to the decoders of one request.
package coil.request

import coil.transform.AnimatedTransformation

class Parameters(private val entries: Map<String, Any?> = emptyMap()) {
    fun value(key: String): Any? = entries[key]

    fun isEmpty(): Boolean = entries.isEmpty()

    companion object {
        @JvmField
        val EMPTY = Parameters()

        const val REPEAT_COUNT_KEY = "coil#repeat_count"
        const val ANIMATED_TRANSFORMATION_KEY = "coil#animated_transformation"
        const val ANIMATION_START_CALLBACK_KEY = "coil#animation_start_callback"
        const val ANIMATION_END_CALLBACK_KEY = "coil#animation_end_callback"
    }
}

/** How often an animated image repeats; null when the request does not say. */
fun Parameters.repeatCount(): Int? = value(Parameters.REPEAT_COUNT_KEY) as Int?

@Suppress("UNCHECKED_CAST")
fun Parameters.animationStartCallback(): (() -> Unit)? = value(Parameters.ANIMATION_START_CALLBACK_KEY) as (() -> Unit)?

@Suppress("UNCHECKED_CAST")
fun Parameters.animationEndCallback(): (() -> Unit)? = value(Parameters.ANIMATION_END_CALLBACK_KEY) as (() -> Unit)?

fun Parameters.animatedTransformation(): AnimatedTransformation? =
    value(Parameters.ANIMATED_TRANSFORMATION_KEY) as AnimatedTransformation?
