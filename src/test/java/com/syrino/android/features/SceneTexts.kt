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

    /** The texts of the node and of the nodes under it, in order. */
    fun texts(node: SemanticsNode): List<String> =
        allNodes(node).flatMap { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text }.orEmpty() }

    fun of(body: Any): List<String> {
        @Suppress("UNCHECKED_CAST")
        val content = body as (@Composable () -> Unit)
        val scene = ImageComposeScene(400, 800, Density(1f)) { content() }
        try {
            scene.render()
            return scene.semanticsOwners.flatMap { texts(it.rootSemanticsNode) }.distinct()
        } finally {
            scene.close()
        }
    }
}
