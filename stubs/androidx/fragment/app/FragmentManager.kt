// Stand-in for AndroidX Fragment (androidx.fragment:fragment): runs transactions and moves its fragments
// through their lifecycle along with the host (an activity or a parent fragment).
package androidx.fragment.app

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

open class FragmentManager internal constructor(internal val parent: Fragment?) {

    constructor() : this(null)

    internal var hostActivity: FragmentActivity? = null
    internal val activity: FragmentActivity? get() = parent?.activity ?: hostActivity
    internal var hostState = INITIALIZING
    private val active = ArrayList<Fragment>()
    private val backStack = ArrayList<BackStackRecord>()
    private val pending = ArrayList<Runnable>()
    private val lifecycleCallbacks = ArrayList<Pair<FragmentLifecycleCallbacks, Boolean>>()
    private val backStackListeners = ArrayList<OnBackStackChangedListener>()
    private var executing = false
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    var isStateSaved = false
        internal set
    var isDestroyed = false
        private set

    val fragments: List<Fragment> get() = active.filter { it.added }
    val backStackEntryCount: Int get() = backStack.size

    fun beginTransaction(): FragmentTransaction = BackStackRecord(this)

    fun findFragmentByTag(tag: String?): Fragment? =
        if (tag == null) null else active.lastOrNull { it.tag == tag }

    fun findFragmentById(id: Int): Fragment? = active.lastOrNull { it.added && it.containerId == id }

    fun executePendingTransactions(): Boolean {
        // A call made while a transaction runs returns false here; the library throws an
        // IllegalStateException because the manager is already executing transactions.
        if (executing) return false
        var didSomething = false
        while (pending.isNotEmpty()) {
            val next = pending.removeAt(0)
            executing = true
            try {
                next.run()
            } finally {
                executing = false
            }
            didSomething = true
        }
        return didSomething
    }

    fun popBackStack() {
        enqueue(Runnable { popOne() })
    }

    fun popBackStackImmediate(): Boolean {
        executePendingTransactions()
        return popOne()
    }

    fun popBackStack(name: String?, flags: Int) {
        enqueue(Runnable { popTo(name, flags) })
    }

    fun popBackStackImmediate(name: String?, flags: Int): Boolean {
        executePendingTransactions()
        return popTo(name, flags)
    }




    fun registerFragmentLifecycleCallbacks(cb: FragmentLifecycleCallbacks, recursive: Boolean) {
        lifecycleCallbacks.add(cb to recursive)
    }

    fun unregisterFragmentLifecycleCallbacks(cb: FragmentLifecycleCallbacks) {
        lifecycleCallbacks.removeAll { it.first === cb }
    }

    // transactions

    internal fun enqueue(action: Runnable) {
        pending.add(action)
        if (pending.size == 1) handler.post { executePendingTransactions() }
    }

    internal fun run(record: BackStackRecord) {
        if (isDestroyed) return
        record.execute()
        if (record.addToBackStack) {
            backStack.add(record)
            backStackChanged()
        }
    }

    private fun popOne(): Boolean {
        val record = backStack.removeLastOrNull() ?: return false
        record.reverse()
        backStackChanged()
        return true
    }

    private fun popTo(name: String?, flags: Int): Boolean {
        val inclusive = flags and POP_BACK_STACK_INCLUSIVE != 0
        // With a null name only the top entry is taken here, and none without the inclusive flag:
        // with three entries, flags 0 gives index 3 and false, while the library pops the top one;
        // with the inclusive flag one entry goes here, but the whole back stack in the library.
        var index = if (name == null) backStack.size - 1 else backStack.indexOfLast { it.name == name }
        if (index < 0) return false
        if (!inclusive) index++
        if (index >= backStack.size) return false
        while (backStack.size > index) {
            backStack.removeAt(backStack.size - 1).reverse()
        }
        backStackChanged()
        return true
    }

    private fun backStackChanged() {
        backStackListeners.toList().forEach { it.onBackStackChanged() }
    }

    internal fun addFragment(fragment: Fragment, containerId: Int, tag: String?) {
        val owner = fragment.manager
        check(owner == null || owner === this) { "Fragment $fragment is already added to another FragmentManager" }
        fragment.manager = this
        if (containerId != 0) fragment.containerId = containerId
        if (tag != null) fragment.tag = tag
        fragment.added = true
        fragment.isRemoving = false
        // Adding a fragment that is already added just moves it again here; the library throws an
        // IllegalStateException for a fragment already added.
        if (!active.contains(fragment)) active.add(fragment)
        moveToState(fragment)
    }

