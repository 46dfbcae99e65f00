// Stand-in for Media3 (androidx.media3:media3-common): the track groups a player has, and which it plays.
package androidx.media3.common

import com.google.common.collect.ImmutableList

class Tracks(groups: List<Group>) {
    @JvmField val groups: ImmutableList<Group> = ImmutableList.copyOf(groups)

    /** One group: whether each of its tracks is supported and whether it is selected. */
    class Group(
        @JvmField val mediaTrackGroup: TrackGroup,
        @JvmField val type: Int,
        private val trackSupported: BooleanArray,
        private val trackSelected: BooleanArray,
    ) {
        @JvmField val length: Int = mediaTrackGroup.length




        val isSelected: Boolean get() = trackSelected.any { it }

        override fun equals(other: Any?): Boolean =
            other is Group && other.mediaTrackGroup == mediaTrackGroup && other.type == type &&
                other.trackSupported.contentEquals(trackSupported) && other.trackSelected.contentEquals(trackSelected)

        override fun hashCode(): Int = mediaTrackGroup.hashCode() * 31 + trackSelected.contentHashCode()
    }

    val isEmpty: Boolean get() = groups.isEmpty()



    override fun equals(other: Any?): Boolean = other is Tracks && other.groups == groups

    override fun hashCode(): Int = groups.hashCode()

    companion object {
        @JvmField
        val EMPTY = Tracks(emptyList())
    }
}
