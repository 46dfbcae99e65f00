/*
 * Shows the network banner, loaded asynchronously by Coil from drawerState.networkBannerUrl,
 * inside a Row supplied by the caller.
 */
package drawer.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.syrino.android.features.drawer.pages.NavigationDrawerState

/**
 * Header row showing the network banner image.
 */
@Composable
internal fun RowScope.NetworkBannerImage(drawerState: NavigationDrawerState) {
    // A null contentDescription marks the banner as decorative for accessibility services.
    AsyncImage(
        model = drawerState.networkBannerUrl,
        contentDescription = null,
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
    )
}
