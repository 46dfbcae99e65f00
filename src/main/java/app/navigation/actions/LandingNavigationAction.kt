/*
 * Picks where the main container lands when invoked. It tries a stored sticky destination first,
 * then the user's custom landing space when the feature flag is on, and otherwise runs a fallback
 * navigation step. The sticky destination is read as JSON from shared preferences. Every branch
 * passes onDone into the navigation it starts, either directly or inside the step or dispatcher it
 * builds.
 */
package app.navigation.actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.data.StickyNavigationDestination
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.fragments.ChatActionConsumer
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.presenters.utils.JsonConverter
import com.syrino.android.presenters.utils.SubscriptionHandler
import app.dispatch.ActionDispatcher
import app.steps.NavigationStep
import app.tabs.ActionConsumer
import timber.log.Timber

/**
 * A lambda that tries to restore sticky navigation or follows the user's
 * custom landing space.  Otherwise, runs the fallback landing navigation.
 */
class LandingNavigationAction(
  private val container: MainContainerFragment,
  private val subscriptionHandler: SubscriptionHandler,
  private val restoreSticky: Boolean,
  private val fallbackAction: ActionConsumer,
  private val onDone: MNAction
) : () -> Unit {
  override fun invoke() {
    val network = Network.current()
    val stickyKey: String = SharedPrefsConfig.getStickyNavigationDestinationKey()
    // Checks only that the key exists. Whether the stored value can be used is decided separately
    // below.
    val hasStickyValue = restoreSticky && SharedPrefUtil.contains(stickyKey)

    // A stored value that fails to deserialize, or is not valid, becomes null. That sends control
    // on to the custom landing or fallback branch instead of the sticky one.
    val stickyDestination: StickyNavigationDestination? =
      if (restoreSticky)
        JsonConverter.deserializeStickyNavigationDestination(SharedPrefUtil.getString(stickyKey))
          ?.takeIf { it.isValid }
      else null

    val customLandingLocationId = User.current().customLandingSpaceId
    val hasCustomLocation = network.isFeatureFlagEnabled(FeatureFlag.CUSTOM_LANDING_LOCATIONS)

    // Both checks must pass. If the key exists but its JSON is unusable, the sticky restore is
    // skipped.
    if (hasStickyValue && stickyDestination != null) {
      Timber.d("Restoring Sticky Destination: $stickyDestination")

      // This one consumer is shared by the COLLECTION and FLEX_SPACE branches, both inside their
      // step and as the subscribeThen consumer.
      val actionConsumer =
        ChatActionConsumer(container, subscriptionHandler, 24)

      when (stickyDestination.type) {
        StickyNavigationDestination.Type.GLOBAL_FEATURE -> {
          val feature = stickyDestination.selectedFeature

          // If the stored feature is no longer enabled on the network, the container shows its
          // default view instead. onDone still reaches it.
          if (Network.current().isFeatureEnabled(feature)) {
            container.navigateToFeature(feature, onSuccess = onDone)
          } else {
            container.showDefault(onDone)
          }
        }
        StickyNavigationDestination.Type.COLLECTION ->
          MainContainerFragment
            .subscribeThen(
              subscriptionHandler,
              ActionDispatcher(
                stickyDestination,
                container,
                19,
                onDone
              ),
              actionConsumer
            )
        StickyNavigationDestination.Type.FLEX_SPACE ->
          MainContainerFragment
            .subscribeThen(
              subscriptionHandler,
              NavigationStep(
                5,
                container,
                stickyDestination,
                onDone,
                actionConsumer
              ),
              actionConsumer
            )
      }
    } else if (hasCustomLocation && customLandingLocationId != null) {
      container.navigateToLandingSpace (
        customLandingLocationId,
        onSuccess = onDone,
        onError = ActionConsumer(16, onDone)
      )
    } else {
      // The fallback consumer is passed both into the navigation step and as the consumer for
      // subscribeThen.
      MainContainerFragment.subscribeThen(
        subscriptionHandler,
        NavigationStep(4, network, container, onDone, fallbackAction),
        fallbackAction
      )
    }
  }
}
