package contentshandlers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.course.screens.TableOfContentsFragment

/**
 * Runs once [fragment]'s course changed on the server; [index] picks what follows. Index 1 (its
 * table of contents marked seen) shows the contents anew.
 */
class ResetContentHandler(val fragment: TableOfContentsFragment, val index: Int) : MNAction {
    override fun runThrows() {
        when (index) {
            1 -> fragment.refreshContents(true)
        }
    }
}
