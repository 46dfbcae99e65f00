// Stand-in for Compose UI (androidx.compose.ui:ui, Android): a snapshot of a semantics node's own
// configuration and its children's ids, kept to compare with the next one.
package androidx.compose.ui.platform

import androidx.collection.IntObjectMap
import androidx.collection.MutableIntSet
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode

class SemanticsNodeCopy(
    semanticsNode: SemanticsNode,
    currentSemanticsNodes: IntObjectMap<SemanticsNodeWithAdjustedBounds>,
) {
    val unmergedConfig: SemanticsConfiguration = semanticsNode.config
    val children = MutableIntSet()

    init {
        semanticsNode.children.forEach { child ->
            if (currentSemanticsNodes.contains(child.id)) children.add(child.id)
        }
    }
}

/** A semantics node with its bounds in the root, in whole pixels. */
class SemanticsNodeWithAdjustedBounds(val semanticsNode: SemanticsNode, val adjustedBounds: android.graphics.Rect)
