// Stand-in for AndroidX AppCompat (androidx.appcompat:appcompat): the fragment-hosting activity base, its
// night mode taken from AppCompatDelegate.
package androidx.appcompat.app

import android.content.Context
import androidx.fragment.app.FragmentActivity

open class AppCompatActivity : FragmentActivity {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppCompatDelegate.applyNightMode(newBase))
    }
}
