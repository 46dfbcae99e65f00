package com.syrino.android.features.feed.components.polls

import com.syrino.android.features.content.polls.models.json.body.ChoiceBodyData
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** A feed card's poll: its choices, and once the user voted, the ones they picked. */
class PollComposite(val pollCard: PollCard, model: ContainerModel = ContainerModel()) :
    BaseCompositeComponent<PollComposite, ContainerModel>(model) {

    var votedChoiceIds: List<Long> = emptyList()
        private set

    /** The vote went out: the poll shows the choices picked. */
    fun onVoteSubmitted(vote: ChoiceBodyData) {
        votedChoiceIds = vote.choiceIds
        model.markDirty()
    }

    override fun onPopulateView() {}
}
