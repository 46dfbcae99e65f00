package titlepreview

import androidx.compose.runtime.Composable
import com.syrino.android.R
import com.syrino.android.ui.compose.components.title.TitleIcon

/**
 * Left-arrow icon, filling icon slots in TitleComponentsPreview.
 */
@Composable
fun TitleIconPreview() {
    TitleIcon(R.drawable.ic_arrow_left)
}
