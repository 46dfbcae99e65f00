/*
 * Keyboard action listener for the sign-up form, one instance per field, with the kind naming the
 * field it serves. It returns TRUE only when it consumed the action id it watches and FALSE
 * otherwise, so other ids fall through to default handling. Kind 0 submits through the model's
 * validation with a kind 1 SignUpAction, while kinds 1, 2 and any other move focus along the chain
 * to the last name, email and password fields.
 */
package app.belrovo;

import android.view.KeyEvent;

import com.syrino.android.app.callbacks.MNTriResponder;
import com.syrino.android.app.component.edit.EditModel;
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel;

public final class SignUpEditListener implements MNTriResponder {
    public final int kind;
    public final ExternalSignUpFragmentModel model;

    public SignUpEditListener(ExternalSignUpFragmentModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    // Handles the keyboard action of a sign-up field: 6 submits, 5 moves focus to the next field.
    public final Object accept(Object editModelObj, Object actionIdObj, Object eventObj) {
        // result stays FALSE unless the watched action id matches; the edit model and key event
        // are cast only to fit the responder's signature.
        Boolean result = Boolean.FALSE;
        Boolean handled = Boolean.TRUE;
        EditModel editModel = (EditModel) editModelObj;
        Integer actionId = (Integer) actionIdObj;
        KeyEvent event = (KeyEvent) eventObj;
        switch (kind) {
            case 0:
                // The null check guards the unboxing, so a missing action id counts as not
                // handled.
                if (actionId != null && actionId == 6) {
                    result = handled;
                    // Passing kind 1 means the privacy check runs only after validateAndRun lets
                    // the action through.
                    model.validateAndRun(new SignUpAction(model, 1));
                }

                return result;
            case 1:
                if (actionId != null && actionId == 5) {
                    result = handled;
                    model.lastNameEdit.requestFocus();
                }

                return result;
            case 2:
                if (actionId != null && actionId == 5) {
                    result = handled;
                    model.emailEdit.requestFocus();
                }

                return result;
            default:
                if (actionId != null && actionId == 5) {
                    result = handled;
                    model.passwordEdit.requestFocus();
                }

                return result;
        }
    }
}
