/*
 * Builds the leading slot of a row as a small icon button in the default style. At each
 * composition it picks the icon and its accessibility label together from whether
 * FullScreenContainerDialog reports a backstack. The pair is then handed to IconButtonComponent.
 */
package app.location.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.profile.screens.IdLambda
import com.syrino.android.ui.compose.components.iconbutton.IconButtonComponent
import com.syrino.android.ui.compose.components.iconbutton.IconButtonModel
import com.syrino.android.ui.compose.components.iconbutton.IconButtonSize
import com.syrino.android.ui.compose.components.iconbutton.IconButtonStyle
import com.syrino.android.ui.dialogs.FullScreenContainerDialog

/**
 * The RowScope argument goes unused. remember keeps one click-handler instance across
 * recompositions, so swapping the icon does not create a new handler.
 */
val CloseButtonLambda: @Composable (RowScope) -> Unit = {
    // Back arrow when there is something to go back to, otherwise a close icon
    val (iconRes, description) = if (FullScreenContainerDialog.hasBackstack()) {
        R.drawable.ic_arrow_back to MNString.fromStringRes(R.string.navigation_back)
    } else {
        R.drawable.ic_clear to MNString.fromStringRes(R.string.action_close)
    }
    IconButtonComponent(
        model = IconButtonModel(
            icon = iconRes,
            contentDescription = description,
            size = IconButtonSize.Small,
            style = IconButtonStyle.Default,
            onClick = remember { IdLambda(22) }
        )
    )
}
