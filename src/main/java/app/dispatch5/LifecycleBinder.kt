/*
 * Ties an Rx stream to whatever lifecycle the handler exposes and returns it unchanged when the
 * handler has none.
 */
package app.dispatch5

import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Binds an observable to the lifecycle of the handler, when the handler has one.
 */
class LifecycleBinder(private val handler: SubscriptionHandler) : ObservableTransformer<Any, Any>
{
	override fun apply(observable: Observable<Any>): ObservableSource<Any>
	{
		var source = observable;

		// LifecycleProvider is checked first, so a handler that is both a provider and a
		// BaseComponent is bound to its provider lifecycle, not its root view.
		if (handler is LifecycleProvider<*>)
		{
			source = source.bindToLifecycle(handler)
		} else if (handler is BaseComponent<*, *>)
		{
			// Components are bound through their root view.
			source = source.bindToLifecycle(handler.rootView)
		}

		return source;
	}
}
