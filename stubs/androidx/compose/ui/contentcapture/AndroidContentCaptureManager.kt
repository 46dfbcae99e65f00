// Stand-in for Compose UI (androidx.compose.ui:ui, Android): reports the composition's semantics nodes to
// the platform's content capture, here a session that keeps the events it is sent. The field and method
// names are the compiled ones.
package androidx.compose.ui.contentcapture

import androidx.collection.IntObjectMap
import androidx.collection.MutableIntObjectMap
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.semantics.SemanticsNode
import kotlin.math.roundToInt

class AndroidContentCaptureManager(
    /** The view whose semantics are captured. */
    @JvmField val a: AndroidComposeView,
) {
    /** The events sent to the capture session, in order. */
    val events = ArrayList<String>()
    var isEnabled = true

    /** The nodes as last reported, by id. */
    @JvmField
    val n = MutableIntObjectMap<SemanticsNodeCopy>()

    /** The root as last reported. */
    @JvmField
    var o: SemanticsNodeCopy = SemanticsNodeCopy(a.semanticsOwner.unmergedRootSemanticsNode, currentSemanticsNodes)

    /** Whether a report is due. */
    @JvmField
    var p = false

    /** The nodes now in the composition, by id. */
    val currentSemanticsNodes: IntObjectMap<SemanticsNodeWithAdjustedBounds>
        get() {
            val nodes = MutableIntObjectMap<SemanticsNodeWithAdjustedBounds>()
            fun collect(node: SemanticsNode) {
                val bounds = node.boundsInRoot
                nodes[node.id] = SemanticsNodeWithAdjustedBounds(
                    node,
                    android.graphics.Rect(
                        bounds.left.roundToInt(), bounds.top.roundToInt(),
                        bounds.right.roundToInt(), bounds.bottom.roundToInt(),
                    ),
                )
                node.children.forEach { collect(it) }
            }
            collect(a.semanticsOwner.unmergedRootSemanticsNode)
            return nodes
        }

    /** Reports the children of node that have appeared since the copy was taken, and theirs in turn. */
    fun b(node: SemanticsNode, copy: SemanticsNodeCopy) {
        node.children.forEach { child ->
            if (currentSemanticsNodes.contains(child.id) && !copy.children.contains(child.id)) {
                events.add("appeared ${child.id}")
            }
        }
        node.children.forEach { child ->
            val previous = n[child.id]
            if (previous != null) b(child, previous)
        }
    }

    /** Reports the children in the copy that have gone from node, and theirs in turn. */
    fun d(node: SemanticsNode, copy: SemanticsNodeCopy) {
        val now = node.children.map { it.id }.toSet()
        copy.children.forEach { id -> if (id !in now) events.add("disappeared $id") }
        node.children.forEach { child ->
            val previous = n[child.id]
            if (previous != null) d(child, previous)
        }
    }

    /** Reports a node's new text. */
    fun c(id: Int, text: String) {
        events.add("text $id $text")
    }
}
