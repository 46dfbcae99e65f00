package com.syrino.android.contexts

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import android.view.View
import com.syrino.android.R

/**
 * The one activity: holds the fragment container and the drawer.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var drawer: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        drawer = findViewById<View>(R.id.drawer)
        MBApplication.attach(this)
    }

    override fun onDestroy() {
        if (MBApplication.isMainActivityInitialized() && MBApplication.getMainActivity() === this) {
            MBApplication.attach(null)
        }
        super.onDestroy()
    }

    /** Shows the drawer over the content; [animate] slides it in. */
    fun openDrawer(animate: Boolean) {
        drawer.visibility = View.VISIBLE
        if (animate) {
            drawer.translationX = -drawer.width.toFloat()
            drawer.animate().translationX(0f).start()
        }
    }

    fun isDrawerOpen(): Boolean = drawer.visibility == View.VISIBLE

    companion object
}
