// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): holds the messenger's
// state and answers selections from it.
package io.intercom.android.sdk.store

class Store<S>(initialState: S) {
    @Volatile
    var state: S = initialState
        private set

    fun update(newState: S) {
        state = newState
    }

    fun <R> select(selector: Selector<S, R>): R = selector.transform(state)

    fun interface Selector<S, R> {
        fun transform(state: S): R
    }
}
