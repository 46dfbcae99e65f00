package titlepreview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.syrino.android.ui.compose.components.title.ColorStyle
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel

/**
 * Stacks three TitleComponent color styles top to bottom so they can be compared.
 */
@Composable
fun TitleComponentsPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Default color style, and the only variant given an options click handler, a no-op.
        TitleComponent(
            TitleModel(isTwoPaneView = true),
            iconIdArrow = { TitleIconPreview() },
            optionsTitle = { TitleTextPreview() },
            iconIdOptions = { SecondTitleIconPreview() },
            onOptionsButtonClicked = {},
        )

        // LIGHT style, with the two icons swapped between the start and end slots.
        TitleComponent(
            TitleModel(isTwoPaneView = true, colorStyle = ColorStyle.LIGHT),
            iconIdArrow = { SecondTitleIconPreview() },
            optionsTitle = { TitleTextPreview() },
            iconIdOptions = { TitleIconPreview() },
        )
        // SEMANTIC style, passing no optionsTitle.
        TitleComponent(
            TitleModel(isTwoPaneView = true, colorStyle = ColorStyle.SEMANTIC),
            iconIdArrow = { TitleIconPreview() },
            iconIdOptions = { SecondTitleIconPreview() },
        )

        Surface(
            color = Color.Black.copy(alpha = 0.5F),
            contentColor = Color.White,
        )
        {
        }
    }
}
