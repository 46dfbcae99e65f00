/*
 * Routes a single invoke call to one of many small callbacks, chosen by the integer kind fixed at
 * construction: kinds 0 through 27 each have a branch, and every other value falls to the final
 * branch. Each branch casts target and value to the types it expects, so a kind paired with the
 * wrong objects fails with a ClassCastException. The branches share no state with each other and
 * only act on the objects they were handed. Branches 7, 17, 21 and 25 return a Boolean and branch
 * 1 returns a Float; all others return Unit.
 */
package app.actions

import app.runnables.DelayedRunnable
import app.ui.actions.UiActionInvoker
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.InstallStatus
import com.syrino.android.R
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.features.NetworkEventImpl
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.BottomNavigationTab
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.models.User
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.extensions.load
import com.syrino.android.features.carousel.screens.DiscoveryFragment
import com.syrino.android.features.chat.api.events.PrivateChatEvent
import com.syrino.android.features.chat.api.events.ToggleMemberPrivateChatEvent
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.debug.bugreporter.screens.LogsFragment
import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState
import com.syrino.android.features.events.components.eventlistcard.EventListCardModel
import com.syrino.android.features.feed.components.spaceheader.SpaceHeaderComponent
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.gamification.data.StreakDayData
import com.syrino.android.features.gamification.screens.ReceivedGiftsFragment
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.features.live.views.ui.LiveVideoAvatarView
import com.syrino.android.features.onboarding.external.models.ExternalRequestAccess
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkListSendingFragment
import com.syrino.android.features.onboarding.internal.component.MembershipStatusAtAGlanceComponent
import com.syrino.android.features.onboarding.internal.models.InternalRequestAccess
import com.syrino.android.features.search.components.SearchResultArticleComponent
import com.syrino.android.features.search.components.SearchResultSpacePageComponent
import com.syrino.android.features.settings.fragments.SettingsChatFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.features.web3.connection.walletconnect.session.WcSession
import com.syrino.android.features.welcomechecklist.components.checklistitem.PostChecklistModel
import com.syrino.android.features.welcomechecklist.components.checklistitem.SuggestionChecklistModel
import com.syrino.android.models.utils.HtmlUtil
import com.syrino.android.models.utils.images.ImgUtil
import com.syrino.android.ui.components.semantics.setSemanticPosition
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarState
import com.syrino.android.ui.compose.components.pulsar.PulsarStyle
import com.syrino.android.ui.views.AvatarView
import com.syrino.android.ui.views.BadgeView
import com.syrino.android.ui.views.CustomTextView
import com.syrino.android.ui.views.IndicatorView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.walletconnect.Session
import org.walletconnect.nullOnThrow

/**
 * Runs one of several small callbacks chosen by [kind], each working on [target]
 * and the value it is invoked with.
 */
