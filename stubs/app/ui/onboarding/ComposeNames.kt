// Stand-in for the compiled names of Compose members that SplashProgressLambda (Java) calls: Kotlin
// mangles them (`size-3ABfNKs`...), which Java can't write; each hands on to the real member.
@file:JvmName("ComposeNames")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.onboarding

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

@JvmName("size_3ABfNKs")
fun size(modifier: Modifier, size: Float) = modifier.size(Dp(size))

@JvmName("getRound_KaPHkGw")
fun round() = StrokeCap.Round.value

@Composable
@JvmName("CircularProgressIndicator_LxG7B9w")
fun CircularProgressIndicator(
    modifier: Modifier,
    color: Long,
    strokeWidth: Float = ProgressIndicatorDefaults.StrokeWidth.value,
    backgroundColor: Long,
    strokeCap: Int,
) = CircularProgressIndicator(modifier, Color(color.toULong()), Dp(strokeWidth), Color(backgroundColor.toULong()), StrokeCap(strokeCap))
