// Stand-in for Media3 (androidx.media3:media3-session): the result of a library call, with its value.
package androidx.media3.session

class LibraryResult<V> private constructor(
    @JvmField val resultCode: Int,
    @JvmField val value: V?,
    @JvmField val params: MediaLibraryService.LibraryParams?,
) {
    companion object {

        @JvmStatic
        fun <V> ofError(errorCode: Int): LibraryResult<V> {
            require(errorCode != SessionResult.RESULT_SUCCESS)
            return LibraryResult(errorCode, null, null)
        }
    }
}
