// Stand-in for Compose UI (androidx.compose.ui:ui, Android): the root that hosts a composition in the
// Android views, here over the root of a Compose desktop scene.
package androidx.compose.ui.platform

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsOwner

class AndroidComposeView(private val root: RootForTest) {
    val semanticsOwner: SemanticsOwner get() = root.semanticsOwner

    fun measureAndLayout(sendPointerUpdate: Boolean = true) {
        root.measureAndLayoutForTest()
    }
}
