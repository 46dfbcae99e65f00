/*
 * Tests LifecycleBinder, a transformer applied with compose that ties an Rx stream to the
 * SubscriptionHandler it is given. Three handler kinds are covered: one that is also an
 * RxLifecycle LifecycleProvider, a BaseComponent whose view is attached to a window, and a plain
 * handler with neither. The first two complete the stream when their lifecycle ends, and the last
 * leaves it open. Each test subscribes to a new PublishSubject source.
 */
package app.dispatch5

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LifecycleBinderTest {
    /**
     * Lifecycle events are plain strings pushed by hand into a BehaviorSubject; both binding
     * methods end the stream at "destroy".
     */
    private class Screen : SubscriptionHandler, LifecycleProvider<String> {
        val events: BehaviorSubject<String> = BehaviorSubject.create()
        override val viewContext = null
        override fun lifecycle(): Observable<String> = events
        override fun <T> bindUntilEvent(event: String): LifecycleTransformer<T> = RxLifecycle.bindUntilEvent(events, event)
        override fun <T> bindToLifecycle(): LifecycleTransformer<T> = RxLifecycle.bindUntilEvent(events, "destroy")
    }

    private class Model : BaseComponentModel<Model>()

    /**
     * A BaseComponent with no layout and empty hooks; only the view it is attached to matters
     * here.
     */
    private class Component : BaseComponent<Component, Model>(Model()), SubscriptionHandler {
        override val layoutResource = 0
        override fun onInitializeLayout(view: View) {}
        override fun onPopulateView() {}
        override fun onRenderLayout() {}
    }

    private class Plain : SubscriptionHandler {
        override val viewContext = null
    }

    /**
     * A PublishSubject emits only values sent after subscription, so each test subscribes before
     * calling onNext.
     */
    private val source = PublishSubject.create<Any>()

    @Test
    fun aHandlerWithALifecycleEndsTheStreamWhenItEnds() {
        val screen = Screen()
        val observer = source.compose(LifecycleBinder(screen)).test()
        // The "destroy" event completes the stream rather than failing it.
        screen.events.onNext("destroy")
        observer.assertComplete()
    }

    @Test
    fun aComponentEndsTheStreamWhenItsViewIsDetached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FrameLayout(activity)
        // The view is set as the activity's content so that removing it later detaches it from the
        // window.
        activity.setContentView(view)
        val component = Component().apply { attachView(view) }
        val observer = source.compose(LifecycleBinder(component)).test()
        source.onNext(1)
        (view.parent as FrameLayout).removeView(view)
        // The value sent while the view was attached arrives, and detaching completes the stream.
        observer.assertValues(1).assertComplete()
    }

    @Test
    fun anyOtherHandlerLeavesTheStreamUnbound() {
        val observer = source.compose(LifecycleBinder(Plain())).test()
        source.onNext(1)
        // With no lifecycle to follow the stream stays open after emitting.
        observer.assertValues(1).assertNotComplete()
    }
}
