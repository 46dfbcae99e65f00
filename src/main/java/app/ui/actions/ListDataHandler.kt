package app.ui.actions

import app.deferred.DeferredCompleter
import com.syrino.android.data.json.ListData
import com.syrino.android.features.flexspaces.fragments.FlexSpaceCollectionFragment

/** A loaded page of [fragment]'s collection: its items join the list, then [DeferredCompleter] completes with it. */
class ListDataHandler(val fragment: FlexSpaceCollectionFragment) {
    companion object {
        @JvmStatic
        fun handleListData(handler: ListDataHandler, completer: DeferredCompleter, page: ListData<*>) {
            val adapter = handler.fragment.getComponentAdapter()
            adapter.items.addAll(page.items)
            adapter.notifyDataSetChanged()
            completer.accept(page)
        }
    }
}
