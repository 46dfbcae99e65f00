// Stand-in for Media3 (androidx.media3:media3-session): the result of a command sent to a session.
package androidx.media3.session

import android.os.Bundle
import android.os.SystemClock

class SessionResult @JvmOverloads constructor(
    @JvmField val resultCode: Int,
    @JvmField val extras: Bundle = Bundle.EMPTY,
) {

    override fun toString(): String = "SessionResult($resultCode)"

    companion object {
        const val RESULT_SUCCESS = 0
        const val ERROR_NOT_SUPPORTED = -6
    }
}
