@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package pager

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent

/** A pager's content: its page intervals. */
typealias PagerIntervalContent = LazyLayoutIntervalContent<androidx.compose.foundation.pager.PagerIntervalContent>
