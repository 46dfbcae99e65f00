package material

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.RecomposeScope

/** The snackbars a host shows and fades, the current one first to come. */
class SnackbarHostHolder(var current: SnackbarData?, val items: MutableList<SnackbarData>, var scope: RecomposeScope?)
