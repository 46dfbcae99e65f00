/*
 * Small stateless top-level helpers for the flex space drawer, each shaped so it can be passed as
 * a function reference where a matching lambda is expected. They set Compose test tags, add a
 * loading item to a lazy list, negate or pass through ints and slide offsets, and pick a vertical
 * slide transition between string states. createPulsatorLayout builds a PulsatorLayout from
 * resources and starts it before returning.
 */
package app.ui.drawer

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import app.ui.onboarding.AnimationState
import com.syrino.android.R
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.extensions.resolveColor
import com.syrino.android.extensions.resolveInteger
import com.syrino.android.features.drawer.components.quickcreate.QuickCreateItemType
import com.syrino.android.ui.compose.components.infiniteloading.InfiniteLoadingComponent
import pl.bclogic.pulsator4droid.library.PulsatorLayout

/**
 * Sets the semantics testTag that Compose UI tests use to find this node. Every tag helper below
 * works the same way with its own fixed string, so changing a string breaks any test that looks it
 * up.
 */
internal fun flexSpaceNavigationItemTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "Flex Space Navigation Item"
}

/**
 * True only for AnimationState.Chooser; every other state gives false.
 */
internal fun isChooserAnimationState(animationState: AnimationState): Boolean = animationState == AnimationState.Chooser

/**
 * Adds exactly one lazy-list item showing an infinite loading indicator; the second, third and
 * fourth helpers do the same.
 */
internal fun firstLoadingPreviewItems(lazyListScope: LazyListScope) {
    lazyListScope.item {
        InfiniteLoadingComponent()
    }
}

internal fun secondLoadingPreviewItems(lazyListScope: LazyListScope) {
    lazyListScope.item {
        InfiniteLoadingComponent()
    }
}

internal fun thirdLoadingPreviewItems(lazyListScope: LazyListScope) {
    lazyListScope.item {
        InfiniteLoadingComponent()
    }
}

internal fun fourthLoadingPreviewItems(lazyListScope: LazyListScope) {
    lazyListScope.item {
        InfiniteLoadingComponent()
    }
}

internal fun embeddedLinkAttachmentTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "Embedded Link Attachment"
}

internal fun mediaAttachmentTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "Media Attachment"
}

internal fun imageAttachmentTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "Image Attachment"
}

internal fun fileAttachmentTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "File Attachment"
}

/**
 * Flips the sign, so 24 gives -24; Int.MIN_VALUE overflows and comes back unchanged.
 */
internal fun negateInt(value: Int): Int = -value

internal fun negateIntValue(value: Int): Int = -value

/**
 * Takes any quick create item type and does nothing, filling a slot that needs a
 * QuickCreateItemType callback.
 */
internal fun ignoreQuickCreateItem(quickCreateItemType: QuickCreateItemType) = Unit

internal fun flexSpaceNavigationDrawerTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "FlexSpace Navigation Drawer"
}

internal fun seeNetworkDetailsItemTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "See Network Details Item"
}

internal fun personalSettingsItemTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "Personal Settings Item"
}

internal fun adminItemTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "Admin Item"
}

internal fun goLiveItemTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "Go Live in the Network Item"
}

internal fun overlayTopIndicatorTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "Overlay Top Indicator"
}

internal fun overlayBottomIndicatorTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "Overlay Bottom Indicator"
}

internal fun networkNameTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "Network Name"
}

internal fun coachmarkIndicatorTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "Coachmark Indicator"
}

/**
 * Count, duration and interpolator come from integer resources, and the color from whichever
 * pulsator color resource ifDarkLight picks.
 */
internal fun createPulsatorLayout(context: Context): PulsatorLayout {
    return PulsatorLayout(context).apply {
        this.count = resolveInteger(R.integer.flex_space_pulsator_preference_count)
        this.duration = resolveInteger(R.integer.flex_space_pulsator_preference_duration)
        this.interpolator = resolveInteger(R.integer.flex_space_pulsator_preference_interpolator)
        this.color = resolveColor(ifDarkLight(R.color.flex_space_activity_pulsator_dark, R.color.flex_space_activity_pulsator_light))
        // start() is called last, after all four properties are set, so the caller gets a layout
        // that is already started.
        start()
    }
}

internal fun miniEventCardDateTileTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "Mini Event Card Component Date Tile"
}

internal fun chatConversationStarterButtonTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "Chat Conversation Starter Button"
}

internal fun chatRepliesButtonTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "Chat Replies Button"
}

internal fun chatMessageTag(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTag = "Chat Message"
}

/**
 * The states compare as strings, so ordering is lexicographic. Going from "A" to "B" gives
 * compareTo > 0: new content enters from above (offset -height) and old content leaves downward
 * (offset +height). Equal strings or a decrease use the mirrored slide.
 */
internal fun verticalSlideTransition(animatedContentTransitionScope: AnimatedContentTransitionScope<String>): ContentTransform {
    return if (animatedContentTransitionScope.targetState.compareTo(animatedContentTransitionScope.initialState) > 0) slideInVertically { -it }.togetherWith(slideOutVertically { it }) else slideInVertically { it }.togetherWith(slideOutVertically { -it })
}

/**
 * With a full height of 300 this returns -300, one height above the resting spot; 164 returns 300,
 * one height below.
 */
internal fun negatedSlideOffset(it: Int): Int = -it

internal fun unchangedSlideOffset(it: Int): Int = it
