/*
 * Routes the main container to a resolved space. Segments open a filtered contextual feed. Flex
 * spaces the user cannot enter go to an about popup. Enterable flex spaces either switch the tab
 * of the FlexSpaceFragment already showing them or open a new one with the requested feature and
 * list types. Any other space type reports a deep-link failure to onError. On the other paths,
 * onSuccess is either run directly or handed to the popup builder or to a pending feature action.
 */
package app.navigation.actions

import app.pending.PendingFeatureAction
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.NonOwnableSpace
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.User
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.feed.screens.ContextualFeedFragment
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import java.io.Serializable
import timber.log.Timber

/**
 * A [MNConsumer] which handles navigation to spaces.
 */
class SpaceNavigationConsumer(
  private val onSuccess: MNAction,
  private val onError: MNConsumer<CommandError>,
  private val container: MainContainerFragment,
  private val feature: OwnableSpaceFeature,
  private val feedType: String?,
  private val eventType: String?,
  private val memberListType: SpaceMembersFragment.MemberListType?,
  private val sourceId: Long?,
  private val targetId: Long?
) : MNConsumer<Space>, Serializable {
  override fun acceptThrows(space: Space) {
    // The negated check handles the non-flex types first. Flex spaces go to the two branches
    // further down.
    if (!(space is FlexSpace)) {
      if (space is Segment) {
        container.showFragment(
          ContextualFeedFragment.createDoubleFiltered(
            Network.current(),
            space as NonOwnableSpace
          )
        )
        onSuccess.run()
      } else {
        Timber.d("Unsupported navigation for Space type '${space.type}': '${space.name}'!")
        // Unsupported types report the failure through onError, and onSuccess is not run.
        onError.accept(CommandError.deepLinkFailure())
      }
    } else if (!space.canNavigateToSpace) {
      // Hosts skip the plan about page. The popup builder takes over both the success and error
      // handlers.
      ContentController.selectSpaceForAboutPopup(space)
        .withForceSkipPlanAboutPage(User.current().isHost)
        .withSuccessHandler(onSuccess)
        .withErrorHandler(onError)
        .go()
    } else {
      (container.currentChildFragment as? FlexSpaceFragment).apply {
        // Any full-screen dialog is dismissed before either the tab switch or the new fragment, so
        // the space is not hidden behind it.
        FullScreenContainerDialog.dismissIfShowing()

        // The open fragment is reused only when it already shows this same space, matched by id.
        if (this != null && (primarySpaceContext.id == space.id)) {

          // A disabled feature still counts as success. The method runs onSuccess and returns
          // without switching tabs, and the toast appears only for a valid feature.
          if (!space.isFeatureEnabled(feature)) {
            // Fail if feature is not enabled.
            if (OwnableSpaceFeature.isValidFeature(feature)) {
              ToastUtil.showWarning(
                MNString.fromStringRes(
                  R.string.error_feature_not_enabled,
                  space.getFeatureName(feature)
                )
              )
            }

            Timber.w("Feature '$feature' not enabled in '${space.name}', skipping tab switch!")
            onSuccess.run()

            return
          }

          Timber.d("Switching to feature $feature in '${space.name}'")

          // For FEED with a type, and for the fallthrough case, onSuccess runs right away. EVENTS
          // and MEMBER_LIST with a type instead store a PendingFeatureAction that carries
          // onSuccess, registered before the switchToFeature call below.
          if ((feature == OwnableSpaceFeature.FEED) && (feedType != null)) {
            Timber.d("'${space.name}' Updating to feed type $feedType")
            MainContainerFragment.applyFeedType(space, feedType)
            onSuccess.run()
          } else if ((feature == OwnableSpaceFeature.EVENTS) && (eventType != null)) {
            setPendingAction(feature, PendingFeatureAction(space, eventType, 5, onSuccess))
          } else if ((feature == OwnableSpaceFeature.MEMBER_LIST) && (memberListType != null)) {
            setPendingAction(
              feature,
              PendingFeatureAction(space, memberListType, 6, onSuccess)
            )
          } else {
            onSuccess.run()
          }

          // Reached on every reuse path that did not return, after any pending action has been
          // set.
          switchToFeature(feature)
        } else {
          Timber.d(
            "Launching FlexSpace '${space.name}' with selected feature '$feature'," +
              "feed content type: $feedType, event list type: $eventType," +
              " member list type: $memberListType"
          )

          // The feed type is applied for FEED even when feedType is null, in which case null is
          // passed as is.
          if (feature == OwnableSpaceFeature.FEED) {
            MainContainerFragment.applyFeedType(space, feedType)
          }

          // onSuccess runs right after the new fragment is shown.
          container.showFragment(
            FlexSpaceFragment.createForSpace(
              space.id,
              feature,
              eventType,
              memberListType,
              sourceId,
              targetId
            )
          )
          onSuccess.run()
        }
      }
    }
  }
}
