package app.belrovo

import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel
import java.io.Serializable

class SignUpEditConsumer(
    val model: ExternalSignUpFragmentModel,
    val caseIndex: Int
) : MNBiConsumer<Any?, Any?>, Serializable {

    override fun accept(p1: Any?, p2: Any?) {
        // p1 is cast but never used. Cases 0 to 2 enable the action button whatever Boolean
        // arrives, even null or false.
        val edit = p1 as EditModel?
        when (caseIndex) {

            0 -> {
                val new = p2 as Boolean?
                model.actionButton.markEnabled(true)
            }

            1 -> {
                val new = p2 as Boolean?
                model.actionButton.markEnabled(true)
            }

            2 -> {
                val new = p2 as Boolean?
                model.actionButton.markEnabled(true)
            }

            // Run the change action only when the text differs from the previous one
            else -> {
                val new = p2 as String?
                if (new != model.previousText) {
                    // != compares with equals, so a null new text and a null previousText count as
                    // unchanged.
                    model.onInputChanged.run()
                }
            }
        }
    }
}
