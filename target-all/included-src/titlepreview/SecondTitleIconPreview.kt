package titlepreview

import androidx.compose.runtime.Composable
import com.syrino.android.R
import com.syrino.android.ui.compose.components.title.TitleIcon

/**
 * Three-dots icon, the other icon used in TitleComponentsPreview slots.
 */
@Composable
fun SecondTitleIconPreview() {
    TitleIcon(R.drawable.ic_threedots)
}
