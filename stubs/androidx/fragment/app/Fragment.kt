// Stand-in for AndroidX Fragment (androidx.fragment:fragment): a fragment that follows its host's lifecycle
// and shows its view in its container.
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class Fragment() : LifecycleOwner, ViewModelStoreOwner {

    constructor(contentLayoutId: Int) : this() {
        this.contentLayoutId = contentLayoutId
    }

    private var contentLayoutId = 0

    /** One of the FragmentManager state constants. */
    internal var state = FragmentManager.INITIALIZING
    internal var manager: FragmentManager? = null
    internal var added = false
    internal var containerId = 0
    private var childManager: FragmentManager? = null
    private val registry = LifecycleRegistry.createUnsafe(this)
    private var viewOwner: ViewLifecycleOwner? = null
    private var store: ViewModelStore? = null

    var arguments: Bundle? = null
    var tag: String? = null
        internal set
    val id: Int get() = containerId
    var view: View? = null
        private set
    var isHidden = false
        internal set
    var isRemoving = false
        internal set

    override val lifecycle: Lifecycle get() = registry

    /**
     * Created on first use even without a fragment manager here; the library throws for a detached
     * fragment and keeps the store in its manager so it outlives configuration changes.
     */
    override val viewModelStore: ViewModelStore
        get() = store ?: ViewModelStore().also { store = it }

    val viewLifecycleOwner: LifecycleOwner
        get() = viewOwner ?: throw IllegalStateException(
            "Can't access the Fragment View's LifecycleOwner for $this when getView() is null")

    val activity: FragmentActivity? get() = manager?.activity
    val host: Any? get() = activity
    val context: Context? get() = activity
    val parentFragment: Fragment? get() = manager?.parent
    val fragmentManager: FragmentManager? get() = manager
    val parentFragmentManager: FragmentManager
        get() = manager ?: throw IllegalStateException("Fragment $this not associated with a fragment manager.")
    val childFragmentManager: FragmentManager
        get() = childManager ?: FragmentManager(this).also { childManager = it }

    val isAdded: Boolean get() = manager != null && added
    val isResumed: Boolean get() = state >= FragmentManager.RESUMED
    /**
     * The library also requires the view to be attached to a window; this stub checks only the
     * visibility flag.
     */
    val isVisible: Boolean
        get() = isAdded && !isHidden && view?.let { it.visibility == View.VISIBLE } == true
    val isStateSaved: Boolean get() = manager?.isStateSaved == true

    val resources: Resources get() = requireContext().resources
    open val layoutInflater: LayoutInflater get() = LayoutInflater.from(requireContext())

    fun requireActivity(): FragmentActivity =
        activity ?: throw IllegalStateException("Fragment $this not attached to an activity.")

    fun requireContext(): Context =
        context ?: throw IllegalStateException("Fragment $this not attached to a context.")

    fun requireView(): View =
        view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

    fun requireArguments(): Bundle =
        arguments ?: throw IllegalStateException("Fragment $this does not have any arguments.")


    fun getString(resId: Int): String = resources.getString(resId)

    fun getString(resId: Int, vararg formatArgs: Any?): String = resources.getString(resId, *formatArgs)

    fun getText(resId: Int): CharSequence = resources.getText(resId)

    open fun startActivity(intent: Intent) {
        requireActivity().startActivity(intent)
    }

    // lifecycle callbacks

    open fun onAttach(context: Context) {}
    open fun onCreate(savedInstanceState: Bundle?) {}
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (contentLayoutId != 0) inflater.inflate(contentLayoutId, container, false) else null
    open fun onViewCreated(view: View, savedInstanceState: Bundle?) {}
    open fun onViewStateRestored(savedInstanceState: Bundle?) {}
    open fun onStart() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onStop() {}
    open fun onDestroyView() {}
    open fun onDestroy() {}
    open fun onDetach() {}
    open fun onSaveInstanceState(outState: Bundle) {}
    open fun onHiddenChanged(hidden: Boolean) {}

    // state moves, called by the FragmentManager

    internal fun performAttach() {
        onAttach(requireContext())
    }

    internal fun performCreate() {
        // Saved state is always null in this stub, also for onCreateView and onViewStateRestored;
        // the library passes the Bundle saved before the fragment was recreated.
        onCreate(null)
        state = FragmentManager.CREATED
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        childFragmentManager.dispatchState(FragmentManager.CREATED)
    }

    internal open fun performCreateView(container: ViewGroup?) {
        val owner = ViewLifecycleOwner()
        viewOwner = owner
        val created = onCreateView(layoutInflater, container, null)
        view = created
        state = FragmentManager.VIEW_CREATED
        if (created == null) {
            viewOwner = null
        } else {
            if (container != null && created.parent == null) container.addView(created)
            if (isHidden) created.visibility = View.GONE
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            onViewCreated(created, null)
            manager?.callbacks { fm, cb -> cb.onFragmentViewCreated(fm, this, created, null) }
            onViewStateRestored(null)
        }
        childFragmentManager.dispatchState(FragmentManager.VIEW_CREATED)
    }

    internal open fun performStart() {
        onStart()
        state = FragmentManager.STARTED
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        viewOwner?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_START)
        childFragmentManager.dispatchState(FragmentManager.STARTED)
    }

    internal fun performResume() {
        onResume()
        state = FragmentManager.RESUMED
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        viewOwner?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        childFragmentManager.dispatchState(FragmentManager.RESUMED)
    }

    internal fun performPause() {
        childFragmentManager.dispatchState(FragmentManager.STARTED)
        viewOwner?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        state = FragmentManager.STARTED
        onPause()
    }

    internal open fun performStop() {
        childFragmentManager.dispatchState(FragmentManager.VIEW_CREATED)
        viewOwner?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        state = FragmentManager.VIEW_CREATED
        onStop()
    }

    internal open fun performDestroyView() {
        childFragmentManager.dispatchState(FragmentManager.CREATED)
        viewOwner?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        state = FragmentManager.CREATED
        onDestroyView()
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        view = null
        viewOwner = null
    }

    internal fun performDestroy() {
        childFragmentManager.dispatchState(FragmentManager.INITIALIZING)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        state = FragmentManager.INITIALIZING
        onDestroy()
        store?.clear()
        store = null
    }

    internal fun performDetach() {
        onDetach()
    }

    internal fun findContainer(id: Int): ViewGroup? {
        if (id == 0) return null
        val parent = parentFragment
        val found: View? = if (parent != null) parent.view?.findViewById(id) else activity?.findViewById(id)
        return found as? ViewGroup
            ?: throw IllegalArgumentException("No view found for id 0x${Integer.toHexString(id)} for fragment $this")
    }

    /**
     * Leaves out the fragment's internal who string, which the library prints in parentheses after
     * the hash.
     */
    override fun toString(): String =
        "${javaClass.simpleName}{${Integer.toHexString(System.identityHashCode(this))}" +
            (if (containerId != 0) " id=0x${Integer.toHexString(containerId)}" else "") +
            (if (tag != null) " tag=$tag" else "") + "}"

    private class ViewLifecycleOwner : LifecycleOwner {
        val registry: LifecycleRegistry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }
}
