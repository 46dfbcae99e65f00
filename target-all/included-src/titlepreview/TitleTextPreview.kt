package titlepreview

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * Short single-line title text for the center optionsTitle slot.
 */
@Composable
fun TitleTextPreview() {
    Text(
        text = "dnfrujgfg",
        fontSize = 24.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
