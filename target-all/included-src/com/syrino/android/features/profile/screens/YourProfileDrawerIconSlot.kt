package com.syrino.android.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.syrino.android.ui.compose.components.icon.DrawerIconComponent

/**
 * Row slot of the profile screen that shows the drawer icon.
 */
object YourProfileDrawerIconSlot {
    /**
     * Called as a row slot; the drawer icon is drawn without any row-specific modifier.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        DrawerIconComponent()
    }
}
