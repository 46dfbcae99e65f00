// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): the messenger's state
// as its store holds it.
package io.intercom.android.sdk.state

/** The carousel that the app asked to show, if any. */
data class CarouselState(val carouselId: String?)

data class State(private val programmaticCarouselState: CarouselState = CarouselState(null)) {
    fun programmaticCarouselState(): CarouselState = programmaticCarouselState
}