class MultiActionLambda(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * A single when over kind keeps every callback in one class; target is cast once per branch,
     * and value is cast inside the branch to whatever that callback receives.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> with(target as SpaceHeaderComponent) {
                with((value as LiveVideoAvatarView)) {
                    // The aspect ratio is assigned before setFixedHeight because the portrait
                    // height below divides by it.
                    aspectRatio = model.onlineLiveSpace.aspectRatio
                    // In portrait the fixed height is the portrait dimension divided by the aspect
                    // ratio and truncated, e.g. 400 px / 0.5625 = 711.1, giving 711; otherwise the
                    // dimension is used unchanged.
                    setFixedHeight(
                        if (model.onlineLiveSpace.isPortrait) {
                            (resolveDimen(R.dimen.live_layout_portrait_height) / aspectRatio).toInt()
                        } else {
                            resolveDimen(R.dimen.live_layout_portrait_height)
                        }
                    )
                    setShouldUseLowDefinition(true)
                    setSurfaceBackgroundColor(
                        ifDarkLight(
                            MNColor.grey_3,
                            MNColor.semantic_placeholder
                        )
                    )
                    borderColor = model.space.overrideTheme.headerColor
                    setFallbackAvatar(model.onlineLiveSpace.parentTag.avatarUrl)
                    // The same parsed URL is stored as mediaUri and passed to initializePlayer;
                    // the player starts muted and the layout is recomputed last, after every
                    // property is set.
                    mediaUri = Uri.parse(model.onlineLiveSpace.url)
                    livespaceId = model.onlineLiveSpace.id
                    initializePlayer(Uri.parse(model.onlineLiveSpace.url))
                    mute = true
                    updateLayout()
                }
                Unit
            }
            1 -> with(target as CollapsingToolbarState) {
                // value is smart-cast to Float by this line, so the sign check below compares it
                // as a number.
                val f = value as Float
                // Clamps the scroll offer so the height stays between minHeight and maxHeight.
                // Example: height 100, minHeight 50, f -80 gives max(-50, -80) = -50; upward,
                // height 100, maxHeight 200, f 150 gives min(100, 150) = 100.
                val max =
                    when {
                        value < 0 -> max( /* a = */minHeight - height.toFloat(), /* b = */f)
                        else -> min( /* a = */maxHeight - height.toFloat(), /* b = */f)
                    }

                // The fraction left over from earlier calls is added before truncating, so
                // sub-pixel scrolls add up instead of being lost.
                val delta = nestedScrollDelta + max
                // toInt truncates toward zero: with a carried 0.3 and an offer of -50, delta is
                // -49.7 and scrollY is -49.
                val scrollY = delta.toInt()

                if (abs(delta) > 0.0f) {
                    heightAnimatable.intValue = height + scrollY
                    // Keeps only the remainder (-49.7 - -49 = -0.7 in the example) for the next
                    // call; the height itself moves by whole pixels only.
                    nestedScrollDelta = delta - scrollY.toFloat()
                }
                // Returns the clamped amount, not the whole-pixel amount applied to the height.
                max
            }
            2 -> with(target as SearchResultArticleComponent) {
                (value as BadgeView).run {
                    title = model.tagTypeData.name
                }
            }
            3 -> with(target as MemberData) {
                (value as CustomTextView).run {
                    // Location text is stripped of HTML tags before display.
                    text = HtmlUtil.stripHtml(location)
                }
            }
            4 -> with(target as SearchResultSpacePageComponent) {
                (value as BadgeView).run {
                    title = model.tagTypeData.name
                }
            }
            5 -> with(target as FlexSpaceFragment) {
                // The background image is requested at screen width and header height with crop
                // scaling, and a theme-dependent accent colour is drawn as the placeholder.
                getBinding().backgroundImageView.apply {
                    load(
                        ImgUtil.generateImagePath(
                            primarySpaceContext.backgroundImageUrl,
                            Config.getScreenWidthDeprecated(),
                            resolveDimen(R.dimen.flex_space_header_image_height),
                            ImageScale.CROP
                        ),
                        ColorDrawable(resolveColor(ifDarkLight(R.color.secondary_accent, R.color.dark_secondary_accent)))
                    )
                }
                Unit
            }
            6 -> with(target as LogsFragment.LogsAdapter) {
                // The whole list is replaced and the adapter is told everything changed, so every
                // row is rebound.
                logs = (value as List<Nothing>)
                this.notifyDataSetChanged()
            }
            // True when the entry's key is not yet in existingEntries, so the lambda fits a filter
            // that keeps only new entries.
            7 -> (target as ExternalRequestAccess).existingEntries.containsKey((value as Map.Entry<*, *>).key).not()
            8 -> with(target as StreakDayData) {
                (value as SemanticsPropertyReceiver).run {
                    // The tag text depends only on the credited flag.
                    testTag = if (credited) "Streak Day Credited" else "Streak Day Uncredited"
                }
            }
            9 -> with(target as ExternalNetworkListSendingFragment) {
                // Nothing is scheduled for false; for true, two delayed runnables on this fragment
                // fire 2000 ms and 4000 ms later.
                if (value as Boolean) {
                    runWithDelay(DelayedRunnable(this, 0), 2000L)
                    runWithDelay(DelayedRunnable(this, 1), 4000L)
                }
            }
            10 -> with(target as SettingsChatFragment) {
                // Leaves the screen when either private chat flag is off for the current network;
                // both must be enabled to stay.
                if (!Network.current().isFeatureFlagEnabled(FeatureFlag.PRIVATE_CHAT) ||
                    !Network.current().isFeatureFlagEnabled(FeatureFlag.INDIVIDUAL_PRIVATE_CHAT_CONTROL)
                ) {
                    FragmentNavigator.handleBackPressed()
                }
            }
            11 -> with((target as SettingsRootFragment)) {
                onPrivateChatChanged()
                Unit
            }
            12 -> with(target as BottomNavigationTab) {
                (value as IndicatorView).run {
                    // These base styles are applied for every indicator style, including NONE.
                    this.setInnerColorStyle(8)
                    this.setOuterColorStyle(1)
                    this.setSize(1)

                    // COUNT carries its own style and count, while BULLET and NONE are singletons
                    // with no data.
                    when (val indicatorStyle = this@with.indicatorStyle) {
                        BottomNavigationTab.IndicatorStyle.BULLET -> {
                            this.setStyle(1)
                            this.setBullet()
                        }
                        is BottomNavigationTab.IndicatorStyle.COUNT -> {
                            this.setStyle(indicatorStyle.style)
                            this.setCount(indicatorStyle.count)
                        }
                        BottomNavigationTab.IndicatorStyle.NONE -> {
                            // no-op
                        }
                    }
                }
                Unit
            }
            13 -> with((target as ReceivedGiftsFragment)) {
                with(value as LazyListScope) {
                    // When the source is empty, a centred message is added before the list; the
                    // items call below still runs either way.
                    if (viewModel.receivedGiftsModel.isSourceEmpty()) {
                        item {
                            Text(
                                text = resolveString(R.string.no_received_gifts_text),
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    // Each row is keyed by its id, and lazy lists require keys to be unique, so
                    // two gifts sharing an id would fail at composition.
                    items(
                        items = viewModel.receivedGiftsModel.items,
                        key = { item -> item.id },
                        itemContent = { item ->
                            ReceivedGiftItem(
                                item = item,
                                spaceId = viewModel.getSpaceId(),
                                agreementData = getAgreementData()
                            )
                        }
                    )
                }
            }
            14 -> with(target as CustomField) {
                // Writes the new text for this field onto the current user.
                User.current().updateTextCustomField(this, value as String)
                Unit
            }
            15 -> with(target as DiscoveryFragment) {
                LiveBroadcastActivity.startForCaster(getHostActivity())
                Unit
            }
            16 -> with(target as FlexSpaceItemState) {
                (value as SemanticsPropertyReceiver).setSemanticPosition(position)
                Unit
            }
            17 -> with(target as PersonTinyData) {
                (value as PersonTinyData).id == id
            }
            18 -> with(target as WcSession) {
                with(value as Session.MethodCall.Response) {
                    // Only a Map result is parsed; any other result, including null, leaves the
                    // session untouched.
                    try {
                        (result as? Map<*, *>)?.let { map ->
                            toSessionParams(map).let { params ->
                                handshakeId = params.peerData?.id
                                // All session fields are updated before onSessionUpdated runs and
                                // before any callback is notified.
                                peerMeta = params.peerData?.meta
                                accounts = params.accounts
                                chainId = params.chainId
                                onSessionUpdated()
                                // Each callback is called in its own try, so a throwing callback
                                // does not stop the remaining ones or reach the outer catch.
                                callbacks.forEach { callback ->
                                    try {
                                        // An approved response reports Approved; any other
                                        // response reports Closed.
                                        callback.onStatus(if (params.approved) Session.Status.Approved else Session.Status.Closed)
                                    } catch (e: Throwable) {
                                        nullOnThrow(UiActionInvoker(callback, e, 11))
                                    }
                                }
                            }
                        }
                    } catch (e: java.lang.IllegalArgumentException) {
                        // An IllegalArgumentException raised while parsing or applying the
                        // response goes to handleError; other exception types are not caught here.
                        handleError(e)
                    }
                }
                Unit
            }
            19 -> with((target as PulsarStyle)) {
                (value as DrawScope).run {
                    // The start radius is converted from density-independent units to pixels, and
                    // the circle is drawn at the default centre of the draw area.
                    drawCircle(pulsarColor, pulsarStartRadius.toPx())
                }
            }
            20 -> with((target as EventCard)) {
                (value as EventListCardModel).run {
                    // The analytics event is sent before navigation starts.
                    LegacyAnalytics.sendGAEvent("user_gesture_interaction", "button_pressed", "post_detail")
                    // Navigation is built from the EventCard target, not from the list card model
                    // passed as value.
                    ContentController.selectCard(this@with)
                        .go()
                }
                Unit
            }
            21 -> with((target as Network)) {
                (value as Network).id == id
            }
            22 -> with((target as PostChecklistModel)) {
                (value as CustomTextView).run {
                    // Text, strikethrough and alpha all come from the checklist model, so a
                    // finished item's look depends on shouldStrikethrough and alphaFactor
                    // together.
                    this.setTextAsHtml(description)
                    this.toggleStrikethrough(shouldStrikethrough)
                    this.alpha = alphaFactor
                }
            }
            23 -> with((target as SuggestionChecklistModel)) {
                (value as AvatarView).run {
                    // alpha is read from the model through this@with, because inside run a bare
                    // alpha would refer to the view's own property.
                    this.alpha = this@with.alphaFactor
                    this.setSize(64)
                    this.setAvatarUrl(imageUrl)
                }
                Unit
            }
            24 -> with(target as MembershipStatusAtAGlanceComponent) {
                (value as CustomTextView).run {
                    text = model.statusText
                }
            }
            // Same key check as kind 7, for internal requests: true only for keys not already in
            // existingEntries.
            25 -> (target as InternalRequestAccess).existingEntries.containsKey((value as Map.Entry<*, *>).key).not()
            26 -> with((target as NetworkEventImpl)) {
                (value as FlexSpace).run {
                    // New events are cleared on every flex space except the one whose id equals
                    // this event's parentId.
                    if (this.id != this@with.parentId) {
                        this.eventFeature.clearNewEvents(false)
                    }
                }
            }
            27 -> with((target as AppUpdateManager)) {
                // The update is installed only once it has finished downloading; any other install
                // status is ignored.
                if ((value as AppUpdateInfo).installStatus() == InstallStatus.DOWNLOADED) {
                    completeUpdate()
                }
                Unit
            }
            // Should be last option
            else -> with((target as PairConversationDetailFragment)) {
                (value as PrivateChatEvent).apply {
                    // Only toggle events change the member flag, but the private chat state is
                    // refreshed for every event.
                    if (this is ToggleMemberPrivateChatEvent) {
                        conversation.updatePrivateChatUserFlag(this.userId, this.memberPrivateChatEnabled)
                    }
                }
                refreshPrivateChatState()
                Unit
            }
        }
    }
}
