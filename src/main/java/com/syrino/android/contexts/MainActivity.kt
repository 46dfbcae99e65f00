package com.syrino.android.contexts

import com.syrino.android.features.profile.screens.onPhotoLibraryResult
import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.actions.MultiActionLambda
import app.dispatch5.IndexedAction
import com.syrino.android.R
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.data.constants.AppSessionState
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.navigation.commands.NavigationCommand
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.start.splash.ExternalSplashFragment
import com.syrino.android.features.drawer.pages.NavigationDrawerFragment
import com.syrino.android.presenters.utils.SubscriptionHandler
import kotlinx.coroutines.launch
import com.syrino.android.ui.utils.DialogUtil

/**
 * The one activity: holds the fragment container and the drawer.
 */
class MainActivity : AppCompatActivity(), SubscriptionHandler {

    private lateinit var drawer: View

    /** Takes the results of the Facebook screens that this activity opens. */
    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    // Requests made for the activity deliver their results while it is not destroyed.
    override val viewContext: Context? get() = this

    override val isSubscriptionActive: Boolean get() = !isDestroyed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        drawer = findViewById<View>(R.id.drawer)
        supportFragmentManager.beginTransaction().add(R.id.drawer, NavigationDrawerFragment()).commit()
        MBApplication.attach(this)
        if (savedInstanceState == null) launch()
        // Navigation commands sent on the application's bus are carried out here, on the main thread,
        // by the activity that is the app's main one, the drawer closed.
        lifecycleScope.launch {
            MBApplication.navigationBus.events.collect { command ->
                if (command is NavigationCommand && MBApplication.getMainActivity() === this@MainActivity) { closeDrawer(); command.navigate() }
            }
        }
        // The link that the activity is opened with goes to the app's deep-link handling.
        intent?.data?.let { DeepLinkManager.handle(it) }
    }

    /**
     * Takes up the session that a previous sign-in left (the primary network and its stored user token): the splash
     * shows while the member is fetched again, then the root screen (the bottom navigation, on its home tab) takes its
     * place, and a link that waited for the session opens once the home tab's landing is done, on top of it. A visitor
     * without a stored session begins the external onboarding at its start.
     */
    private fun launch() {
        AppSession.initialize(AppConfig.primaryNetwork)
        FragmentNavigator.showFragment(ExternalSplashFragment())
        if (AppSession.currentState != AppSessionState.PENDING_REFRESH) return BelroVo.navigator.beginStrategy(BelroVoStrategy.LAUNCH_MULTI_TENANT)
        AppSession.restore(this) {
            if (it.isSuccess) FragmentNavigator.pendingActions += IndexedAction(2)
            FragmentNavigator.showFragment(MainFragment.create(), true) // in the splash's place
            App.launchAppCore(false)
        }
    }

    // A downloaded update of the app is installed when the app comes back to the front.
    override fun onResume() {
        super.onResume()
        AppUpdateManagerFactory.create(this).let { it.appUpdateInfo.addOnSuccessListener(MultiActionLambda(it, 27)::invoke) }
    }

    override fun onDestroy() {
        if (MBApplication.isMainActivityInitialized() && MBApplication.getMainActivity() === this) {
            MBApplication.attach(null)
        }
        super.onDestroy()
    }

    @Deprecated("Deprecated in Android")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!onPhotoLibraryResult(requestCode, resultCode, data)) callbackManager.onActivityResult(requestCode, resultCode, data)
        DialogUtil.onActivityResult(requestCode, resultCode, data)
    }

    /** Shows the drawer over the content; [animate] slides it in. */
    fun openDrawer(animate: Boolean) {
        drawer.visibility = View.VISIBLE
        if (animate) {
            drawer.translationX = -drawer.width.toFloat()
            drawer.animate().translationX(0f).start()
        }
    }

    fun closeDrawer() {
        drawer.visibility = View.GONE
    }

    fun isDrawerOpen(): Boolean = drawer.visibility == View.VISIBLE

    companion object
}
