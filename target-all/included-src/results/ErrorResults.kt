package results

import com.syrino.android.data.result.SimpleResult

/**
 * Failed results for the callbacks that complete a request's deferred.
 */
object ErrorResults {
    /** A failure holding [error]; [value], the callback's argument named [name], must not be null. */
    @JvmStatic
    fun <E> failure(value: Any?, name: String, error: E): SimpleResult<Nothing, E> {
        requireNotNull(value) { "$name must not be null" }
        return SimpleResult.Failure(error)
    }
}
