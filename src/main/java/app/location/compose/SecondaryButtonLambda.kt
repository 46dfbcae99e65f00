/*
 * Returns the content of a row-scoped slot that shows a small secondary-style text button. The
 * label comes from a string resource resolved through the given fragment.
 */
package app.location.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.syrino.android.R
import com.syrino.android.features.location.screens.LocationDrilldownFragment
import com.syrino.android.features.profile.screens.IdLambda
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle

/**
 * The fragment is captured and asked for the label at each composition. remember keeps one
 * click-handler instance across recompositions.
 */
fun SecondaryButtonLambda(fragment: LocationDrilldownFragment): @Composable (RowScope) -> Unit = {
    SimpleButtonComponent(
        model = SimpleButtonModel(
            text = fragment.resolveString(R.string.label_use_once),
            onClick = remember { IdLambda(24) }
        ),
        style = SimpleSecondaryButtonStyle(size = SimpleButtonSize.Small)
    )
}
