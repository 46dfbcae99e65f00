// Stand-in for Media3 (androidx.media3:media3-common): the constraints a player picks tracks by.
package androidx.media3.common

import com.google.common.collect.ImmutableMap

open class TrackSelectionParameters protected constructor(builder: Builder) {
    /** Overrides, one per track group. */
    @JvmField val overrides: ImmutableMap<TrackGroup, TrackSelectionOverride> = ImmutableMap.copyOf(builder.overrides)
    @JvmField val preferredAudioLanguages: List<String> = builder.preferredAudioLanguages.toList()
    @JvmField val maxVideoWidth: Int = builder.maxVideoWidth
    @JvmField val maxVideoHeight: Int = builder.maxVideoHeight

    open class Builder() {
        internal val overrides = LinkedHashMap<TrackGroup, TrackSelectionOverride>()
        internal val preferredAudioLanguages = ArrayList<String>()
        internal var maxVideoWidth = Int.MAX_VALUE
        internal var maxVideoHeight = Int.MAX_VALUE

        constructor(parameters: TrackSelectionParameters) : this() {
            overrides.putAll(parameters.overrides)
            preferredAudioLanguages.addAll(parameters.preferredAudioLanguages)
            maxVideoWidth = parameters.maxVideoWidth
            maxVideoHeight = parameters.maxVideoHeight
        }

        /** Replaces any override of the same group. */
        fun addOverride(override: TrackSelectionOverride): Builder = apply { overrides[override.mediaTrackGroup] = override }

        fun clearOverrides(): Builder = apply { overrides.clear() }



        open fun build(): TrackSelectionParameters = TrackSelectionParameters(this)
    }

    open fun buildUpon(): Builder = Builder(this)

    override fun equals(other: Any?): Boolean =
        other is TrackSelectionParameters && other.overrides == overrides &&
            other.preferredAudioLanguages == preferredAudioLanguages &&
            other.maxVideoWidth == maxVideoWidth && other.maxVideoHeight == maxVideoHeight

    /**
     * Leaves out the video size limits, which Media3's hash includes, so parameters that differ
     * only there share a hash.
     */
    override fun hashCode(): Int = overrides.hashCode() * 31 + preferredAudioLanguages.hashCode()

    companion object {
        @JvmField
        val DEFAULT: TrackSelectionParameters = Builder().build()
    }
}
