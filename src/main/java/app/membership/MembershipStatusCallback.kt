/*
 * A consumer that a status check calls with its outcome; the problem reaches the screen model only
 * through the kind test below.
 */
package app.membership

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.onboarding.internal.models.constants.InternalMembershipProblem
import com.syrino.android.features.onboarding.internal.screens.user.membershipstatus.InternalMembershipStatusFragmentModel
import java.io.Serializable

/** Hands the membership problem that a status check found to [model] ([kind] 17). */
class MembershipStatusCallback(private val model: InternalMembershipStatusFragmentModel, private val kind: Int) :
    MNConsumer<InternalMembershipProblem>, Serializable {
    override fun acceptThrows(value: InternalMembershipProblem) {
        // Any kind but 17 drops the problem without a trace, so the model is never told.
        if (kind == 17) model.handleMembershipProblem(value)
    }
}
