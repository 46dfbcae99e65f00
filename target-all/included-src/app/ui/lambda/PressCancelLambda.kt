@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.ui.lambda

import androidx.compose.foundation.gestures.PressGestureScopeImpl
import kotlinx.coroutines.CoroutineScope

class PressCancelLambda(
    val scope: PressGestureScopeImpl
) {

	/**
	 * The coroutine scope argument is unused, and only the press is cancelled.
	 */
	suspend operator fun invoke(coroutineScope: CoroutineScope) {
		scope.cancel()
	}
}
