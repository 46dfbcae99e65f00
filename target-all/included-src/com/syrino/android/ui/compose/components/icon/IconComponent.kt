package com.syrino.android.ui.compose.components.icon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.contexts.MBApplication

/**
 * Draws the model's icon in its tint; it is a button when the model has a click handler.
 */
@Composable
fun IconComponent(model: IconModel, modifier: Modifier = Modifier) {
    val onClick = model.onClick
    Icon(
        painter = PlaceholderIconPainter(model.drawable),
        contentDescription = model.contentDescription.get().ifEmpty { null },
        tint = model.color,
        modifier = if (onClick != null) modifier.clickable(role = Role.Button, onClick = onClick) else modifier,
    )
}

/**
 * The menu icon of a screen's title bar: tapping it opens the navigation drawer.
 */
@Composable
fun DrawerIconComponent() {
    IconComponent(
        model = IconModel(
            drawable = R.drawable.ic_drawer_menu,
            color = MNTheme.colors.textOnHeaderTheme,
            contentDescription = MNString.fromStringRes(R.string.open_navigation_drawer),
            onClick = { MBApplication.getMainActivity().openDrawer(true) },
        ),
        modifier = Modifier.padding(8.dp).size(24.dp),
    )
}
