package com.syrino.android.features.flexspaces.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Gravity
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.features.content.shared.PromoCardComponent
import com.syrino.android.features.content.shared.PromoCardModel
import app.actions.MultiActionLambda
import app.ui.actions.FeatureTabAdapter
import com.syrino.android.app.component.viewpager.TabLayoutComponent
import com.syrino.android.app.component.viewpager.TabLayoutModel
import com.syrino.android.features.feed.components.spaceheader.SpaceHeaderComponent
import com.syrino.android.features.feed.components.spaceheader.SpaceHeaderModel
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.SpaceContext
import com.syrino.android.contexts.MBApplication
import com.syrino.android.databinding.FragmentFlexSpaceBinding
import com.syrino.android.features.flexspaces.api.SpaceUpdatedEvent
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.ui.fragments.MBFragment

/**
 * A flex space's screen, open on one of its features (the space and feature in its arguments).
 * An action set for a feature runs once the screen switches to it. Shows its title over
 * the header picture, and the space's promo card when it has buttons.
 */
class FlexSpaceFragment : MBFragment(), SpaceContext
{
    private val pendingActions = HashMap<OwnableSpaceFeature, MNAction>()

    override val screenTitle get() = R.string.landing_flex_space_title

    private lateinit var binding: FragmentFlexSpaceBinding

    fun getBinding() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentFlexSpaceBinding.inflate(inflater, container, false).also { binding = it; MultiActionLambda(this, 5)(null)
            // A space with buttons promotes them on a card at the bottom.
            (primarySpaceContext as? FlexSpace)?.takeIf { space -> space.buttonOptions.isNotEmpty() }?.let { space ->
                it.root.addView(ComposeView(inflater.context).apply { setContent { PromoCardComponent(PromoCardModel(space)) } }, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
            }
        }.root

    override val primarySpaceContext: OwnableSpace get() = OwnableSpace.get(getArgumentSafe(ARG_SPACE_ID, -1L))

    var selectedFeature: OwnableSpaceFeature? = null
        get() = field ?: getArgumentSafe<OwnableSpaceFeature?>(ARG_FEATURE, null)
        private set

    /** The tabs of the space's features; selecting one switches to it. */
    val tabLayoutComponent = TabLayoutComponent(TabLayoutModel()).also { tabs ->
        tabs.model.onTabSelected = { index -> featureAt(index)?.let { switchToFeature(it) } }
    }

    val adapter = FeatureTabAdapter(this)

    val spaceHeaderComponent by lazy { SpaceHeaderComponent(SpaceHeaderModel(primarySpaceContext)) }

    /** The feature of the tab at [index]; null past the tabs. */
    fun featureAt(index: Int): OwnableSpaceFeature? = primarySpaceContext.features.getOrNull(index)?.toOwnableSpaceFeature()

    fun setPendingAction(feature: OwnableSpaceFeature, action: MNAction)
    {
        pendingActions[feature] = action
    }

    /** Fetches [space] again and tells the screens showing it. */
    fun updateSpace(space: OwnableSpace)
    {
        OwnableSpace.refresh(this, space.id, MNConsumer { MBApplication.eventBus.send(SpaceUpdatedEvent(it), MBApplication.scope) }, null)
    }

    fun switchToFeature(feature: OwnableSpaceFeature)
    {
        selectedFeature = feature
        MNCallback.safeInvoke(pendingActions.remove(feature))
    }

    companion object
    {
        private const val ARG_SPACE_ID = "space_id"
        private const val ARG_FEATURE = "feature"

        @JvmStatic
        fun createForSpace(spaceId: Long, feature: OwnableSpaceFeature, eventType: String?,
                           memberListType: SpaceMembersFragment.MemberListType?, sourceId: Long?, targetId: Long?) =
            FlexSpaceFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_SPACE_ID, spaceId)
                    putSerializable(ARG_FEATURE, feature)
                }
            }
    }
}
