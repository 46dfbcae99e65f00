package com.syrino.android.app.component.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import com.syrino.android.app.theme.MNTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Flexible button row with styling support through [ButtonRowStyle].
 *
 * @param onClick Action to perform when the row is clicked.
 * @param modifier The modifier to be applied to the row.
 * @param shape The shape to be applied to the row. Defaults to [MNTheme.shapes] small.
 * @param style The style to be applied to the row. Defaults to [ButtonRowStyle.Default].
 * @param horizontal The horizontal arrangement of the row's children. Defaults to [Arrangement.Start].
 * @param vertical The vertical alignment of the row's children. Defaults to [Alignment.CenterVertically].
 * @param onInteraction Optional callback for handling UI interactions (e.g., hover, press).
 * @param content The content to be displayed within the row.
 */
@Composable
fun ButtonRowComponent(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  shape: Shape = MNTheme.shapes.small,
  style: ButtonRowStyle = ButtonRowStyle.Default,
  horizontal: Arrangement.Horizontal = Arrangement.Start,
  vertical: Alignment.Vertical = Alignment.CenterVertically,
  onInteraction: ((Interaction) -> Unit)? = null,
  content: @Composable RowScope.() -> Unit,
) {
  // Starts unpressed. Changes here recompose the row with the other background.
  val isPressed = remember { mutableStateOf(false) }

  // This same color is handed to descendants through the semantics propagation context, so they
  // match what's drawn.
  val rowBackground = if (isPressed.value) {
    style.pressedBackgroundColor()
  } else {
    style.backgroundColor()
  }

  // The remembered source below always calls the latest callback.
  val currentOnInteraction = rememberUpdatedState(onInteraction)

  // Wraps a plain interaction source so that press interactions drive the pressed background
  val interactionSource = remember {
    val originalSource = MutableInteractionSource()

    // Only the interactions getter is overridden; emit and tryEmit go straight to originalSource.
    // Its onEach runs per collector, so pressed state updates only while something collects, and
    // onInteraction fires once for each collector.
    object : MutableInteractionSource by originalSource {
      override val interactions: Flow<Interaction>
        get() = originalSource
          .interactions
          .onEach { interaction ->
            currentOnInteraction.value?.invoke(interaction)
            // Release and Cancel both clear the flag, so a press dragged off or interrupted
            // doesn't leave the pressed background showing.
            when (interaction) {
              is PressInteraction.Press -> isPressed.value = true
              is PressInteraction.Release -> isPressed.value = false
              is PressInteraction.Cancel -> isPressed.value = false
              else -> { /* No-op */ }
            }
          }
    }
  }

  // Clipping first confines both the background and the ripple to the shape.
  val rowModifier = modifier
    .clip(shape)
    .background(color = rowBackground)
    .clickable(
      interactionSource = interactionSource,
      indication = ripple(
        color = MNTheme.colors.textPrimary
      ),
      role = Role.Button,
      onClick = onClick,
    )
    .semantics(
      mergeDescendants = false,
      properties = {
        propagationContext = propagationContext.copy(surfaceBackgroundColor = rowBackground)
      },
    )

  Row(
    modifier = rowModifier,
    horizontalArrangement = horizontal,
    verticalAlignment = vertical,
  ) {
    content()
  }
}
