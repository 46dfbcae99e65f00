package com.syrino.android.contexts

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.server.Backend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Cases run on a started MainActivity with an empty network current; the activity is destroyed after each.
 * When [serving], the stand-in [server] runs for each case too; when [signedIn], with an account signed in on network 7,
 * the current one.
 */
@RunWith(RobolectricTestRunner::class)
abstract class OnMainActivity(private val signedIn: Boolean = false, private val serving: Boolean = signedIn) {
    val controller = Robolectric.buildActivity(MainActivity::class.java)
    lateinit var activity: MainActivity
    lateinit var server: Backend
    private val busScope = CoroutineScope(Dispatchers.Unconfined)

    /** The navigation commands sent on the app's bus in the case. */
    val sentCommands = mutableListOf<Any>().also { list -> busScope.launch { MBApplication.navigationBus.events.collect { list += it } } }

    @Before
    fun startMainActivity() {
        activity = controller.setup().get()
        FragmentNavigator.showFragment(MainFragment.create(), true)
        AppSession.initialize(Network.EMPTY)
        AppSession.currentUser = User.empty()
        BelroVo.clear()
        if (serving) server = Backend.startServer()
        if (signedIn) {
            AppSession.currentNetwork = Network.from(NetworkData(7, "Seven"))
            AppSession.mapUserToken(7, server.createAccount(7, "ann@example.org", "secret"))
        }
    }

    @After
    fun stopMainActivity() {
        busScope.cancel()
        if (serving) server.stop()
        ToastUtil.activePopup?.dismiss()
        LoadingDialog.close()
        BelroVo.clear()
        controller.destroy()
    }

    fun idle() = ShadowLooper.idleMainLooper()

    /** Shows [fragment] in MainActivity's container, as the app does, and lets it settle. */
    fun <T : Fragment> shown(fragment: T) = fragment.also { FragmentNavigator.showFragment(it); idle() }

    fun shownDialog(): SmallDialog? {
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog?
    }

    fun View.buttons(): List<Button> = when (this) {
        is Button -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
        else -> emptyList()
    }

    /** Texts of the text views that are not buttons. */
    fun View.texts(): List<String> = when (this) {
        is Button -> emptyList()
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    companion object {
        /** Idles the main looper until [done] holds (the server answers on other threads), for 10 s at the most; gives [done]. */
        fun idleUntil(done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(5)
            }
            return done()
        }
    }
}
