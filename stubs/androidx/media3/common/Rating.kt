// Stand-in for Media3 (androidx.media3:media3-common): a user's rating of a media item.
package androidx.media3.common

abstract class Rating {
}