    /** Takes the fragment out; one kept for the back stack stays created (without its view) until popped or dropped. */
    internal fun removeFragment(fragment: Fragment, keep: Boolean) {
        if (fragment.manager !== this) return
        fragment.added = false
        fragment.isRemoving = true
        moveToState(fragment, if (keep) CREATED else INITIALIZING)
        if (!keep) {
            active.remove(fragment)
            fragment.manager = null
        }
    }

    internal fun setHidden(fragment: Fragment, hidden: Boolean) {
        if (fragment.isHidden == hidden) return
        fragment.isHidden = hidden
        fragment.view?.visibility = if (hidden) View.GONE else View.VISIBLE
        fragment.onHiddenChanged(hidden)
    }

    // lifecycle

    internal fun dispatchState(state: Int) {
        if (state == INITIALIZING) isDestroyed = true
        if (state >= STARTED) isStateSaved = false
        hostState = state
        active.toList().forEach { moveToState(it) }
    }

    private fun moveToState(fragment: Fragment, limit: Int = RESUMED) {
        val target = minOf(limit, if (fragment.added) hostState else minOf(hostState, CREATED))
        while (fragment.state < target) {
            when (fragment.state) {
                INITIALIZING -> {
                    fragment.performAttach()
                    callbacks { fm, cb -> cb.onFragmentAttached(fm, fragment, fragment.requireContext()) }
                    fragment.performCreate()
                    callbacks { fm, cb -> cb.onFragmentCreated(fm, fragment, null) }
                }
                CREATED -> fragment.performCreateView(fragment.findContainer(fragment.containerId))
                VIEW_CREATED -> {
                    fragment.performStart()
                    callbacks { fm, cb -> cb.onFragmentStarted(fm, fragment) }
                }
                STARTED -> {
                    fragment.performResume()
                    callbacks { fm, cb -> cb.onFragmentResumed(fm, fragment) }
                }
            }
        }
        while (fragment.state > target) {
            when (fragment.state) {
                RESUMED -> {
                    fragment.performPause()
                    callbacks { fm, cb -> cb.onFragmentPaused(fm, fragment) }
                }
                STARTED -> {
                    fragment.performStop()
                    callbacks { fm, cb -> cb.onFragmentStopped(fm, fragment) }
                }
                VIEW_CREATED -> {
                    fragment.performDestroyView()
                    callbacks { fm, cb -> cb.onFragmentViewDestroyed(fm, fragment) }
                }
                CREATED -> {
                    fragment.performDestroy()
                    callbacks { fm, cb -> cb.onFragmentDestroyed(fm, fragment) }
                    fragment.performDetach()
                    callbacks { fm, cb -> cb.onFragmentDetached(fm, fragment) }
                    if (target == INITIALIZING && !fragment.added) {
                        active.remove(fragment)
                        fragment.manager = null
                    }
                    break
                }
            }
        }
    }

    /** Calls this manager's callbacks, then the recursive ones of the managers above it. */
    internal fun callbacks(call: (FragmentManager, FragmentLifecycleCallbacks) -> Unit) {
        // Runs this manager's callbacks before those of the managers above and passes this manager
        // to each; the library runs the topmost manager's recursive callbacks first and passes
        // each callback the manager it was registered with.
        lifecycleCallbacks.toList().forEach { call(this, it.first) }
        var above = parent?.manager
        while (above != null) {
            above.lifecycleCallbacks.toList().filter { it.second }.forEach { call(this, it.first) }
            above = above.parent?.manager
        }
    }

    interface BackStackEntry {
        val id: Int
        val name: String?
    }

    fun interface OnBackStackChangedListener {
        fun onBackStackChanged()
    }

    abstract class FragmentLifecycleCallbacks {
        open fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {}
        open fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {}
        open fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {}
        open fun onFragmentStarted(fm: FragmentManager, f: Fragment) {}
        open fun onFragmentResumed(fm: FragmentManager, f: Fragment) {}
        open fun onFragmentPaused(fm: FragmentManager, f: Fragment) {}
        open fun onFragmentStopped(fm: FragmentManager, f: Fragment) {}
        open fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {}
        open fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {}
        open fun onFragmentDetached(fm: FragmentManager, f: Fragment) {}
    }

    companion object {
        const val POP_BACK_STACK_INCLUSIVE = 1
        internal const val INITIALIZING = 0
        internal const val CREATED = 1
        internal const val VIEW_CREATED = 2
        internal const val STARTED = 3
        internal const val RESUMED = 4
    }
}
