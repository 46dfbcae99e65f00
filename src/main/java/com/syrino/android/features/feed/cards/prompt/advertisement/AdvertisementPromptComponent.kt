/*
 * Shows an advertisement card as a horizontally scrolling carousel inside the feed, using a nested
 * recycler component driven by an advertisement card adapter. onSetupComponents builds and wires
 * the recycler once, and each onPopulateView hands the model's card to the adapter and then
 * re-renders the recycler.
 */
package com.syrino.android.features.feed.cards.prompt.advertisement

import androidx.recyclerview.widget.LinearLayoutManager
import carousel.CarouselScrollListener
import com.syrino.android.data.json.FeedData
import com.syrino.android.features.carousel.adapters.AdvertisementCardAdapter
import com.syrino.android.features.feed.cards.prompt.BasePromptCardComponent
import com.syrino.android.features.feed.models.AdvertisementCard
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel

class AdvertisementPromptComponent(
  model: AdvertisementPromptModel
) : BasePromptCardComponent<AdvertisementPromptComponent, AdvertisementPromptModel, AdvertisementCard>(
  model
) {
  private val recyclerComponent = RecyclerComponent(RecyclerModel())

  /**
   * The adapter starts with a card over a default FeedData, so it exists before setup;
   * onPopulateView later replaces it with the model's card.
   */
  private val advertisementAdapter = AdvertisementCardAdapter(AdvertisementCard(FeedData()))

  override fun onSetupComponents() {
    // The view is created first so the recycler exists when the scroll listener is attached below.
    recyclerComponent.createView(inflater)
    val model = recyclerComponent.model
    model.setAdapter(advertisementAdapter)
    model.setLayoutManager(
      LinearLayoutManager(rootView.context, LinearLayoutManager.HORIZONTAL, false)
    )
    model.setSwipeToRefreshEnabled(false)
    // The start and the stop of carousel scrolling are each posted as a separate bus event.
    model.setOnStartScroll { RxBus.post(OnScrollFeedStart()) }
    model.setOnStopScroll {
      RxBus.post(OnScrollFeedStop())
    }
    // -1 means no position has been recorded yet
    recyclerComponent.recycler.addOnScrollListener(CarouselScrollListener().apply { lastPosition = -1 })

    recyclerComponent.applySunkEdges()
    addComponent(recyclerComponent)
  }

  override fun onRenderLayout() {

  }

  override fun onPopulateView() {
    // The adapter is updated before renderAndPopulate, so the redraw shows the current card.
    advertisementAdapter.updateModels(model.cardModel)
    recyclerComponent.renderAndPopulate()
  }
}
