package com.syrino.android.ui.compose.components.icon

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.syrino.android.app.models.strings.MNString

/**
 * An icon: its drawable, tint and spoken description; with [onClick] it can be tapped.
 */
@Immutable
data class IconModel(
    @DrawableRes val drawable: Int,
    val contentDescription: MNString,
    val color: Color,
    val onClick: (() -> Unit)?,
)

/** The same model, for callers that name its fields id, tintColor and description. */
fun IconModel(
    @DrawableRes id: Int,
    tintColor: Color,
    description: MNString,
    onClick: (() -> Unit)? = null,
): IconModel = IconModel(drawable = id, color = tintColor, contentDescription = description, onClick = onClick)
