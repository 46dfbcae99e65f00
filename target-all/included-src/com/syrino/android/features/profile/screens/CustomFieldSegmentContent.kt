package com.syrino.android.features.profile.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.ui.compose.components.iconbutton.FilledIconButtonComponent
import com.syrino.android.ui.compose.components.iconbutton.FilledIconButtonModel
import com.syrino.android.ui.compose.components.iconbutton.FilledIconButtonSize

/**
 * Composable for segment-based custom fields.
 */
class CustomFieldSegmentContent(
    val customField: CustomField,
    val personState: PersonState.Success,
    val onSegmentClick: (Segment) -> Unit
) {
    /**
     * Only the first segment is shown, and any further segments are ignored. An empty segment list
     * shows an add button instead.
     */
    @Composable
    operator fun invoke() {
        val firstSegment = customField.segments.firstOrNull()
        if (firstSegment == null) {
            // Keyed on both the person state and the field, so the edit action is rebuilt when
            // either changes.
            val onClick = remember(personState, customField) {
                EditCustomFieldAction(personState, customField, 1)
            }
            FilledIconButtonComponent(
                model = FilledIconButtonModel(
                    iconRes = R.drawable.ic_plus_circle_major,
                    contentDescription = MNString.fromStringRes(R.string.add),
                    size = FilledIconButtonSize.Small,
                    onClick = onClick
                )
            )
        } else {
            // Rebuilt only when the first segment changes; the callback is captured when the
            // action is created.
            val onClick = remember(firstSegment) {
                SegmentClickAction(onSegmentClick, firstSegment, 1)
            }
            BodyText(
                text = firstSegment.title.toMNString(),
                isClickable = true,
                onClick = onClick
            )
        }
    }
}
