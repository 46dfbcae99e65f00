/*
 * Constructs instances from an integer and calls methods of several platform and library
 * interfaces on them, asserting the answer that each integer yields. Each call uses a fresh
 * instance. The only state shared is the static hooks the tests set, such as the onboarding exit
 * callback and the phone contact list.
 */
package com.facebook.login.widget

import android.animation.ValueAnimator
import android.view.View
import androidx.media3.datasource.DataSpec
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.data.json.finance.BillingCountryData
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingResultStatus
import com.syrino.android.presenters.utils.PhoneContactsHandler
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.contexts.OnMainActivity
import io.reactivex.Observable
import io.sentry.SentryAutoDateProvider
import io.sentry.SentryOptions
import io.sentry.hints.Resettable
import io.sentry.metrics.LocalMetricsAggregator
import io.sentry.protocol.SentryStackFrame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class a_2Test : OnMainActivity() {
    @Test
    fun theOnboardingCloseIconAbortsOnboardingAndABillingCountryAnswersItsName() {
        val results = mutableListOf<InternalOnboardingResultStatus>()
        // Collects every exit status so the test can see that the close icon reported exactly one
        // CANCELED.
        InternalOnboarding.onInternalOnboardingExitResults = MNBiConsumer<InternalOnboardingResultStatus, CommandError> { status, _ -> results += status }
        // With 10, the call on an icon model named close is expected to return true.
        assertEquals(true, a_2(10).accept_2(IconGutterModel("close", 0, MNString.EMPTY)))
        assertEquals(listOf(InternalOnboardingResultStatus.CANCELED), results)
        // With 0, a billing country model yields its name, the second constructor argument, not
        // its code.
        assertEquals("Peru", a_2(0).accept_2(BillingCountryData("PE", "Peru")))
    }

    @Test
    fun stackFramesAreKeptWhenInTheAppOrOutsideThePlatform() {
        // Builds a stack frame with only the module and the in-app flag set, so each assert varies
        // just these two fields.
        val frame = { module: String?, inApp: Boolean? -> SentryStackFrame().apply { this.module = module; isInApp = inApp } }
        // With 23, a frame flagged in-app is kept even from java.lang, while an unflagged frame
        // from another package is not.
        assertTrue(a_2(23).test(frame("java.lang.Thread", true)))
        assertFalse(a_2(23).test(frame("com.example.Foo", null)))
        // With 0, an unflagged java.lang frame is dropped, while frames from other packages or
        // with no module are kept.
        assertFalse(a_2(0).test(frame("java.lang.Thread", null)))
        assertTrue(a_2(0).test(frame("com.example.Foo", null)))
        assertTrue(a_2(0).test(frame(null, null)))
    }

    @Test
    fun smallAnswersOfTheOtherCallbacks() {
        // A DataSpec with an explicit key uses that key as its cache key. Without a key, the next
        // line expects the URI string.
        assertEquals("k", a_2(0).buildCacheKey(DataSpec.Builder().setUri("https://x.org/a").setKey("k").build()))
        assertEquals("https://x.org/a", a_2(0).buildCacheKey(DataSpec.Builder().setUri("https://x.org/a").build()))
        // A completed task with a null result maps to 403 with 5 and to -1 with 0.
        assertEquals(403, a_2(5).then(com.google.android.gms.tasks.Tasks.forResult<Any?>(null)))
        assertEquals(-1, a_2(0).then(com.google.android.gms.tasks.Tasks.forResult<Any?>(null)))
        assertTrue(a_2(22).evaluate() is SentryAutoDateProvider)
        assertTrue(a_2(0).evaluate() is LocalMetricsAggregator)
        // A null input counts as length zero.
        assertEquals(0, a_2(0).countLength(null))
        // configure is expected to switch on external configuration in fresh options.
        val options = SentryOptions().also { a_2(0).configure(it) }
        assertTrue(options.isEnableExternalConfiguration)
        var reset = false
        // The Resettable lambda flips the flag, so the assert shows that accept called reset on
        // it.
        a_2(0).accept(Resettable { reset = true })
        assertTrue(reset)
    }

    @Test
    fun animatorsMoveScaleOrFadeTheView() {
        val view = View(RuntimeEnvironment.getApplication())
        // A range from 0.5 to 0.5 pins the animated value at 0.5 whatever the play time, so any
        // property taken from it reads 0.5.
        val animator = ValueAnimator.ofFloat(0.5f, 0.5f).apply { currentPlayTime = 0 }
        a_2(a_2.ANIM_X).c(animator, view)
        a_2(a_2.ANIM_Y).c(animator, view)
        a_2(a_2.ANIM_SCALE).c(animator, view)
        a_2(0).c(animator, view)
        // A fresh view starts with translation 0 and with scale and alpha 1. All five are expected
        // at 0.5, so each one must have been set by the four calls.
        assertEquals(listOf(0.5f, 0.5f, 0.5f, 0.5f, 0.5f), listOf(view.translationX, view.translationY, view.scaleX, view.scaleY, view.alpha))
    }

    @Test
    fun aContactScanReplacesTheLastOne() {
        // A stale contact is seeded so the test can tell that the list was cleared, not appended
        // to.
        PhoneContactsHandler.contacts.add(ContactBody.create("Old", "old@example.org"))
        // Observable.create uses the instance as its subscribe source, and blockingFirst waits for
        // its first emission.
        val emitted = Observable.create(a_2(12)).blockingFirst()
        assertTrue(PhoneContactsHandler.contacts.isEmpty())
        // The emitted value must equal the shared list, which is now empty.
        assertEquals(PhoneContactsHandler.contacts, emitted)
    }
}
