package app.ui.lambda

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.Event
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.features.indicators.api.SpaceIndicators
import java.io.Serializable

/** The indicators of [event]'s space were fetched (index 1): the event is their upcoming event. */
class EventFetchCallback(val event: Event, val index: Int) : MNConsumer<SpaceIndicators>, Serializable {
    override fun acceptThrows(value: SpaceIndicators) {
        IndicatorsRepository.indicators[value.spaceId] = value.copy(upcomingEvent = event)
    }
}
