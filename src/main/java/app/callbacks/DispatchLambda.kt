/*
 * Wraps many unrelated one-argument behaviours in one function object, with the constructor index
 * picking the branch. Some branches return a field of the argument, some run a side effect and
 * return Unit, and some build Compose list content, semantics tags or content transitions. Each
 * branch casts p1 to the type it expects, so a caller passing another type gets a
 * ClassCastException. Branch 18 creates more instances of this class, with indexes 19 and 20, to
 * supply its slide offsets.
 */
package app.callbacks

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import app.animation.SlideOffsetLambda
import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSValueArgument
import com.google.devtools.ksp.validate
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.constants.BadgeSize
import com.syrino.android.data.json.CheerData
import com.syrino.android.data.json.NotificationData
import com.syrino.android.data.models.LogcatEntry
import com.syrino.android.data.models.VideoSource
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.features.content.posts.global.fragments.GlobalCreationFragment
import com.syrino.android.features.gamification.data.GiftTransactionData
import com.syrino.android.features.media.video.VideoManager
import com.syrino.android.features.notifications.NotificationManager
import com.syrino.android.features.notifications.screens.NotificationFragmentItem
import com.syrino.android.features.notifications.screens.NotificationsEmptyState
import com.syrino.android.features.settings.screens.PrivacyElement
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.views.BadgeView
import pl.bclogic.pulsator4droid.library.PulsatorLayout
import timber.log.Timber

// Shared single-argument callback; the index selects which behaviour runs.
class DispatchLambda(val index: Int) : (Any) -> Any? {
    /**
     * The index is fixed per instance, so one instance always runs the same branch. The return
     * value is whatever that branch's last expression yields, which is often Unit.
     */
    override fun invoke(p1: Any): Any?  {
        return when (index) {
            // DrilldownItemRenderer uses index 0 as the label function for its custom-field items.
            0 -> (p1 as Segment).title
            // Indexes 1, 3, 6, 9, 10, 12, 14 and 21 ignore p1 and just return Unit.
            1 -> Unit
            2 -> (p1 as CheerData).isCurrentUserCheer()
            3 -> Unit
            4 -> (p1 as LazyListScope).let { scope ->
                if (NotificationManager.items.isEmpty()) {
                    scope.item { NotificationsEmptyState() }
                }
                scope.items(items = NotificationManager.items, key = { it.id }, itemContent = { NotificationFragmentItem(notificationData = it) })
            }
            5 -> (p1 as NotificationData).id
            6 -> Unit
            7 -> { (p1 as BadgeView).setBadgeModel(BadgeModel.createLiveBadge(BadgeSize.TINY, true, true)); Unit }
            8 -> (p1 as LogcatEntry).message
            9 -> Unit
            10 -> Unit
            11 -> { BadgeDetailPopup.create(p1 as Long).show(); Unit }
            12 -> Unit
            13 -> { VideoManager.launch(MBApplication.mainActivity, p1 as VideoSource); Unit }
            14 -> Unit
            15 -> (p1 as PulsatorLayout).start()
            16 -> (p1 as GiftTransactionData).id
            17 -> (p1 as CommandError).let {
                            // A null error message falls back to the generic string resource. The
                            // error is then logged, and the branch returns the result of that
                            // logging call.
                            ToastUtil.showError(it.message?.toMNString() ?: MNString.fromStringRes(R.string.something_went_wrong))
                            Timber.e(it)
                        }
            // Target and initial states are compared as Strings. For a target of "b" and an
            // initial of "a", compareTo is positive, so new content enters at -height through
            // index 19 and old content leaves through SlideOffsetLambda(29). Otherwise the two
            // roles swap, and old content exits through index 20. A height of 120 gives an offset
            // of -120.
            18 -> (p1 as AnimatedContentTransitionScope<String?>).let { if ((it.targetState as String).compareTo(it.initialState as String) > 0) slideInVertically(initialOffsetY = { height -> DispatchLambda(19).invoke(height) as Int }).togetherWith(slideOutVertically(targetOffsetY = { height -> SlideOffsetLambda(29).invoke(height) as Int })) else slideInVertically(initialOffsetY = { height -> SlideOffsetLambda(29).invoke(height) as Int }).togetherWith(slideOutVertically(targetOffsetY = { height -> DispatchLambda(20).invoke(height) as Int })) }
            // Negated offset: slide from/to above
            19, 20 -> -(p1 as Int)
            21 -> Unit
            // This adds a single privacy item to the list, whatever the list already holds.
            22 -> (p1 as LazyListScope).item { PrivacyElement() }
            // This returns the Boolean that KSP's validate gives for the annotated symbol.
            23 -> (p1 as KSAnnotated).validate()
            24 -> (p1 as KSValueArgument).toString()
            // The argument is ignored here, and a new fragment is created on every call.
            25 -> { GlobalCreationFragment().show(); Unit }
            // Branches 26 to 28 and the else branch only set a semantics test tag. The else branch
            // catches every index not listed above, including negative ones and any above 28.
            26 -> { (p1 as SemanticsPropertyReceiver).testTag = "Divider"; Unit }
            27 -> { (p1 as SemanticsPropertyReceiver).testTag = "Image Component"; Unit }
            28 -> { (p1 as SemanticsPropertyReceiver).testTag = "Flex Space Collection Item"; Unit }
            else -> { (p1 as SemanticsPropertyReceiver).testTag = "Overflow Item"; Unit }
        }
    }
}
