// Stand-in for AndroidX Activity (androidx.activity:activity): an Activity that is a LifecycleOwner and a
// ViewModelStoreOwner.
package androidx.activity

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class ComponentActivity() : Activity(), LifecycleOwner, ViewModelStoreOwner {

    constructor(contentLayoutId: Int) : this() {
        this.contentLayoutId = contentLayoutId
    }

    private var contentLayoutId = 0
    private val registry = LifecycleRegistry.createUnsafe(this)
    private var store: ViewModelStore? = null

    override val lifecycle: Lifecycle get() = registry

    /**
     * Created on first access even before the activity is attached, unlike AndroidX, which throws
     * then; nor is it kept for a recreated activity.
     */
    override val viewModelStore: ViewModelStore
        get() = store ?: ViewModelStore().also { store = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (contentLayoutId != 0) setContentView(contentLayoutId)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        if (!isChangingConfigurations) store?.clear()
        super.onDestroy()
    }
}
