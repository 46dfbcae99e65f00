/*
 * Shows a discovery prompt as a vertical list inside a feed card, built from a nested recycler
 * component and a discovery adapter. Setup wires the adapter and a non-refreshing vertical layout
 * once. Each populate clears the adapter's loading state, gives it the current fragment and the
 * card's context space, and replaces its results with a single group built from the card's first
 * prompt. The recycler is then re-rendered.
 */
package com.syrino.android.features.feed.cards.prompt.discovery

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.json.DiscoveryGroupData
import com.syrino.android.features.carousel.adapters.DiscoveryAdapter
import com.syrino.android.features.feed.cards.prompt.BasePromptCardComponent
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel

class DiscoveryCardPromptComponent(
    model: DiscoveryCardPromptModel
) : BasePromptCardComponent<
    DiscoveryCardPromptComponent,
    DiscoveryCardPromptModel,
    DiscoveryCard>(model) {

    private val recyclerComponent = RecyclerComponent(RecyclerModel())

    private val discoveryAdapter = DiscoveryAdapter().apply {
        setOnTouchChangeListener {
            // On a touch change, the root view asks its ancestors not to intercept touch events,
            // so the nested list keeps the gesture. Nothing here sets the flag back.
            rootView.requestDisallowInterceptTouchEvent(true)
        }
    }

    override fun onSetupComponents() {
        recyclerComponent.createView(inflater)
        recyclerComponent.model.apply {
            setAdapter(discoveryAdapter)
            setLayoutManager(
                LinearLayoutManager(rootView.context, RecyclerView.VERTICAL, false)
            )
            setSwipeToRefreshEnabled(false)
        }

        recyclerComponent.applySunkEdges()
        addComponent(recyclerComponent)
    }

    override fun onRenderLayout() {}

    override fun onPopulateView() {
        discoveryAdapter.apply {
            setLoading(false)
            // The fragment is read from FragmentNavigator at populate time. The labelled this
            // selects the component's model rather than any member of the adapter receiver.
            updateFragmentAndSpace(FragmentNavigator.getCurrentFragment(), this@DiscoveryCardPromptComponent.model.cardModel.contextSpace)
            // The list is rebuilt on every populate and always holds exactly one group.
            resultList = listOf(
                DiscoveryGroupData.createFromPrompt(viewContext, this@DiscoveryCardPromptComponent.model.cardModel.firstPrompt)
            )
        }

        recyclerComponent.renderAndPopulate()
    }
}
