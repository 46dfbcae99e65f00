// Stand-in for Media3 (androidx.media3:media3-exoplayer): plays a track of its list picked at random, and
// picks again on each update.
package androidx.media3.exoplayer.trackselection

import androidx.media3.common.TrackGroup
import java.util.Random

class RandomTrackSelection(
    override val trackGroup: TrackGroup,
    tracks: IntArray,
    @JvmField val type: Int,
    private val random: Random,
) : ExoTrackSelection {
    private val tracks: IntArray = tracks.copyOf()

    init {
        require(this.tracks.isNotEmpty())
    }

    override var selectedIndex: Int = random.nextInt(this.tracks.size)
        private set

    override fun length(): Int = tracks.size

    override fun getIndexInTrackGroup(index: Int): Int = tracks[index]


    /** Makes random selections that all draw from one [Random], [a]. */
    class Factory @JvmOverloads constructor(@JvmField val a: Random = Random())
}
