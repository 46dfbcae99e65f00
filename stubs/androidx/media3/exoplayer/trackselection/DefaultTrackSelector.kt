// Stand-in for Media3 (androidx.media3:media3-exoplayer): the default selector's parameters and the
// per-track information it ranks tracks by. Rendering capability comes from the caller.
package androidx.media3.exoplayer.trackselection

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters

class DefaultTrackSelector {

    class Parameters private constructor(builder: Builder) : TrackSelectionParameters(builder) {
        class Builder : TrackSelectionParameters.Builder {
            constructor() : super()
            constructor(parameters: Parameters) : super(parameters)

            override fun build(): Parameters = Parameters(this)
        }

        override fun buildUpon(): Builder = Builder(this)

        companion object {
            @JvmField
            val DEFAULT: Parameters = Builder().build()
        }
    }

    /** One track of a group, as the selector sees it. */
    abstract class TrackInfo(
        @JvmField val rendererIndex: Int,
        @JvmField val trackGroup: TrackGroup,
        @JvmField val trackIndex: Int,
    ) {
        @JvmField val format: Format = trackGroup.getFormat(trackIndex)

        /** Makes the info of each track of a group. */
        fun interface Factory<T : TrackInfo> {
            fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupports: IntArray): List<T>
        }
    }

    companion object {
    }
}
