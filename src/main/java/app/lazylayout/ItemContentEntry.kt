package app.lazylayout

import androidx.compose.runtime.Composable

/** A lazy layout item's cached content, dropped when the item leaves the composition. */
class ItemContentEntry(var content: (@Composable () -> Unit)?)
