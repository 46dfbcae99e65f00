package kotlinx.coroutines.selects

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Calls [select] in a loop for as long as it returns `true`.
 */
@ExperimentalCoroutinesApi
public suspend inline fun whileSelect(crossinline builder: SelectBuilder<Boolean>.() -> Unit) {
    // Each pass starts a fresh select; a clause returning false ends the loop.
    while (true) {
        if (select(builder)) continue else break
    }
}
