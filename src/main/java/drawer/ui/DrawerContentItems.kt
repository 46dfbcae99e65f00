package drawer.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import com.syrino.android.features.drawer.pages.NavigationDrawerState

/** The drawer list's rows: the network's banner (when it has one), then its avatar and name. */
internal fun lazyContentItems(drawerState: NavigationDrawerState, lazyListScope: LazyListScope) {
    if (drawerState.networkBannerUrl != null) {
        lazyListScope.item { Row { NetworkBannerImage(drawerState) } }
    }
    lazyListScope.item { Row(verticalAlignment = Alignment.CenterVertically) { NetworkAvatarHeader(drawerState) } }
}
