package app.ui.drawer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.app.component.image.LegacyAvatarComponent
import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState
import com.syrino.android.ui.compose.components.avatar.single.BasicSingleAvatarStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize

/**
 * Shows the item's avatar in nano style. Modifier.size(24.dp) fixes the slot at 24 dp, whatever
 * size the image has.
 */
class FlexSpaceAvatarContent(private val item: FlexSpaceItemState) {

    /**
     * As a ColumnScope extension, this can only be called with a column receiver in scope.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        LegacyAvatarComponent(
            item.avatarUrl, BasicSingleAvatarStyle(SingleAvatarSize.NANO), Modifier.size(24.dp)
        )
    }
}
