// Stand-in for Media3 (androidx.media3:media3-exoplayer): names the player a component works for.
package androidx.media3.exoplayer.analytics

class PlayerId(@JvmField val name: String) {
    override fun equals(other: Any?): Boolean = other is PlayerId && other.name == name

    override fun hashCode(): Int = name.hashCode()

    companion object {
        @JvmField
        val UNSET = PlayerId("")
    }
}
