package titlepreview

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * Long text with maxLines 1, to show the title truncated with an ellipsis.
 */
@Composable
fun EllipsisTitlePreview() {
    Text(
        text = "dnfrujgfg rgjuyherguyer",
        fontSize = 24.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
