/*
 * Groups many unrelated one-argument callbacks into one class, and the constructor index fixes
 * which body a given instance runs. Some bodies map a data object to one of its fields, for
 * example a location, a feature name or a redacted match. Others have side effects such as storing
 * a token, building a Pusher client, drawing on a DrawScope, or setting semantics and
 * graphics-layer properties. Callers get Any? back and must know which type their index yields.
 */
package app.location.compose

import android.view.View
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import com.syrino.android.SensitiveFields
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.features.api.Feature
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.realtime.Realtime
import com.syrino.android.app.realtime.RealtimeAuthorizer
import com.syrino.android.app.theme.StaticColors
import com.syrino.android.data.json.AppTokenData
import com.syrino.android.data.json.LocationData
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.Tag
import com.syrino.android.extensions.empty
import com.syrino.android.extensions.redact
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.features.content.posts.global.data.SelectableFeature
import com.syrino.android.features.media.data.LinkInfo
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.compose.components.badgebar.BadgeBarItemModel
import com.syrino.android.ui.fragments.MBFragment
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.util.HttpChannelAuthorizer
import realtime.RealtimeEvent

/**
 * Several single-argument lambdas sharing one class; [caseIndex] selects which body runs.
 */
class DispatchLambda(val caseIndex: Int) : (Any) -> Any? {

    /**
     * Each branch casts p1 to the type it expects, so passing the wrong type for the index throws
     * ClassCastException before any work is done.
     */
    override fun invoke(p1: Any): Any? {
        return when (caseIndex) {
            0 -> {
                val locationData = p1 as LocationData
                locationData.location
            }
            1 -> {
                p1 as MBFragment
                Unit
            }
            // Falls back to an empty string when toOwnableSpaceFeature returns null or the
            // resulting name is null.
            2 -> {
                val feature = p1 as Feature
                feature.toOwnableSpaceFeature()?.name ?: String.empty()
            }
            // Cases 3 and 4 behave the same: they return the redacted form of the whole matched
            // text rather than a capture group.
            3 -> (p1 as MatchResult).value.redact()
            4 -> (p1 as MatchResult).value.redact()
            5 -> (p1 as SensitiveFields).value
            6 -> {
                p1 as CommandError
                Unit
            }
            // Stores the token through AppConfig before getConfiguration is called. The result of
            // that call is returned unchanged.
            7 -> {
                val data = p1 as AppTokenData
                AppConfig.setupToken(data.tokenString)
                CommandExecutor.commandService.getConfiguration(NetworkPresenter.configurationParams())
            }
            // Compares with equals, so the result is true only for a tag equal to the string
            // background; a null or non-String tag yields false.
            8 -> (p1 as View).tag == "background"
            9 -> (p1 as RealtimeEvent).value
            10 -> {
                val authorization = p1 as String
                // An empty or whitespace-only authorization gives a Pusher client with default
                // options and no channel authorizer.
                if (authorization.isBlank()) {
                    Pusher("YOUR_PUSHER_APP_KEY")
                } else {
                    // The endpoint is the server URL followed directly by pusher/auth with no
                    // separator inserted. The headers derived from the authorization are attached
                    // before the authorizer is wrapped in RealtimeAuthorizer.
                    val channelAuthorizer = HttpChannelAuthorizer(Config.getServerUrl() + "pusher/auth")
                    channelAuthorizer.setHeaders(Realtime.getHeaders(authorization))
                    Pusher(
                        "YOUR_PUSHER_APP_KEY",
                        PusherOptions().setChannelAuthorizer(RealtimeAuthorizer(channelAuthorizer))
                    )
                }
            }
            11 -> {
                p1 as SelectableFeature
                Unit
            }
            12 -> {
                p1 as Tag
                Unit
            }
            13 -> {
                p1 as Tag
                Unit
            }
            14 -> p1.toString()
            15 -> {
                p1 as Boolean
                Unit
            }
            16 -> {
                val scope = p1 as DrawScope
                // Upper-left triangle in black
                val path = Path()
                // No moveTo comes first, so the path starts at the origin. For a 100 by 40 area
                // the corners are (0,0), (100,0) and (0,40).
                path.lineTo(scope.size.width, 0.0f)
                path.lineTo(0.0f, scope.size.height)
                path.lineTo(0.0f, 0.0f)
                scope.drawPath(path, StaticColors.black)
                // Lower-right triangle in white
                val path1 = Path()
                // For the same 100 by 40 area this covers (100,0), (100,40) and (0,40). Both
                // triangles share the diagonal, and white is drawn last, so it sits on top along
                // that edge.
                path1.moveTo(scope.size.width, 0.0f)
                path1.lineTo(scope.size.width, scope.size.height)
                path1.lineTo(0.0f, scope.size.height)
                path1.lineTo(scope.size.width, 0.0f)
                scope.drawPath(path1, StaticColors.white)
                Unit
            }
            17 -> {
                p1 as ProfileEditScrollTarget
                Unit
            }
            18 -> {
                p1 as ProfileEditScrollTarget
                Unit
            }
            19 -> {
                p1 as Long
                Unit
            }
            20 -> {
                p1 as Person
                Unit
            }
            21 -> {
                p1 as Person
                Unit
            }
            22 -> {
                p1 as Long
                Unit
            }
            // Opens the badge detail popup for the model's badge id and discards the result.
            23 -> {
                val model = p1 as BadgeBarItemModel
                BadgeDetailPopup.create(model.badgeId).show()
                Unit
            }
            // Passes the link's URL to UrlUtil.handleUrl and returns Unit whatever that call
            // yields.
            24 -> {
                val link = p1 as LinkInfo
                UrlUtil.handleUrl(link.url)
                Unit
            }
            25 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.testTag = "BiAvatar"
                Unit
            }
            // Cases 26 to 28 do the same thing. Offscreen compositing renders the layer's content
            // into its own buffer before it is drawn onto the destination.
            26 -> {
                val scope = p1 as GraphicsLayerScope
                scope.compositingStrategy = CompositingStrategy.Offscreen
                Unit
            }
            27 -> {
                val scope = p1 as GraphicsLayerScope
                scope.compositingStrategy = CompositingStrategy.Offscreen
                Unit
            }
            28 -> {
                val scope = p1 as GraphicsLayerScope
                scope.compositingStrategy = CompositingStrategy.Offscreen
                Unit
            }
            else -> {
                // Catches every index not listed above, negatives and values above 28 included,
                // and gives them the Avatar test tag.
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.testTag = "Avatar"
                Unit
            }
        }
    }
}
