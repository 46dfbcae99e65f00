// Stand-in for Media3 (androidx.media3:media3-exoplayer): keeps which download requirements are not met and
// tells its listeners when that changes.
package androidx.media3.exoplayer.offline

import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import java.util.concurrent.CopyOnWriteArraySet

class DownloadManager {

    interface Listener {
        fun onRequirementsStateChanged(downloadManager: DownloadManager, requirements: Requirements, notMetRequirements: Int) {}
    }

    private val listeners = CopyOnWriteArraySet<Listener>()

    var requirements: Requirements = Requirements(Requirements.NETWORK)
        private set

    /** The requirements that are not met now; downloads wait while any is. */
    var notMetRequirements = 0
        private set


    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, notMetRequirements: Int) {
        val requirements = requirementsWatcher.requirements
        if (this.requirements == requirements && this.notMetRequirements == notMetRequirements) return
        this.requirements = requirements
        this.notMetRequirements = notMetRequirements
        for (listener in listeners) listener.onRequirementsStateChanged(this, requirements, notMetRequirements)
    }
}
