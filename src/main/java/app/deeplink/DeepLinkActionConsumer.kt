/*
 * Finishes a deep link after an earlier fetch has produced a member, space, member list, bundle,
 * post or error, routing on caseId. Success branches open a screen or send a navigation command
 * and then call signalSuccess on deepLinkContext. Error branches cast value to CommandError,
 * mostly log it, and call signalError. A few branches do not signal at once; they pass new
 * callbacks sharing the same context to WebUiNavigator, NavigateToFeed or OwnableSpace.getOrFetch.
 * Every id from 0 through 28 has a branch, and any other id treats value as a PostData.
 */
package app.deeplink

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.navigation.deeplink.DeepLinkRouter
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.models.MemberList
import com.syrino.android.extensions.empty
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.features.feed.screens.PinnedFeedFragment
import com.syrino.android.features.members.screens.GeneralMembersListFragment
import com.syrino.android.features.payments.screens.ProductListPopup
import com.syrino.android.features.profile.constants.ProfileScrollTarget
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.utils.sendNavigationCommand
import java.io.Serializable
import timber.log.Timber

/**
 * Callback where caseId selects both the branch and the expected type of value. A mismatched
 * type makes the `as` cast throw out of acceptThrows. Because it is Serializable, deepLinkContext
 * must serialize too.
 */
