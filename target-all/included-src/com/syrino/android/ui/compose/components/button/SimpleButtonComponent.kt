package com.syrino.android.ui.compose.components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme

/**
 * A text button in the given style. While the model is loading a spinner replaces the text and
 * taps are ignored.
 */
@Composable
fun SimpleButtonComponent(
    model: SimpleButtonModel,
    style: SimpleButtonStyle = SimplePrimaryButtonStyle(),
    modifier: Modifier = Modifier,
) {
    val content = style.contentColor()
    Button(
        onClick = { if (!model.isLoading) model.onClick() },
        modifier = modifier.height(style.size.height),
        enabled = model.isEnabled,
        shape = MNTheme.shapes.medium,
        border = if (style is SimpleSecondaryButtonStyle) BorderStroke(1.dp, MNTheme.colors.grey3) else null,
        elevation = null,
        colors = ButtonDefaults.buttonColors(backgroundColor = style.containerColor(), contentColor = content),
        contentPadding = PaddingValues(horizontal = style.size.horizontalPadding),
    ) {
        if (model.isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), color = content, strokeWidth = 2.dp)
        } else {
            Text(text = model.text, style = MNTheme.typography.label.textStyle, maxLines = 1)
        }
    }
}
