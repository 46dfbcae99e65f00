package app.pending

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.navigation.commands.NavigateToEvents
import com.syrino.android.features.members.screens.SpaceMembersFragment
import java.io.Serializable

/**
 * What a flex space screen does once it has switched to a feature, by [kind]: 5 opens the space's
 * events on the list named by [listType], 6 its members directory on that tab. [onSuccess] runs
 * once that is shown.
 */
class PendingFeatureAction(
    private val space: FlexSpace,
    private val listType: Any,
    private val kind: Int,
    private val onSuccess: MNAction,
) : MNAction, Serializable
{
    override fun runThrows()
    {
        when (kind)
        {
            5 -> NavigateToEvents(space.id, listType as String, successHandler = onSuccess).navigate()
            6 ->
            {
                SpaceMembersFragment.create(space, listType as SpaceMembersFragment.MemberListType).show()
                onSuccess.run()
            }
        }
    }
}
