// Stand-in for the obfuscated name that the compiled Android build of Compose UI gives to its graphics-layer
// modifier node (SimpleGraphicsLayerModifier, package-private here): seen through its layout node type.
package androidx.compose.ui.graphics

typealias b = androidx.compose.ui.node.LayoutModifierNode
