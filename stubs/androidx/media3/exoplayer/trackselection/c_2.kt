// Stand-in for Media3 (androidx.media3:media3-exoplayer), obfuscated name: the selector's info on one track,
// with the renderer's support for it and whether it keeps within the parameters.
package androidx.media3.exoplayer.trackselection

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup

class c_2(
    trackGroupIndex: Int,
    trackGroup: TrackGroup,
    trackIndex: Int,
    @JvmField val parameters: DefaultTrackSelector.Parameters,
    @JvmField val formatSupport: Int,
) : DefaultTrackSelector.TrackInfo(trackGroupIndex, trackGroup, trackIndex)
