// Stand-in for AndroidX Paging (androidx.paging:paging-runtime): an observable list loaded from its
// source, one page from the initial key; d reloads it when invalidated.
package androidx.paging

class LivePagedList<Key : Any, Value : Any>(
    private val initialKey: Key?,
    private val pageSize: Int,
    private val loadPage: (key: Key?, loadSize: Int) -> List<Value>,
) {
    private val observers = ArrayList<(List<Value>) -> Unit>()

    var value: List<Value>? = null
        private set



    /** Loads the list again (only when none is loaded yet, unless force is set) and tells the observers. */
    fun d(force: Boolean) {
        if (!force && value != null) return
        val loaded = loadPage(initialKey, pageSize)
        value = loaded
        observers.toList().forEach { it(loaded) }
    }
}
