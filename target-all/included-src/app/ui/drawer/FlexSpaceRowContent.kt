package app.ui.drawer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.component.indicators.LiveActivityIndicator
import com.syrino.android.app.component.indicators.NumberActivityIndicator
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.extensions.get
import com.syrino.android.features.drawer.components.DrawerText
import com.syrino.android.features.drawer.components.IconContainer
import com.syrino.android.features.drawer.components.SMALL_ICON_SIZE
import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState
import com.syrino.android.features.drawer.components.getTextColorAndWeight
import com.syrino.android.features.flexspaces.api.ActivityIndicatorState
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel

/**
 * Lays out the avatar, the name, an optional activity indicator and an optional promoted icon, in
 * that order.
 */
class FlexSpaceRowContent(private val item: FlexSpaceItemState, private val emphasized: Boolean) {

    @Composable
    operator fun RowScope.invoke() {
        IconContainer {
            // apply gives invoke() the container's receiver, which the ColumnScope operator needs.
            FlexSpaceAvatarContent(item).apply { invoke() }
        }

        // Colour and weight depend on both selection and emphasis.
        val (color, fontWeight) = getTextColorAndWeight(isSelected = item.isSelected, emphasized)
        // weight(1F) gives the name all leftover width, which pushes the indicators to the row's
        // end.
        DrawerText(
            text = item.name,
            modifier = Modifier.weight(1F),
            color = color,
            fontWeight = fontWeight
        )

        // Generic and null draw nothing, so no end padding is added for them.
        when (val indicator = item.activityIndicatorState) {
            is ActivityIndicatorState.Count -> {
                NumberActivityIndicator(
                    amount = indicator.amount,
                    modifier = Modifier.padding(end = 8.dp)
                )
            }

            is ActivityIndicatorState.Live -> {
                LiveActivityIndicator(modifier = Modifier.padding(end = 8.dp))
            }

            is ActivityIndicatorState.Generic,
            null -> {
                //Do nothing
            }
        }

        // This icon is independent of the activity indicator, so both can show at once.
        item.promotedIndicatorState?.let { state ->
            val indicationColor = state.indicatorColor
            val promotionIconModel = IconModel(
                id = R.drawable.ic_promoted_indicator,
                tintColor = indicationColor.get(),
                description = MNString.EMPTY,
                null
            )

            // The 16 dp end padding is wider than the indicators' 8 dp.
            IconComponent(
                model = promotionIconModel,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(SMALL_ICON_SIZE)
            )
        }
    }
}
