package com.syrino.android.app.navigation.bottom.containers

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.navigation.actions.LandingNavigationAction
import app.navigation.actions.LandingSuspendLambda
import app.navigation.actions.SpaceNavigationConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature
import app.tabs.ActionConsumer
import com.syrino.android.contexts.MainActivity
import kotlinx.coroutines.launch
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.models.spaces.features.api.Feature
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToEvents
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.app.navigation.commands.NavigateToFlexSpaceCollection
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.User
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.screens.PlaceholderFragment

/**
 * The home tab's container. The screens opened in it stack up; the first one becomes its root.
 * Until that one is chosen (the landing navigation), a placeholder holds the place.
 */
class MainContainerFragment : MBFragment()
{
    /** The screen on top of the container, or null before any is shown. */
    val currentChildFragment: Fragment?
        get()
        {
            childFragmentManager.executePendingTransactions()
            return childFragmentManager.findFragmentById(R.id.main_container_content)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.main_container_content }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        if (currentChildFragment == null)
        {
            val placeholder = PlaceholderFragment()
            childFragmentManager.beginTransaction().add(R.id.main_container_content, placeholder).commit()
            // The landing flow picks the first screen once the current network (its settings) is in.
            val main = activity as? MainActivity ?: return
            viewLifecycleOwner.lifecycleScope.launch { LandingSuspendLambda(this@MainContainerFragment, main, placeholder)(Network.current().isValid) }
        }
    }

    /**
     * Shows [fragment] in the container. The first screen after the placeholder takes its place as
     * the root; later ones go on the container's back stack.
     */
    fun showFragment(fragment: Fragment)
    {
        val current = currentChildFragment
        val transaction = childFragmentManager.beginTransaction()
            .replace(R.id.main_container_content, fragment, fragment.javaClass.name)
        if (current != null && current !is PlaceholderFragment)
        {
            transaction.addToBackStack(fragment.javaClass.name)
        }
        transaction.commit()
    }

    /**
     * Shows the home tab's first screen: [onStart] runs first (it watches for that screen to take the
     * placeholder's place), then the landing navigation picks it, the last one left when [restoreSticky]; navigation
     * held meanwhile goes on then.
     */
    fun showLandingFragment(activity: MainActivity, restoreSticky: Boolean, onStart: MNAction)
    {
        onStart.run()
        val done = MNAction { FragmentNavigator.continueNavigation() }
        LandingNavigationAction(this, activity, restoreSticky, ActionConsumer(16, done), done).invoke()
    }

    /** Shows the current network's [feature] (its events, or else its feed). */
    fun navigateToFeature(feature: Feature?, onSuccess: MNAction?)
    {
        if (feature?.type == "events")
        {
            NavigateToEvents(Network.current().id, successHandler = onSuccess).navigate()
        }
        else
        {
            navigateToDefault(onSuccess)
        }
    }

    /** The screen the home tab shows when nothing else is chosen: the network's feed. */
    fun navigateToDefault(onSuccess: MNAction?)
    {
        NavigateToFeed(Network.current().id, onSuccess, null).navigate()
    }

    fun showDefault(onSuccess: MNAction?) = navigateToDefault(onSuccess)

    /** Opens space [spaceId], where the member chose to land. */
    fun navigateToLandingSpace(spaceId: Long, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?)
    {
        NavigateToFeed(spaceId, onSuccess, onError).navigate()
    }

    /**
     * Opens space [spaceId] in the container on its [feature] (a feed on [feedType]); the space is fetched first
     * and SpaceNavigationConsumer shows it.
     */
    fun navigateToSpace(spaceId: Long, feature: OwnableSpaceFeature, feedType: String?, onSuccess: MNAction, onError: MNConsumer<CommandError>)
    {
        OwnableSpace.refresh(this, spaceId, SpaceNavigationConsumer(onSuccess, onError, this, feature, feedType, null, null, null, null), onError)
    }

    fun navigateToFlexSpaceCollection(flexSpaceCollectionId: Long, onSuccess: MNAction?)
    {
        NavigateToFlexSpaceCollection(flexSpaceCollectionId, onSuccess).navigate()
    }

    /**
     * Opens the greeting page that the member has not seen yet, once, then runs [onDone].
     * [refreshUser] fetches the member first; if that fails the greeting is checked as it stands.
     */
    fun checkGreeting(handler: SubscriptionHandler, refreshUser: Boolean, onDone: MNAction?)
    {
        if (refreshUser)
        {
            val check = MNAction { checkGreeting(handler, false, onDone) }
            User.current().refresh(handler, check) { _: CommandError -> check.run() }
            return
        }
        if (computeFlag())
        {
            val user = User.current()
            UrlUtil.handleUrl(user.greetingPopupUrl, false, false)
            user.markGreetingOpened()
        }
        MNCallback.safeInvoke(onDone)
    }

    companion object
    {
        // The feed type that a space's feed opens with, by space id (null: its default).
        private val feedTypes = HashMap<Long, String?>()

        /** Refreshes the current network for [handler], then runs [step]; a failure goes to [onError]. */
        @JvmStatic
        fun subscribeThen(handler: SubscriptionHandler, step: MNAction, onError: MNConsumer<in CommandError>)
        {
            Network.current().refresh(handler, step) { error: CommandError -> onError.accept(error) }
        }

        /** The feed of [space] opens on [feedType] next. */
        @JvmStatic
        fun applyFeedType(space: Space, feedType: String?)
        {
            feedTypes[space.id] = feedType
        }

        /** The feed type that [applyFeedType] set for space [spaceId]. */
        @JvmStatic
        fun feedType(spaceId: Long): String? = feedTypes[spaceId]

        /** True while the member has a greeting page they have not opened. */
        @JvmStatic
        fun computeFlag(): Boolean = User.current().greetingPopupUrl.isNotEmpty()
    }
}
