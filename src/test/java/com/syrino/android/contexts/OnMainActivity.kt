package com.syrino.android.contexts

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.ui.dialogs.SmallDialog
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Cases run on a started MainActivity with an empty network current; the activity is destroyed after each. */
@RunWith(RobolectricTestRunner::class)
abstract class OnMainActivity {
    val controller = Robolectric.buildActivity(MainActivity::class.java)
    lateinit var activity: MainActivity

    @Before
    fun startMainActivity() {
        activity = controller.setup().get()
        AppSession.initialize(Network.EMPTY)
        BelroVo.clear()
    }

    @After
    fun stopMainActivity() {
        BelroVo.clear()
        controller.destroy()
    }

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
}
