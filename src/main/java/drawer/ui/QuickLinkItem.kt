/*
 * Turns a DrawerRow into a lazy list item: a full-width clickable row showing the link's name. The
 * link's tag is applied to the row's semantics so that the row can be found by it. quickLinkItem
 * passes the name, tag and onClick to the private composable.
 */
package drawer.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

import com.syrino.android.app.component.button.ButtonRowComponent
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.drawer.components.DRAWER_CONTENT_START_PADDING
import com.syrino.android.features.drawer.pages.DrawerRow

/**
 * Clickable quick link row inside the drawer list.
 */
@Composable
private fun LazyItemScope.QuickLinkItem(label: MNString, modifier: Modifier, onClick: () -> Unit) {
    // onClick is wrapped in ActionCallback kind 0, which calls it directly. The wrapper is
    // remembered with onClick as its key, so it is rebuilt only when the lambda changes. The start
    // padding is applied before fillMaxWidth.
    ButtonRowComponent(
        modifier = modifier.padding(start = DRAWER_CONTENT_START_PADDING).fillMaxWidth(),
        onClick = remember(onClick
        ) { ActionCallback(onClick, 0) },
        content = { QuickLinkLabel(label) }
    )
}

/** A quick link's row, found by its tag. */
internal fun quickLinkItem(link: DrawerRow, scope: LazyListScope) = scope.item { QuickLinkItem(link.name, Modifier.semantics { link.tag(this) }, link.onClick) }
