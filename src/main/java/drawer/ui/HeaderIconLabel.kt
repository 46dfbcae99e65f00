/*
 * Builds the quick links' header: a row with a home-network icon followed by a one-line title.
 * headerIconLabelItem adds it to a lazy list as a single item. The private RowScope composable is
 * reachable only through that function, which wraps it in a Row. Both the icon and the title use
 * the header theme's icon colour.
 */
package drawer.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.FontWeights
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * Header row with an icon and a single-line title.
 */
@Composable
private fun RowScope.HeaderIconLabel() {
    // The icon is decorative, with an empty description and no click handler. The padding is
    // applied outside the 24dp size, so the icon takes 16 + 24 + 8 = 48dp of width.
    IconComponent(
        model = IconModel(
            drawable = R.drawable.ic_network_home,
            color = MNTheme.colors.iconOnHeaderTheme,
            contentDescription = MNString.EMPTY,
            onClick = null
        ),
        modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 8.dp, bottom = 8.dp).size(24.dp)
    )
    // The unequal paddings, 11dp on top and 9dp below, place the title vertically beside the icon.
    // The title is cut to one line, and its weight is forced to Regular over heading4's own
    // weight.
    TextComponent(
        model = TextModel(
            text = MNString.fromStringRes(R.string.drawer_header_name),
            textColor = MNTheme.colors.iconOnHeaderTheme,
            maxLines = 1
        ),
        style = MNTheme.typography.heading4.copyWithWeight(FontWeights.Regular),
        modifier = Modifier.padding(start = 0.dp, top = 11.dp, end = 0.dp, bottom = 9.dp)
    )
}

/** The quick links' header. */
internal fun headerIconLabelItem(scope: LazyListScope) = scope.item { Row { HeaderIconLabel() } }
