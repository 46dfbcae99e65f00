/*
 * Action tied to the external sign-up screen model, with the kind selecting one step of submitting
 * the form. Kinds 0 and 1 start a strict privacy check and hand it two more actions of this class,
 * kind 2 and kind 3, as its follow-ups. Kind 2 copies the form into the shared user credentials
 * and triggers sign-up; any other kind re-enables the sign-up button and returns it to idle.
 */
package app.belrovo;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials;
import com.syrino.android.features.onboarding.external.models.BelroVo;
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel;

import java.io.Serializable;

public final class SignUpAction implements MNAction, Serializable {
    public final int kind;
    public final ExternalSignUpFragmentModel model;

    public SignUpAction(ExternalSignUpFragmentModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    public final void runThrows() {
        switch (kind) {
            case 0:
                // The privacy check decides which of the two follow-ups runs; this action only
                // supplies both.
                BelroVo.INSTANCE.checkStrictPrivacy(
                        new SignUpAction(model, 2),
                        new SignUpAction(model, 3));
                break;
            case 1:
                BelroVo.INSTANCE.checkStrictPrivacy(
                        new SignUpAction(model, 2),
                        new SignUpAction(model, 3));
                break;
            case 2:
                ExternalUserCredentials credentials = BelroVo.INSTANCE.getUserCredentials();
                // Each field's current text is read through the model's handler before being
                // stored in the credentials.
                credentials.setFirstName(model.firstNameEdit.getInputText().get(model.getHandler()));
                credentials.setLastName(model.lastNameEdit.getInputText().get(model.getHandler()));
                credentials.setEmail(model.emailEdit.getInputText().get(model.getHandler()));
                // The password is read once and passed as both arguments, so the password and its
                // confirmation are the same string.
                String password = model.passwordEdit.getInputText().get(model.getHandler());
                credentials.setPassword(password, password);
                model.onSignUpButtonPressed();
                break;
            default:
                // Enabling comes before going idle so the button is usable again for another
                // attempt.
                model.signUpButton.markEnabled(true);
                model.signUpButton.markIdle();
        }
    }
}
