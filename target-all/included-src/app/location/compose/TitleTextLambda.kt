package app.location.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * The RowScope argument is unused, so this slot renders the same title wherever it sits in a row.
 */
val TitleTextLambda: @Composable (RowScope) -> Unit = {
    TextComponent(
        model = TextModel(
            text = MNString.fromStringRes(R.string.location_step_2_title),
            color = MNTheme.colors.textPrimary
        ),
        style = MNTheme.typography.titleMedium
    )
}
