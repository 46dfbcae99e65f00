// Stand-in for Media3 (androidx.media3:media3-exoplayer): the tracks of one group a player may play, and
// the one it plays now.
package androidx.media3.exoplayer.trackselection

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup

interface ExoTrackSelection {
    /** A group, the indices of its tracks to choose from, and the kind of selection. */
    class Definition @JvmOverloads constructor(
        @JvmField val group: TrackGroup,
        @JvmField val tracks: IntArray,
        @JvmField val type: Int = 0,
    )

    val trackGroup: TrackGroup

    fun length(): Int

    fun getIndexInTrackGroup(index: Int): Int

    fun getFormat(index: Int): Format = trackGroup.getFormat(getIndexInTrackGroup(index))

    /** Index, among this selection's tracks, of the track played now. */
    val selectedIndex: Int

}
