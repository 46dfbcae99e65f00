package com.syrino.android.features.onboarding.external.screens.authentication.signup

import app.belrovo.SignUpAction
import app.belrovo.SignUpEditConsumer
import app.belrovo.SignUpEditListener
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.onboarding.external.models.BaseBelroVoComponentFragmentModel
import com.syrino.android.models.utils.StringUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.data.json.PasswordStrengthData

/**
 * The sign-up form: name, email and password. The sign-up button checks the fields, and once the
 * visitor passes the network's privacy check, their entries become the onboarding's credentials
 * and the flow goes on.
 */
class ExternalSignUpFragmentModel(handler: SubscriptionHandler) : BaseBelroVoComponentFragmentModel(handler) {

    @JvmField val firstNameEdit = EditModel()
    @JvmField val lastNameEdit = EditModel()
    @JvmField val emailEdit = EditModel()
    @JvmField val passwordEdit = EditModel()

    @JvmField val signUpButton = ButtonModel(MNString.fromStringRes(R.string.sign_up))

    init {
        // Focus on a name or the email frees the button, the email's text counts as a change; the
        // keyboard's action moves on to the next field, or submits from the password as the button does.
        listOf(firstNameEdit, lastNameEdit, emailEdit).forEachIndexed { index, edit ->
            edit.onFocusChanged = SignUpEditConsumer(this, index)
            edit.onEditorAction = SignUpEditListener(this, index + 1)
        }
        emailEdit.onTextChanged = SignUpEditConsumer(this, 3)
        passwordEdit.onEditorAction = SignUpEditListener(this, 0)
        signUpButton.setOnClickHandler { validateAndRun(SignUpAction(this, 0)) }
    }

    /** The button that acts on the form: the sign-up button. */
    val actionButton: ButtonModel get() = signUpButton

    val passwordModel: EditModel get() = passwordEdit

    val submitButtonModel: ButtonModel get() = signUpButton

    /** The server's judgement of the password typed; null until one came. */
    var passwordStrength: PasswordStrengthData? = null

    /** The password field's message tells the last judgement, as an error when the password is refused. */
    fun refreshPasswordMessage() {
        val strength = passwordStrength ?: return
        passwordEdit.leftMessageText = MNString.fromString(strength.message)
        passwordEdit.hasError = strength.reject
    }

    /** The field's text as last seen, so that only a real change counts as one. */
    var previousText: String? = null

    /** A field's text changed: the errors shown for the old text go. */
    var onInputChanged: MNAction = MNAction {
        fields().forEach { if (it.hasError) it.clearLeftMessageErrorAndSignal() }
    }

    /** The field whose text is read on its own (the email, which the account goes by). */
    val inputField: EditModel get() = emailEdit

    /** What the visitor last entered in [inputField]. */
    var enteredText: String = ""

    /** The form's state follows the entries again: errors shown for older text go. */
    fun refreshState(@Suppress("UNUSED_PARAMETER") reason: Any?) = onInputChanged.run()

    private fun fields() = listOf(firstNameEdit, lastNameEdit, emailEdit, passwordEdit)

    private fun text(edit: EditModel) = edit.inputText.get(handler).trim()

    /**
     * Marks every field that is not filled in right; when all are, the sign-up button turns busy
     * (taking no further taps) and [action] runs.
     */
    fun validateAndRun(action: MNAction) {
        fields().forEach { if (text(it).isEmpty()) it.setLeftMessageError(MNString.fromStringRes(R.string.sign_up_field_required)) }
        if (text(emailEdit).isNotEmpty() && !StringUtil.isValidEmailAddress(text(emailEdit))) {
            emailEdit.setLeftMessageError(MNString.fromStringRes(R.string.sign_up_invalid_email))
        }
        if (text(passwordEdit).isNotEmpty() && text(passwordEdit).length < MINIMUM_PASSWORD_LENGTH) {
            passwordEdit.setLeftMessageError(MNString.fromStringRes(R.string.sign_up_password_too_short))
        }
        if (fields().any { it.hasError }) return
        signUpButton.markEnabled(false)
        signUpButton.markBusy()
        action.run()
    }

    /** The credentials are in: the flow goes on to make the account. */
    fun onSignUpButtonPressed() = goForward()

    companion object {
        const val MINIMUM_PASSWORD_LENGTH = 8
    }
}
