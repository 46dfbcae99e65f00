// Stand-in for the compiled name of Compose's Color boxing (`box-impl`), which HeaderColorLambda (Java)
// calls and Java can't write.
@file:JvmName("ComposeNames")

package app.ui.composables

import androidx.compose.ui.graphics.Color

@JvmName("box_impl")
fun box(color: Long): Any = Color(color.toULong())
