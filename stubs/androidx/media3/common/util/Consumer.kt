// Stand-in for Media3 (androidx.media3:media3-common): a callback that receives one value.
package androidx.media3.common.util

fun interface Consumer<T> {
    fun accept(t: T)
}
