/*
 * Adds the navigation drawer's rows to a LazyListScope in a fixed order, one item per row, reading
 * everything from the given NavigationDrawerState.
 */
package drawer.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.actions.MultiActionLambda
import app.ui.drawer.FlexSpaceItemAction
import app.ui.drawer.FlexSpaceRowContent
import app.ui.drawer.flexSpaceNavigationItemTag
import com.syrino.android.R
import com.syrino.android.features.drawer.components.collections.FlexSpaceCollectionItem
import com.syrino.android.features.drawer.components.globalfeature.GlobalFeatureItem
import com.syrino.android.features.drawer.components.links.LinkItem
import com.syrino.android.features.drawer.pages.NavigationDrawerState

/** The drawer list's rows: the network's banner (when it has one), its avatar and name, its places, then the quick links. */
internal fun lazyContentItems(drawerState: NavigationDrawerState, lazyListScope: LazyListScope) = lazyListScope.run {
    // The banner row appears only when a banner address is set.
    if (drawerState.networkBannerUrl != null) {
        item { Row { NetworkBannerImage(drawerState) } }
    }
    item { Row(verticalAlignment = Alignment.CenterVertically) { NetworkAvatarHeader(drawerState) } }
    // A row without a collection becomes a single feature entry with the home icon. A row with a
    // collection gets a header and, while expanded, one row per space.
    for (row in drawerState.rows) if (row.collection == null) {
        item { GlobalFeatureItem(R.drawable.ic_network_home, row.name, false, row.onClick) }
    } else {
        item { FlexSpaceCollectionItem(row.name, row.collection) }
        // A collection's flex spaces, while it is expanded.
        if (row.collection.isExpanded) for (space in row.spaces) item {
            // A click passes 1 for the selected space and 0 for any other to FlexSpaceItemAction.
            Row(Modifier.clickable { FlexSpaceItemAction(space, if (space.isSelected) 1 else 0).invoke() }
                .semantics { flexSpaceNavigationItemTag(this); MultiActionLambda(space, 16).invoke(this) }, verticalAlignment = Alignment.CenterVertically) {
                FlexSpaceRowContent(space, emphasized = false).apply { invoke() }
            }
        }
    }
    for (link in drawerState.links) item { LinkItem(link.name, link.onClick) }
    // The quick-links header is added only when quick links exist, so an empty list adds neither a
    // header nor rows.
    if (drawerState.quickLinks.isNotEmpty()) headerIconLabelItem(this)
    for (link in drawerState.quickLinks) quickLinkItem(link, this)
}
