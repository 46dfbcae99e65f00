/*
 * Bundles many unrelated one-argument functions into one class, picking the body by the index
 * fixed at construction and casting the untyped argument to the type that body expects. Most
 * indexes set a semantics test tag on a profile section. Others double an int, open a members list
 * or a badge popup, fill in a permission dialog, build a font-face CSS rule, test a weak reference
 * or check a fragment's space context. Indexes 18, 24, 27, 28 and any unlisted index return a
 * value, and the rest return Unit. Callers must pair each index with the matching argument type,
 * since a mismatch throws ClassCastException when invoked.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.R
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import coil.compose.AsyncImagePainter
import com.syrino.android.app.analytics.ClickAnalyticsEventModel
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.SpaceContext
import com.syrino.android.data.constants.FontWeights
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.ui.compose.components.badgebar.BadgeBarItemModel
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.fragments.MBFragment
import live.actions.AppAction
import java.lang.ref.WeakReference

/**
 * Shared single-argument lambdas, selected by [index].
 */
class ProfileScreenLambda(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        // Because the index never changes, each instance acts as one fixed lambda; any index
        // outside 0 to 28 reaches the else branch rather than failing here.
        return when (index) {
        0 -> {
            (p0 as ProfileEditScrollTarget)
            Unit
        }
        1 -> {
            (p0 as ProfileEditScrollTarget)
            Unit
        }
        2 -> {
            (p0 as ProfileEditScrollTarget)
            Unit
        }
        3 -> {
            (p0 as CustomField)
            Unit
        }
        4 -> {
            (p0 as CustomField)
            Unit
        }
        5 -> {
            // Setting testTag on the semantics receiver lets UI tests find this node by name;
            // every tag branch below works the same way with its own string.
            val receiver = p0 as SemanticsPropertyReceiver
            receiver.testTag = "Cover Photo Dialog"
            Unit
        }
        6 -> {
            val receiver = p0 as SemanticsPropertyReceiver
            receiver.testTag = "Mini Bio Section"
            Unit
        }
        7 -> {
            val receiver = p0 as SemanticsPropertyReceiver
            receiver.testTag = "Personal Links Section"
            Unit
        }
        8 -> {
            val receiver = p0 as SemanticsPropertyReceiver
            receiver.testTag = "Events Section"
            Unit
        }
        9 -> {
            val receiver = p0 as SemanticsPropertyReceiver
            receiver.testTag = "Chat Button"
            Unit
        }
        10 -> {
            val receiver = p0 as SemanticsPropertyReceiver
            receiver.testTag = "Flex Spaces Section"
            Unit
        }
        11 -> {
            val segment = p0 as Segment
            // The members list opens within Network.current(), with the segment passed along to
            // filter or scope it.
            val primarySpace = Network.current()
            SpaceMembersFragment.create(primarySpace, segment, true).show()
            // The click is logged only after the list is shown, recording the segment id as a
            // string with the object type set to space.
            val objectId = segment.id.toString()
            ClickAnalyticsEventModel(ClickEvent.CUSTOM_FIELD_SEGMENT_FROM_MEMBER_PROFILE,
                                     objectType = ObjectType.SPACE,
                                     objectId = objectId).logEvent()
            Unit
        }
        12 -> {
            val model = p0 as BadgeBarItemModel
            BadgeDetailPopup.create(model.badgeId).show()
            Unit
        }
        13 -> {
            val receiver = p0 as SemanticsPropertyReceiver
            receiver.testTag = "Cover Photo"
            Unit
        }
        14 -> {
            val receiver = p0 as SemanticsPropertyReceiver
            receiver.testTag = "About Me Section"
            Unit
        }
        15 -> {
            val receiver = p0 as SemanticsPropertyReceiver
            receiver.testTag = "Ambassador Section"
            Unit
        }
        16 -> {
            val receiver = p0 as SemanticsPropertyReceiver
            receiver.testTag = "Referred By Section"
            Unit
        }
        17 -> {
            val receiver = p0 as SemanticsPropertyReceiver
            receiver.testTag = "Referred Members Section"
            Unit
        }
        // Doubles an int argument; for 3 it returns 6.
        18 -> 2 * (p0 as Int)
        19 -> {
            val receiver = p0 as SemanticsPropertyReceiver
            // Indexes 19 to 22 reuse the tag strings of indexes 6, 7, 14 and 13, so tests find
            // these nodes under the same names.
            receiver.testTag = "Mini Bio Section"
            Unit
        }
        20 -> {
            val receiver = p0 as SemanticsPropertyReceiver
            receiver.testTag = "Personal Links Section"
            Unit
        }
        21 -> {
            val receiver = p0 as SemanticsPropertyReceiver
            receiver.testTag = "About Me Section"
            Unit
        }
        22 -> {
            val receiver = p0 as SemanticsPropertyReceiver
            receiver.testTag = "Cover Photo"
            Unit
        }
        23 -> {
            val scope = p0 as Placeable.PlacementScope
            Unit
        }
        24 -> {
            // Image painter transform that passes the state through unchanged
            val state = p0 as AsyncImagePainter.State
            state
        }
        25 -> {
            val scope = p0 as Placeable.PlacementScope
            Unit
        }
        26 -> {
            val builder = p0 as SmallDialogBuilder
            val title = MNString.fromStringRes(R.string.permission_required_title)
            builder.withTitle(title)
            val details = MNString.fromStringRes(R.string.permission_required_details)
            builder.withSubtitle(details)
            // Adds two actions whose titles are both upper-cased: the first has only a title,
            // while the second also carries AppAction(0).
            builder.withGutters(ActionWithTitle(MNString.fromStringRes(R.string.not_now).withUpperCase()),
                                ActionWithTitle(MNString.fromStringRes(R.string.go_to_settings).withUpperCase(),
                                                AppAction(0)))
            Unit
        }
        27 -> {
            // Builds a font-face CSS rule that points at a TTF among the app's assets; trimIndent
            // drops the shared leading spaces and the blank first and last lines, so a value named
            // Bold yields a family ending in -Bold loaded from fonts/Bold.ttf.
            val font = p0 as FontWeights
            ("\n        @font-face {\n            font-family: Mulish-" + font.name +
                ";\n            src: url(file:///android_asset/fonts/" + font.name +
                ".ttf);\n        }\n        ").trimIndent()
        }
        28 -> {
            val reference = p0 as WeakReference<*>
            // True once the referent has been garbage-collected, false while it is still
            // reachable.
            reference.get() == null
        }
        else -> {
            val fragment = p0 as MBFragment
            // True only when the fragment's primary space is a Network and its secondary space
            // reports isNotValid; any other primary space type gives false.
            val primarySpace: OwnableSpace = SpaceContext.getPrimarySpace(fragment)
            val secondarySpace: Space = SpaceContext.getSecondarySpace(fragment)
            primarySpace is Network && secondarySpace.isNotValid
        }
        }
    }
}
