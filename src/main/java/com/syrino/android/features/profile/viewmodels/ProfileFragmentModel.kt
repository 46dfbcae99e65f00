package com.syrino.android.features.profile.viewmodels

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.features.profile.models.FollowButtonState
import com.syrino.android.features.profile.models.SimilaritiesState
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarLayoutState
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.features.profile.screens.ProfileEditFragment
import feed.menu.UserRelationAction
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** What a member's profile screen shows: the member, once fetched, and what loads besides. */
class ProfileFragmentModel : ViewModel() {

    var personState: PersonState by mutableStateOf(PersonState.Empty)

    var supplementalDataState: SupplementalDataState by mutableStateOf(SupplementalDataState.Loading)

    val collapsingToolbarState = CollapsingToolbarLayoutState()

    val scrollState = ScrollState(0)

    var similaritiesState: SimilaritiesState by mutableStateOf(SimilaritiesState.Loading)

    /** Whether the viewer follows the member; a tap unfollows or follows them (UserRelationAction), then turns it over. */
    var followButtonState: FollowButtonState by mutableStateOf(followState(false))

    private fun followState(isFollowing: Boolean): FollowButtonState = FollowButtonState(isFollowing) {
        UserRelationAction((personState as PersonState.Success).person, MNConsumer { followButtonState = followState(!isFollowing) },
            if (isFollowing) UserRelationAction.ACTION_UNFOLLOW else UserRelationAction.ACTION_FOLLOW).run()
    }

    /** Whether the viewer can chat privately with the member shown. */
    val isPrivateChatEnabled: Boolean get() = User.current().isPrivateChatEnabled((personState as? PersonState.Success)?.person)

    /**
     * Fetches the member [userId] from the server; the person state shows the loading, then the member
     * (whose edit opens the profile editor at its target) or the failure.
     */
    suspend fun fetchPerson(userId: Long) {
        personState = PersonState.Loading
        personState = suspendCancellableCoroutine { continuation ->
            NetworkPresenter.getMember(null, userId,
                { data: MemberData -> continuation.resume(PersonState.Success(Person.create(data)) { ProfileEditFragment.create(it).show() }) },
                { error: CommandError -> continuation.resume(PersonState.Error(error)) })
        }
    }
}
