// Stand-in for Media3 (androidx.media3:media3-common): one subtitle cue.
package androidx.media3.common.text

data class Cue(@JvmField val text: CharSequence?)
