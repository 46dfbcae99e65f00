/*
 * Zero-argument action that asks a person profile to open editing scrolled to one custom field.
 * Every mode does the same thing, whether 0, 1 or any other value. It wraps the field's id in a
 * ProfileEditScrollTarget.CustomField, passes it to the state's edit-click callback and returns
 * Unit.INSTANCE.
 */
package com.syrino.android.features.profile.screens;

import com.syrino.android.features.customfields.models.CustomField;
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget;
import com.syrino.android.features.profile.models.PersonState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class EditCustomFieldAction implements Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ PersonState.Success state;
    public final /* synthetic */ CustomField field;

    public /* synthetic */ EditCustomFieldAction(PersonState.Success success, CustomField customField, int mode) {
        this.mode = mode;
        this.state = success;
        this.field = customField;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The id is boxed as a Long. The null, 2, null arguments follow Kotlin's
                // default-argument constructor form, where the bitmask 2 (bit 1) leaves the second
                // constructor parameter at its default.
                this.state.getOnEditClick().invoke(new ProfileEditScrollTarget.CustomField(Long.valueOf(this.field.getId()), null, 2, null));
                return Unit.INSTANCE;
            case 1:
                this.state.getOnEditClick().invoke(new ProfileEditScrollTarget.CustomField(Long.valueOf(this.field.getId()), null, 2, null));
                return Unit.INSTANCE;
            default:
                this.state.getOnEditClick().invoke(new ProfileEditScrollTarget.CustomField(Long.valueOf(this.field.getId()), null, 2, null));
                return Unit.INSTANCE;
        }
    }
}
