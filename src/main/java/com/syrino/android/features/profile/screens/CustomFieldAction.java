/*
 * Zero-argument click action for one custom field on a user profile. It holds the
 * UserState.Success whose callbacks it forwards to and the CustomField they act on. Mode 2 invokes
 * the clear-click callback, and modes 0, 1 and every other value invoke the edit-click callback.
 * Each call returns Unit.INSTANCE, as Kotlin Function0 callers expect.
 */
package com.syrino.android.features.profile.screens;

import com.syrino.android.features.customfields.models.CustomField;
import com.syrino.android.features.profile.models.UserState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class CustomFieldAction implements Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ UserState.Success state;
    public final /* synthetic */ CustomField field;

    public /* synthetic */ CustomFieldAction(UserState.Success success, CustomField customField, int mode) {
        this.mode = mode;
        this.state = success;
        this.field = customField;
    }

    @Override
    public final Object invoke() {
        UserState.Success success = this.state;
        CustomField customField = this.field;
        switch (this.mode) {
            case 0:
                success.getOnCustomFieldEditClick().invoke(customField);
                return Unit.INSTANCE;
            case 1:
                success.getOnCustomFieldEditClick().invoke(customField);
                return Unit.INSTANCE;
            case 2:
                // Mode 2 is the only mode that reaches the clear callback.
                success.getOnCustomFieldClearClick().invoke(customField);
                return Unit.INSTANCE;
            default:
                success.getOnCustomFieldEditClick().invoke(customField);
                return Unit.INSTANCE;
        }
    }
}
