// Stand-in for AndroidX Fragment (androidx.fragment:fragment): an activity that hosts fragments and moves
// them along with its own lifecycle.
package androidx.fragment.app

import android.os.Bundle
import androidx.activity.ComponentActivity

open class FragmentActivity : ComponentActivity {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    val supportFragmentManager: FragmentManager = FragmentManager(null).also { it.hostActivity = this }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.dispatchState(FragmentManager.CREATED)
    }

    override fun onStart() {
        super.onStart()
        supportFragmentManager.dispatchState(FragmentManager.VIEW_CREATED)
        supportFragmentManager.executePendingTransactions()
        supportFragmentManager.dispatchState(FragmentManager.STARTED)
    }

    override fun onResume() {
        super.onResume()
        supportFragmentManager.executePendingTransactions()
        supportFragmentManager.dispatchState(FragmentManager.RESUMED)
    }

    override fun onPause() {
        supportFragmentManager.dispatchState(FragmentManager.STARTED)
        super.onPause()
    }

    override fun onStop() {
        supportFragmentManager.dispatchState(FragmentManager.VIEW_CREATED)
        super.onStop()
    }

    override fun onDestroy() {
        supportFragmentManager.dispatchState(FragmentManager.INITIALIZING)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only marks the state as saved; the library also saves the fragments' state with the
        // activity's saved state so they can be restored after recreation.
        supportFragmentManager.isStateSaved = true
    }

    /** Back pops the fragment back stack first. */
    @Deprecated("Deprecated in Android")
    override fun onBackPressed() {
        if (!supportFragmentManager.popBackStackImmediate()) super.onBackPressed()
    }
}
