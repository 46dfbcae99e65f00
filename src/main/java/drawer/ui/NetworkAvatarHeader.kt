/*
 * Draws the network header row from drawerState: the network avatar, then the network name as bold
 * text marked as a heading. As a RowScope extension it must be called inside a Row, which places
 * the two pieces side by side.
 */
package drawer.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.syrino.android.app.component.image.LegacyAvatarComponent
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.FontWeights
import com.syrino.android.features.drawer.pages.NavigationDrawerState
import com.syrino.android.ui.compose.components.avatar.single.BasicSingleAvatarStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * Header row showing the network avatar followed by the network name.
 */
@Composable
internal fun RowScope.NetworkAvatarHeader(drawerState: NavigationDrawerState) {
    // A small avatar with 16dp before it and an 8dp gap before the name. It has no vertical
    // padding of its own.
    LegacyAvatarComponent(
        model = drawerState.networkAvatarUrl,
        style = BasicSingleAvatarStyle(SingleAvatarSize.SMALL),
        modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
    )
    // The name wraps to at most two lines, and any overflow ends in an ellipsis. The heading
    // semantics let screen readers jump to it as a heading.
    TextComponent(
        model = TextModel(
            text = drawerState.networkName,
            textColor = MNTheme.colors.textOnHeaderTheme,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        ),
        style = MNTheme.typography.heading3.copyWithWeight(FontWeights.Bold),
        modifier = Modifier.padding(top = 11.dp, bottom = 11.dp, end = 16.dp).semantics { heading() }
    )
}
