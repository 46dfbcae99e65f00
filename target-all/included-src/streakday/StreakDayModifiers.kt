package streakday

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.syrino.android.app.theme.MNTheme

/** Fills the gap between two days of one streak in the streak's colour. */
val ConnectedDayHighlight: Modifier
    @Composable get() = Modifier.background(MNTheme.colors.medium)

/** Dims a day that has not come yet. */
val FutureDayAlpha: Modifier = Modifier.alpha(0.3f)
