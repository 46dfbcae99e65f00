package app.belrovo

import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel
import java.io.Serializable

class SignUpEditConsumer(
    val model: ExternalSignUpFragmentModel,
    val caseIndex: Int
) : MNBiConsumer<Any?, Any?>, Serializable {

    override fun accept(first: Any?, second: Any?) {
        // first is cast but never used. Cases 0 to 2 enable the action button whatever Boolean
        // arrives, even null or false.
        val edit = first as EditModel?
        when (caseIndex) {

            0 -> {
                val new = second as Boolean?
                model.actionButton.markEnabled(true)
            }

            1 -> {
                val new = second as Boolean?
                model.actionButton.markEnabled(true)
            }

            2 -> {
                val new = second as Boolean?
                model.actionButton.markEnabled(true)
            }

            // Run the change action only when the text differs from the previous one
            else -> {
                val new = second as String?
                if (new != model.previousText) {
                    // != compares with equals, so a null new text and a null previousText count as
                    // unchanged.
                    model.onInputChanged.run()
                }
            }
        }
    }
}
