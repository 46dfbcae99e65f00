package com.syrino.android.features.onboarding.internal.models.rest.response

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.user.InviteRequestUpdateData

/**
 * The server's answer on a member's joining of a paid bundle: the bundle and plan, which gates
 * (profile questions, host approval) it has, and how far the member got through them.
 */
class InternalMembershipStatusData(
    @SerializedName("bundle") var bundle: BundleData = BundleData(),
    @SerializedName("plan_id") var planId: Long = -1,
    @SerializedName("profile_questions_gate_required") var profileQuestionsGateRequired: Boolean = false,
    @SerializedName("approval_gate_required") var approvalGateRequired: Boolean = false,
    @SerializedName("profile_questions_answered") var profileQuestionsAnswered: Boolean = false,
    @SerializedName("invite_request") var inviteRequest: InviteRequestUpdateData = InviteRequestUpdateData(),
) {
    /** No joining under way: no plan. */
    val isEmpty: Boolean get() = planId < 0
}
