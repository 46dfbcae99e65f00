/*
 * Animates a dot with a ring that grows from the dot's radius to the end radius while fading out,
 * then starts over.
 */
package com.syrino.android.ui.compose.components.pulsar

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme

/** A pulsar's dot: its color, the radius it starts from and the one it grows to in [durationMillis]. */
@Immutable
data class PulsarStyle(
    val pulsarColor: Color,
    val pulsarStartRadius: Dp = 4.dp,
    val pulsarEndRadius: Dp = 16.dp,
    val durationMillis: Int = 1500,
)

/** A dot with a ring growing out of it and fading, again and again. */
@Composable
fun PulsarComponent(style: PulsarStyle, modifier: Modifier = Modifier) {
    /**
     * Progress climbs linearly from 0 to 1 over durationMillis and jumps back to 0 on each
     * restart, for as long as the component is shown.
     */
    val progress by rememberInfiniteTransition().animateFloat(
        0f, 1f, infiniteRepeatable(tween(style.durationMillis, easing = LinearEasing), RepeatMode.Restart),
    )
    /**
     * Sized to the end radius's diameter so that the widest ring fits; with the defaults that is
     * 32dp.
     */
    Canvas(modifier.size(style.pulsarEndRadius * 2)) {
        val start = style.pulsarStartRadius.toPx()
        // With the defaults, at progress 0.5 the ring has radius 4 + (16 − 4) × 0.5 = 10dp and
        // alpha 0.5. It is drawn first, so the solid dot covers its middle.
        drawCircle(style.pulsarColor.copy(alpha = 1f - progress), start + (style.pulsarEndRadius.toPx() - start) * progress)
        drawCircle(style.pulsarColor, start)
    }
}

@Composable
fun PulsarPreview() {
    MNTheme { PulsarComponent(PulsarStyle(MNTheme.colors.dark)) }
}
