/*
 * Bundles many unrelated one-method callbacks into one class; the mode passed to the constructor
 * picks the behavior of every override that branches on it. One instance can serve as a
 * window-insets listener, activity-result callback, deep-link listener, contacts observable
 * source, stack-frame filter, animator updater and more. Overrides that branch read mode on each
 * call, so an instance keeps the same behavior for its lifetime, and overrides that don't branch
 * ignore it. The contact-loading path clears and refills the shared PhoneContactsHandler.contacts
 * list and then emits that list object itself. Deep links pass from AppsFlyer through logging and
 * readiness checks to a runnable posted on the main activity's UI thread.
 */
package com.facebook.login.widget

import android.animation.ValueAnimator
import android.provider.ContactsContract
import android.text.Editable
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.facebook.CallbackManager
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.internal.f
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.syrino.android.app.callbacks.MNResponder
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.data.json.finance.BillingCountryData
import com.syrino.android.extensions.empty
import com.syrino.android.extensions.isNotBlankOrNull
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.presenters.utils.PhoneContactsHandler
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel

import io.intercom.android.sdk.activities.IntercomCarouselActivity
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment
import io.intercom.android.sdk.state.State
import io.intercom.android.sdk.store.Store
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.SentryAutoDateProvider
import io.sentry.SentryOptions
import io.sentry.Session
import io.sentry.hints.Resettable
import io.sentry.m_2
import io.sentry.metrics.LocalMetricsAggregator
import io.sentry.protocol.SentryStackFrame
import io.sentry.util.CollectionUtils
import io.sentry.util.HintUtils
import io.sentry.util.LazyEvaluator
import io.sentry.y_2

import timber.log.Timber

/**
 * mode is fixed at construction, and in each branching override any value without its own case
 * falls to the else branch. For example, onApplyWindowInsets with mode 0 takes the ArticleFragment
 * path.
 */
