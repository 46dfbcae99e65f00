// Stand-in for Media3 (androidx.media3:media3-exoplayer): helpers to make track selections.
package androidx.media3.exoplayer.trackselection

object TrackSelectionUtil {
    /** Makes the selection for a definition of several tracks. */
    fun interface AdaptiveTrackSelectionFactory {
        fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection
    }
}
