package com.syrino.android.features

import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density

/** Renders a composable body (a compiled Composer-and-flags lambda too) and gives the texts it shows, in order. */
object SceneTexts {
    /** The node and all the nodes under it. */
    fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

    private fun textOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    /** The texts of the node and of the nodes under it, in order. */
    fun texts(node: SemanticsNode): List<String> = allNodes(node).flatMap { textOf(it) }

    fun of(body: Any): List<String> = onNodes(body) { nodes -> nodes.flatMap { textOf(it) }.distinct() }

    /** Renders the body as [of] does and hands [check] all its semantics nodes, in order, while it is shown. */
    fun <T> onNodes(body: Any, check: (List<SemanticsNode>) -> T): T {
        @Suppress("UNCHECKED_CAST")
        val content = body as (@Composable () -> Unit)
        val scene = ImageComposeScene(400, 800, Density(1f)) { content() }
        try {
            scene.render()
            return check(scene.semanticsOwners.flatMap { allNodes(it.rootSemanticsNode) })
        } finally {
            scene.close()
        }
    }
}
