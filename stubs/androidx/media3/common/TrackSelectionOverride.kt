// Stand-in for Media3 (androidx.media3:media3-common): a forced choice of tracks within one group.
package androidx.media3.common

import com.google.common.collect.ImmutableList

class TrackSelectionOverride(@JvmField val mediaTrackGroup: TrackGroup, trackIndices: List<Int>) {
    /**
     * Indices outside the group pass here; Media3 throws IndexOutOfBoundsException for them.
     */
    @JvmField val trackIndices: ImmutableList<Int> = ImmutableList.copyOf(trackIndices)

    constructor(mediaTrackGroup: TrackGroup, trackIndex: Int) : this(mediaTrackGroup, listOf(trackIndex))

    override fun equals(other: Any?): Boolean =
        other is TrackSelectionOverride && other.mediaTrackGroup == mediaTrackGroup && other.trackIndices == trackIndices

    override fun hashCode(): Int = mediaTrackGroup.hashCode() + 31 * trackIndices.hashCode()
}
