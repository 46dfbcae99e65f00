package app.analytics

import app.hints.HintConsumer
import app.login.FacebookLoginCallback
import app.reports.DiscardKey
import android.database.Cursor
import android.util.Base64
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.media3.extractor.metadata.id3.Id3Decoder
import com.facebook.login.LoginManager
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.retries.RetryStrategy
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.v1.PerfMetric
import com.syrino.android.app.analytics.Action
import com.syrino.android.app.analytics.Analytics
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.analytics.json.body.EventLogBody
import com.syrino.android.app.time.DateTimeFormat
import com.syrino.android.app.time.TimeKeeper
import com.syrino.android.contexts.MBApplication
import com.syrino.android.models.utils.SharedPrefUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.sentry.DataCategory
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.clientreport.DiscardReason
import io.sentry.hints.Retryable
import io.sentry.hints.SubmissionResult
import io.sentry.util.HintUtils
import io.sentry.util.LazyEvaluator
import java.net.URL
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import org.apache.commons.io.function.IOBiConsumer
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOPredicate
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.function.IOUnaryOperator
import org.apache.commons.lang3.function.FailableDoubleFunction
import org.apache.commons.lang3.function.FailableDoubleToIntFunction
import timber.log.Timber

/** Bundles several library callbacks; [kind] selects the behaviour of the shared methods. */
class MultiActionHandler(@JvmField val kind: Int) : RetryStrategy<Any?, Any?>, OnCompleteListener<Void>,
    TransportScheduleCallback, LazyEvaluator.Evaluator<Any>, IOBiConsumer<Any?, Any?>, IOFunction<Any?, Any?>,
    IOPredicate<Any?>, IOTriConsumer<Any?, Any?, Any?>, IOUnaryOperator<Any?>, HintConsumer,
    HintUtils.SentryConsumer<Any>, HintUtils.SentryHintFallback, ScopeCallback, Transformer<Any?, Any?>,
    Id3Decoder.FramePredicate, ObservableOnSubscribe<Any>, TextInclusionStrategy,
    FailableDoubleFunction<Any?, Throwable>, FailableDoubleToIntFunction<Throwable>
{
    /**
     * Kind 6 rejects every value, kind 7 accepts every value, and any other kind accepts only
     * null.
     */
    override fun test(value: Any?): Boolean = when (kind) {
        6 -> false
        7 -> true
        else -> value == null
    }

    override fun accept(hint: Any?, type: Class<*>) {}

    override fun apply(value: Double): Any? = null

    override fun applyAsInt(value: Double): Int = 0

    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean = false

    override fun apply(value: Any?): Any? {
        when (kind) {
            5 -> return value
            10 -> return value
            11 -> {
                val cursor = value as Cursor
                val encoding: Encoding = SQLiteEventStore.f
                // True when the query returned at least one row, so an empty cursor gives false.
                return (cursor.count > 0)
            }
            12 -> {
                val cursor = value as Cursor
                val encoding: Encoding = SQLiteEventStore.f
                val arrayList = ArrayList<Any>()
                while (cursor.moveToNext()) {
                    // Reads columns 1 to 3 as backend name, priority code and Base64 extras.
                    // Column 0 is never read, so the query must keep this column order.
                    val builder = TransportContext.builder().setBackendName(cursor.getString(1)).setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    val string = cursor.getString(3)
                    // A null extras column stays null and is not decoded. Flag 0 is
                    // Base64.DEFAULT.
                    val rawBytes = if (string == null) null else Base64.decode(string, 0)
                    arrayList.add(builder.setExtras(rawBytes).build())
                }
                return arrayList
            }
            else -> return (value as PerfMetric).toByteArray()
        }
    }

    private fun discard(item: Any?) {}

    override fun onSchedule(error: Exception?) {}

    /**
     * Kind 25 needs only partial overlap. Kinds other than 25 and 26 test only the centre of the
     * text bounds.
     */
    override fun isIncluded(textBounds: Rect, rect: Rect): Boolean = when (kind) {
        25 -> textBounds.overlaps(rect)
        // The whole text box must lie inside rect, with edges counted as inside, and an empty rect
        // includes nothing. Example: rect (0,0,10,10) includes text (2,2,10,8) but not (2,2,11,8).
        26 -> !rect.isEmpty && textBounds.left >= rect.left && textBounds.right <= rect.right && textBounds.top >= rect.top && textBounds.bottom <= rect.bottom
        else -> rect.contains(textBounds.center)
    }

    override fun evaluate(): Any {
        // Pre-fills one zero counter for every reason and category pair. The returned map rejects
        // new keys, but each AtomicLong can still be incremented.
        val map = ConcurrentHashMap<DiscardKey, AtomicLong>()
        for (reason in DiscardReason.values()) {
            for (category in DataCategory.values()) {
                map[DiscardKey(reason.reason, category.category)] = AtomicLong(0L)
            }
        }
        return Collections.unmodifiableMap(map)
    }

    /**
     * The timestamp and analytics event are recorded only on success. A failed task is just
     * logged.
     */
    override fun onComplete(reviewStartTask: Task<Void>) {
        if (reviewStartTask.isSuccessful) {
            val isoString = TimeKeeper.formatDate(DateTimeFormat.Fixed.ISO_8601, Date())
            Timber.d("Review Prompt shown at '$isoString''", *arrayOfNulls(0))
            // A null formatted date throws here, before the preference is written or the event
            // logged.
            SharedPrefUtil.putString("pref_app_last_review_prompt_timestamp", isoString!!)
            Analytics.logEvent(EventLogBody("app_review_prompt_requested", Action.VIEW.action, ObjectType.MODAL.type, "app_review_prompt"))
        } else {
            Timber.d("Start Review Flow failed, exception: ${reviewStartTask.exception}", *arrayOfNulls(0))
        }
    }

    override fun accept(first: Any?, second: Any?) {}

    override fun run(scope: IScope) {
        scope.withPropagationContext(PropagationContextSetter(scope, 18))
    }

    override fun accept(first: Any?, second: Any?, third: Any?) {}

    /**
     * Kinds outside 13 to 18 leave the hint untouched.
     */
    override fun accept(value: Any) {
        when (kind) {
            13 -> (value as SubmissionResult).setResult(false)
            14 -> (value as Retryable).setRetry(true)
            15 -> (value as Retryable).setRetry(true)
            16 -> (value as Retryable).setRetry(true)
            17 -> (value as SubmissionResult).setResult(false)
            18 -> (value as Retryable).setRetry(false)
        }
    }

    override fun shouldRetry(input: Any?, result: Any?): Any? {
        val backendRequest: BackendRequest? = input as BackendRequest?
        val backendResponse = result as BackendResponse
        val url: URL? = backendResponse.redirectUrl
        // A redirect URL yields a new request that reuses the original log request and API key.
        // Returning null stops the retries.
        return if (url != null) {
            Logging.d("CctTransportBackend", "Following redirect to: %s", url)
            BackendRequest(backendResponse.redirectUrl, backendRequest!!.logRequest, backendRequest!!.apiKey)
        } else {
            null
        }
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // The callback is registered before login starts, so the login result reaches the emitter.
        LoginManager.getInstance().registerCallback(MBApplication.getMainActivity().callbackManager, FacebookLoginCallback(emitter))
        LoginManager.getInstance().logInWithReadPermissions(MBApplication.getMainActivity(), Arrays.asList("public_profile", "email"))
    }
}
