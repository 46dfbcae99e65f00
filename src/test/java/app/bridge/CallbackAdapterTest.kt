/*
 * CallbackAdapter takes a target and a kind number and acts through accept_2, onComplete or get,
 * depending on the kind. Kind 2 reduces a media device label to letters and spaces. Kind 3 closes
 * a web screen. Kind 4 ends the internal onboarding flow. Kind 5 completes a coroutine deferred
 * from a Play services Task. Kind 1 with an IOException target throws from get. The test extends
 * OnMainActivity, which supplies the activity needed for fragment navigation and by the progress
 * model.
 */
package app.bridge

import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.google.android.gms.tasks.TaskCompletionSource
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.screens.InternalCancelProgressFragmentModel
import com.syrino.android.features.webui.screens.WebFragment
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.io.IOException

class CallbackAdapterTest : OnMainActivity() {
    @Test
    fun kind2KeepsOnlyLettersAndSpacesOfADeviceLabel() {
        // "Mic-2 (USB)" loses the hyphen, the digit and the brackets, which leaves "Mic USB" with
        // one space.
        assertEquals("Mic USB", CallbackAdapter(Any(), 2).accept_2(MediaDevice("Mic-2 (USB)", MediaDeviceType.OTHER)))
    }

    @Test
    fun kind3ClosesAWebScreenWithoutHistory() {
        val web = WebFragment()
        FragmentNavigator.showFragment(web)
        // The main looper is idled so the fragment transaction commits before the adapter acts.
        ShadowLooper.idleMainLooper()
        CallbackAdapter(web, 3).accept_2(Unit)
        ShadowLooper.idleMainLooper()
        assertTrue(web.isClosing)
        // Once the close has been processed, the navigator's current fragment is no longer the web
        // screen.
        assertNotSame(web, FragmentNavigator.currentFragment)
    }

    @Test
    fun otherKindsLeaveTheCurrentOnboardingFlow() {
        InternalOnboarding.navigator.beginStrategy(InternalOnboardingStrategy.PLAN_MODIFICATION)
        // The adapter's target is the progress model. Kind 4 stands for the other kinds.
        CallbackAdapter(InternalCancelProgressFragmentModel(activity), 4).accept_2(Unit)
        assertFalse(InternalOnboarding.navigator.hasStrategy())
    }

    @Test
    fun kind5CompletesTheDeferredFromTheTask() {
        val done = CompletableDeferred<Any?>()
        val failed = CompletableDeferred<Any?>()
        // A successful task completes the deferred with its result. A failed task completes it
        // with the task's exception.
        CallbackAdapter(done, 5).onComplete(TaskCompletionSource<Any?>().apply { setResult("ok") }.task)
        CallbackAdapter(failed, 5).onComplete(TaskCompletionSource<Any?>().apply { setException(IOException("no")) }.task)
        assertEquals("ok", done.getCompleted())
        assertTrue(failed.getCompletionExceptionOrNull() is IOException)
    }

    @Test(expected = IOException::class)
    fun otherKindsOfFileAttributeThrow() {
        // With an IOException as the target, get throws an IOException.
        CallbackAdapter(IOException("cause"), 1).get()
    }
}
