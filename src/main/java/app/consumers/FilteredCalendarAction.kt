/*
 * Runs one of two actions for an event card. Which one runs depends on the order of the
 * constructor arguments. The consumer-first form passes the card to the consumer. The card-first
 * form opens the filtered calendar web page for the card's event and passes the id returned by the
 * launch to the consumer.
 */
package app.consumers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.webui.WebUiLauncher
import com.syrino.android.features.webui.WebUiNavigator
import text.StringConcat
import timber.log.Timber
import java.io.Serializable

/**
 * The primary constructor is private, so mode can only be 0 or 1, set by the order of the public
 * constructor's arguments.
 */
class FilteredCalendarAction private constructor(
  val consumer: MNConsumer<Any?>,
  val card: EventCard,
  val mode: Int,
) : MNAction, Serializable {

  constructor(consumer: MNConsumer<Any?>, card: EventCard) : this(
    consumer,
    card,
    0,
  )

  constructor(card: EventCard, consumer: MNConsumer<Any?>) : this(
    consumer,
    card,
    1,
  )

  override fun runThrows() {
    when (mode) {
      0 -> {
        consumer.accept(card)
      }
      else -> {
        Timber.d("View Filtered Calendar Selected")

        val id =
          WebUiLauncher.show(
            WebUiNavigator.inNetwork()
              .filteredCalendar(card.event),
          )

        Timber.d(StringConcat.concat("Launching Web UI with New Result ID: ", id))
        // Unlike mode 0, which calls accept directly, this delivers the launch id through
        // MNCallback.safeInvoke.
        MNCallback.safeInvoke(consumer, id)
      }
    }
  }
}
