package prompthandlers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.feed.cards.prompt.profile.location.LargeLocationPromptCard

/** The location prompt of [card] was answered: the card is complete, then [onDone] runs. */
class LocationPromptHandler(val card: LargeLocationPromptCard, val onDone: MNAction) {
    fun handle() {
        card.isComplete = true
        onDone.run()
    }
}