class DeepLinkActionConsumer(
    val deepLinkContext: DeepLinkContext,
    val caseId: Int
) : MNConsumer<Any?>, Serializable {
    // The type of the consumed object depends on the case id.
    @Throws(Throwable::class)
    override fun acceptThrows(value: Any?) {
        // DeepLinkRouter is the receiver for the whole body, so calls made on deepLinkContext can
        // resolve to its members.
        DeepLinkRouter.apply {
            when (caseId) {
                0 -> {
                    val member = value as MemberData
                    PairConversationDetailFragment.launchForMember(member)
                    deepLinkContext.signalSuccess()
                }

                1, 4 -> {
                    val error = value as CommandError
                    Timber.e("Could not fetch member: %s", error.message)
                    deepLinkContext.signalError(error)
                }

                // These ids forward the error to signalError with no log line.
                2, 12, 16, 19, 24, 25, 26, 28 -> {
                    deepLinkContext.signalError(value as CommandError)
                }

                3 -> {
                    val member = value as MemberData
                    Timber.d("Launching Member Profile %s", member.id)
                    // No result callback is passed to the command, so success is signalled as soon
                    // as the command has been sent.
                    NavigateToProfile(member.id).sendNavigationCommand()
                    deepLinkContext.signalSuccess()
                }

                5 -> {
                    val error = value as CommandError
                    Timber.e("Could not open post for comment: %s", error.message)
                    deepLinkContext.signalError(error)
                }

                6 -> {
                    val space = value as OwnableSpace
                    // Nothing is signalled in this branch; the outcome is left to the two
                    // DeepLinkFeedConsumer callbacks, with ids 28 and 29, given to show.
                    WebUiNavigator
                        .inSpace(space)
                        .settingsPath(deepLinkContext.getWildcardPath())
                        .withQueryParameters(deepLinkContext.getWebSafeQueryParams())
                        .show(
                            DeepLinkFeedConsumer(deepLinkContext, 28),
                            DeepLinkFeedConsumer(deepLinkContext, 29)
                        )
                }

                7 -> {
                    val error = value as CommandError
                    Timber.w("Could not fetch space: %s", error.message)
                    deepLinkContext.signalError(error)
                }

                8 -> {
                    val space = value as OwnableSpace
                    PinnedFeedFragment.create(space, deepLinkContext.getPinnedType()).show()
                    deepLinkContext.signalSuccess()
                }

                9 -> {
                    val error = value as CommandError
                    Timber.e("Could not fetch space: %s", error.message)
                    deepLinkContext.signalError(error)
                }

                10 -> {
                    // Generic types are erased at runtime, so this cast checks only that value is
                    // a ListData; a wrong element type would surface only when items are read.
                    val members = value as ListData<MemberData>
                    FragmentNavigator.showFragment(
                        GeneralMembersListFragment.fromPreFetchedList(MemberList(members.items), "")
                    )
                    deepLinkContext.signalSuccess()
                }

                11 -> {
                    val error = value as CommandError
                    Timber.e("Could not fetch notification members: %s", error.message)
                    deepLinkContext.signalError(error)
                }

                13 -> {
                    val space = value as OwnableSpace
                    // The fetched space is used only in the log line, while the search takes its
                    // space id and term from the context.
                    SearchFragment.create(deepLinkContext.getSpaceId(), deepLinkContext.getSearchParam()).show()
                    deepLinkContext.signalSuccess()
                    Timber.d("Launching Search for space ${space.name} with optional search term ${deepLinkContext.getSearchParam()}")
                }

                14 -> {
                    val member = value as MemberData
                    Timber.d("Launching Member Profile %s", member.id)
                    // Same as case 3, but the profile is sent with ProfileScrollTarget.EVENTS.
                    NavigateToProfile(member.id, ProfileScrollTarget.EVENTS).sendNavigationCommand()
                    deepLinkContext.signalSuccess()
                }

                15, 21 -> {
                    val error = value as CommandError
                    Timber.e("Failed to fetch the space: %s", error.message)
                    deepLinkContext.signalError(error)
                }

                17 -> {
                    val bundle = value as BundleData
                    // The popup is given the bundle together with that bundle's own suggestedPlan.
                    FragmentNavigator.showFragment(ProductListPopup.forBundle(bundle, bundle.suggestedPlan))
                    deepLinkContext.signalSuccess()
                }

                18 -> {
                    val error = value as CommandError
                    Timber.e("Failed to fetch the bundle: %s", error.message)
                    deepLinkContext.signalError(error)
                }

                20 -> {
                    val space = value as Space
                    Timber.d("Going to Feed (if possible) and launching broadcast for space ${deepLinkContext.getSpaceId()}...")
                    // This branch does not signal itself; the DeepLinkFeedConsumer (id 2) and
                    // DeepLinkCallback (id 0) passed to the command receive the result.
                    NavigateToFeed(
                        space.id,
                        onSuccessConsumer = DeepLinkFeedConsumer(deepLinkContext, 2),
                        onFailureConsumer = DeepLinkCallback(deepLinkContext, 0)
                    ).sendNavigationCommand()
                }

                22 -> {
                    val space = value as OwnableSpace
                    // signalSuccess runs whether or not canCreate("article") holds; when it is
                    // false, no editor is opened and the link still ends as a success.
                    if (space.canCreate("article")) {
                        WebUiNavigator
                            .inSpace(space)
                            .createArticle()
                            .withQueryParameters(deepLinkContext.getWebSafeQueryParams())
                            .show()
                        deepLinkContext.signalSuccess()
                    } else {
                        deepLinkContext.signalSuccess()
                    }
                }

                23 -> {
                    val error = value as CommandError
                    Timber.e("Failed to fetch member: %s", error.message)
                    deepLinkContext.signalError(error)
                }

                27 -> {
                    val space = value as OwnableSpace
                    // Same pattern as case 22, but it checks "event" and opens event creation.
                    if (space.canCreate("event")) {
                        WebUiNavigator
                            .inSpace(space)
                            .createEvent()
                            .withQueryParameters(deepLinkContext.getWebSafeQueryParams())
                            .show()
                        deepLinkContext.signalSuccess()
                    } else {
                        deepLinkContext.signalSuccess()
                    }
                }

                else -> {
                    // Ids outside 0 to 28 land here. The post's space is loaded through getOrFetch
                    // with empty strings as its two middle arguments. DeepLinkPostConsumer case 0
                    // then opens the article editor or a permission error, and case 1 logs the
                    // failure and still signals success.
                    val post = value as PostData
                    OwnableSpace.getOrFetch(
                        MBApplication.getMainActivity(),
                        post.spaceId,
                        String.empty(),
                        String.empty(),
                        DeepLinkPostConsumer(post, deepLinkContext, 0),
                        DeepLinkPostConsumer(post, deepLinkContext, 1)
                    )
                }
            }
        }
    }
}