class a_2(@JvmField val mode: Int) : ActivityResultCallback<Any?>, f, Continuation<Any?, Any?>, Transformer<Any?, Any>, DeepLinkListener, MNResponder<Any, Any?>, CacheKeyFactory,
    ObservableOnSubscribe<Any?>, OnApplyWindowInsetsListener,
    Store.Selector<Any?, Any?>, ScopeCallback, m_2, HintUtils.SentryConsumer<Any?>, Sentry.OptionsConfiguration<SentryOptions>, y_2, LazyEvaluator.Evaluator<Any?>,
    CollectionUtils.Predicate<Any?>, TextInputLayout.LengthCounter, ComponentRegistrarProcessor, Deferred.DeferredHandler<Any> {

    /**
     * Mode 14 delegates to IntercomCarouselActivity and every other mode to ArticleFragment; the
     * delegate's return value is passed back as is.
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat =
        when (mode) { // OnApplyWindowInsetsListener
            14 -> IntercomCarouselActivity.h(view, compat)
            else -> ArticleFragment.k(view, compat)
        }

    /**
     * Logs the AppsFlyer deep link result and routes to it when possible.
     * @param result result from AppsFlyer
     */
    override fun onDeepLinking(result: DeepLinkResult) {
        // All three statuses are handled, but only FOUND can lead to navigation; the other two
        // only log.
        when (result.status) {
            DeepLinkResult.Status.FOUND -> {
                Timber.d("Deep link found")
                // A FOUND result may still carry no deep link; the elvis branch below logs that
                // case instead of navigating.
                result.deepLink?.also {
                    Timber.d("The DeepLink data is: $it")
                    // The flag is compared with true, so a null isDeferred is logged as a direct
                    // link.
                    if (it.isDeferred == true) {
                        Timber.d("This is a deferred deep link")
                    } else {
                        Timber.d("This is a direct deep link")
                    }

                    // Exceptions thrown while reading the link or posting navigation are logged
                    // here and not rethrown to AppsFlyer.
                    try {
                        val route = it.deepLinkValue
                        Timber.d("The DeepLink will route to: $route")

                        // With no route value there is nothing to navigate to, so the callback
                        // returns here.
                        if (route == null) {
                            Timber.d("AppsFlyer returned a null route")
                            return
                        }

                        // Navigation needs the main activity; if it isn't ready yet the link is
                        // dropped, not queued for later.
                        if (!MBApplication.isMainActivityInitialized()) {
                            Timber.d("Unable to navigate to deep link, MainActivity is not initialized yet.")
                            return
                        }

                        // The route and the constant 2 go into a Runnable run on the main
                        // activity's UI thread, so navigation happens on that thread whatever
                        // thread delivered the callback.
                        MBApplication.mainActivity.runOnUiThread(com.facebook.appevents.a_2(route, 2))

                    } catch (e: Exception) {
                        Timber.e(e, "Error resolving AppsFlyer DeepLink: ${e.message}", null)
                    }
                }?: run {
                    Timber.d("DeepLink data came back null")
                }
            }
            DeepLinkResult.Status.NOT_FOUND -> Timber.d("Deep link not found")
            DeepLinkResult.Status.ERROR -> Timber.d("There was an error getting Deep Link data: ${result.error}")
        }
    }

    override fun a(session: Session?) {
    }

    override fun b(): Any? = null

    // ActivityResultCallback
    override fun onActivityResult(o: Any?) =
        when (mode) {
            // Mode 0 forwards the Facebook login result; the cast throws ClassCastException if o
            // is some other type.
            0 -> {
                LoginButton.c(o as CallbackManager.ActivityResultParameters)
            }
            else -> {
                // Every other mode treats o as an ActivityResult and only logs it with its
                // resultCode, taking no further action.
                val result: ActivityResult = o as ActivityResult
                Timber.d("App Update flow completed! Result: $result, ${result.resultCode}")
            }
        }

    /**
     * Submit emitter events
     * @param emitter the ObservableEmitter to emit events to
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        // Both branches clear the shared contacts list first, so each subscription rebuilds it
        // from scratch; they differ in which provider table they read.
        when(mode) {
            12 -> {
                PhoneContactsHandler.contacts.clear()
                val contentResolver = MBApplication.mainActivity.contentResolver
                // Mode 12 reads every contact and then runs one email query per contact id, so a
                // phone book of N contacts makes N+1 queries.
                contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null
                )?.use { cursorContacts ->
                    while (cursorContacts.moveToNext()) {
                        val id = cursorContacts.getString(cursorContacts.getColumnIndex(ContactsContract.Contacts._ID))
                        val commonDataKinds = ContactsContract.CommonDataKinds.Email.CONTENT_URI
                        // The selection has a ? placeholder and the id is bound through the
                        // selection arguments, not pasted into the string.
                        val selection = String.format("%s = ?", ContactsContract.CommonDataKinds.Email.CONTACT_ID)
                        val cursorEmail =
                            contentResolver.query(
                                commonDataKinds,
                                null,
                                selection,
                                arrayOf(id),
                                null
                            )
                        // ContentResolver.query can return null; use is then skipped and this
                        // contact adds nothing.
                        cursorEmail?.use {
                            while (it.moveToNext()) {
                                val name = it.getString(it.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))
                                Timber.d("Name: $name")

                                //Get the email address
                                val email = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                                Timber.d("Email: $email")
                                // Only rows with a non-blank email are kept; name!! needs a
                                // display name, and a null one throws NullPointerException out of
                                // subscribe.
                                if (email.isNotBlankOrNull()) {
                                    PhoneContactsHandler.contacts.add(ContactBody.create(name!!, email!!))
                                }
                            }
                        }
                    }
                }
                // Emits the shared list once; no onComplete call follows, so the stream stays open
                // after this single item.
                emitter.onNext(PhoneContactsHandler.contacts)
            }
            else -> {
                // Any other mode reads the Data table once, fetching only the six listed columns,
                // and keeps the rows whose mimetype is a phone number.
                PhoneContactsHandler.contacts.clear()
                val cursorColumns = arrayOf(
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.MIMETYPE
                )

                val cursor = MBApplication.mainActivity.contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    cursorColumns,
                    null, null, null
                )

                cursor?.use {
                    while (it.moveToNext()) {
                        //Get the name
                        val name = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                        var email = String.empty() // will always be empty

                        //Get the mimetype
                        when (it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.MIMETYPE))) {
                            // Data rows of other mimetypes are skipped, and each phone row adds an
                            // entry, so a contact with two numbers yields two entries.
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                                //Get the phone number
                                val phoneNo = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))

                                //Get the thumbnail_uri
                                val thumbnail = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI)) ?: String.empty()

                                // A missing thumbnail becomes an empty string, while name!! and
                                // phoneNo!! throw on a null value.
                                PhoneContactsHandler.contacts.add(ContactBody.create(name!!, email, phoneNo!!, thumbnail))
                            }
                            else -> {
                            }
                        }
                    }
                }
                emitter.onNext(PhoneContactsHandler.contacts)
            }
        }
    }

    // ComponentRegistrarProcessor
    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> =
        registrar.components

    /**
     * Mode 10 aborts internal onboarding and returns true, using the model only for its type
     * check; other modes map a BillingCountryData to its country name.
     */
    override fun accept_2(o: Any): Any? =
        when (mode) {
            10 -> {
                // The bare cast only asserts the type; a wrong type throws ClassCastException
                // before onboarding is touched.
                o as IconGutterModel
                InternalOnboarding.navigator.run {
                    beginStrategy(InternalOnboardingStrategy.ABORT)
                }
                true
            }
            else -> {
                (o as BillingCountryData).countryName
            }
        }

    /**
     * Serializes the messaging event extension to bytes; any other input type throws on the cast.
     */
    override fun apply(o: Any?): Any {
        return (o as MessagingClientEventExtension).toByteArray()
    }

    /**
     * Mode 23 keeps only frames marked in-app, with a null flag counting as false; other modes
     * keep frames whose module isn't in the JDK or Android platform packages.
     */
    override fun test(o: Any?): Boolean =
        when (mode) {
            23 -> {
                (o as SentryStackFrame).isInApp == true
            }
            else -> {
                // For example, module "java.util.HashMap" fails and "org.example.Foo" passes; a
                // null module also passes because the inner condition is false and is negated.
                val module = (o as SentryStackFrame).module
                !(module != null && (module.startsWith("sun.")
                        || module.startsWith("java.")
                        || module.startsWith("android.")
                        || module.startsWith("com.android.")))
            }
        }

    /**
     * An explicit key wins; without one the URI string is the key, so two specs with the same URI
     * and no key share one cache entry.
     */
    override fun buildCacheKey(dataSpec: DataSpec): String =
        dataSpec.key ?: dataSpec.uri.toString()

    /**
     * The task is ignored: mode 5 returns 403 and every other mode returns -1.
     */
    override fun then(task: Task<Any?>): Any? =
        when (mode) {
            5 -> {
                403
            }
            else -> {
                -1
            }
        }

    /**
     * The when has only an else branch, so every mode casts o to the Intercom State and returns
     * its programmatic carousel state.
     */
    override fun transform(o: Any?): Any? =
        when (mode) {
            else -> {
                val state = o as State
                state.programmaticCarouselState()
            }
        }

    /**
     * Turns on external configuration on the options object given to Sentry initialization.
     */
    override fun configure(options: SentryOptions) {
        options.isEnableExternalConfiguration = true
    }

    /**
     * Resets the hint; the cast throws if o isn't Resettable.
     */
    override fun accept(o: Any) {
        o as Resettable
        o.reset()
    }

    /**
     * Clears the whole scope it is given.
     */
    override fun run(scope: IScope) {
        scope.clear()
    }

    /**
     * Mode 22 builds a new SentryAutoDateProvider and other modes a new LocalMetricsAggregator;
     * each call returns a fresh instance.
     */
    override fun evaluate(): Any =
        when (mode) {
            22 -> {
                SentryAutoDateProvider()
            }
            else -> {
                LocalMetricsAggregator()
            }
        }

    /**
     * A null editable counts as 0 characters.
     */
    override fun countLength(editable: Editable?): Int =
        editable?.length ?: 0

    override fun handle(provider: Provider<Any>?) =
        Unit

    /**
     * Copies the animator's current Float value onto one view property chosen by mode: 1 sets
     * translation X, 3 translation Y and 2 both scales, while 0 or any other value sets alpha. A
     * non-Float animated value throws on the cast.
     */
    override fun c(animator: ValueAnimator, view: View) {
        when (mode) {
            ANIM_X -> {
                view.translationX = animator.animatedValue as Float
            }
            ANIM_Y -> {
                view.translationY = animator.animatedValue as Float
            }
            ANIM_SCALE -> {
                // Both axes get the same value, so the view scales evenly; for example, 0.5 halves
                // both its width and its height.
                animator.animatedValue.apply {
                    val value = this as Float
                    view.scaleX = value
                    view.scaleY = value
                }
            }
            else -> {
                view.alpha = animator.animatedValue as Float
            }
        }
    }

    /**
     * Mode codes for c; their numbers don't follow the order of the branches, and any value not
     * listed here means alpha.
     */
    companion object {
        const val ANIM_X = 0x1
        const val ANIM_Y = 0x3
        const val ANIM_SCALE = 0x2
    }
}
