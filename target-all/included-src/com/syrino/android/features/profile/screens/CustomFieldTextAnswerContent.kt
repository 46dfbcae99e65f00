package com.syrino.android.features.profile.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.models.Person
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.ui.compose.components.iconbutton.FilledIconButtonComponent
import com.syrino.android.ui.compose.components.iconbutton.FilledIconButtonModel
import com.syrino.android.ui.compose.components.iconbutton.FilledIconButtonSize
import com.syrino.android.ui.compose.components.text.ExpandableTextComponent

/**
 * Shows a custom field's text answer, or an add button for the current user.
 */
class CustomFieldTextAnswerContent(
    val customField: CustomField,
    val person: Person,
    val personState: PersonState.Success
) {
    @Composable
    operator fun invoke() {
        // A non-blank answer is shown to every viewer, whoever owns the profile. A whitespace-only
        // answer counts as empty. With an empty answer, other users see nothing at all.
        when {
            customField.textAnswer.isNotBlank() -> {
                // Long answers collapse to six visible lines until expanded.
                ExpandableTextComponent(
                    text = customField.textAnswer,
                    textStyle = MNTheme.typography.body.copyWithColor(MNTheme.colors.textSecondary),
                    minVisibleLines = 6
                )
            }
            person.isCurrentUser -> {
                // Reached only when the answer is blank and the profile belongs to the current
                // user, so only the owner gets the add button.
                val onClick = remember(personState, customField) {
                    EditCustomFieldAction(personState, customField, 2)
                }
                FilledIconButtonComponent(
                    model = FilledIconButtonModel(
                        iconRes = R.drawable.ic_plus_circle_major,
                        contentDescription = MNString.fromStringRes(R.string.add),
                        size = FilledIconButtonSize.Small,
                        onClick = onClick
                    )
                )
            }
        }
    }
}
