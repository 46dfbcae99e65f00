/*
 * Restart lambda shared by two parts of the person screen. Mode 0 re-runs
 * PersonScreenKt.PersonHeader, and any other mode re-runs PersonScreenKt.PersonDetails. Each gets
 * the captured PersonState.Success and the Composer from Compose. The stored changed flags get
 * their lowest bit set through updateChangedFlags so the rerun is not skipped. The int argument
 * from Compose is read and dropped.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.features.profile.models.PersonState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class PersonSectionContent implements Function2 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ PersonState.Success state;
    public final /* synthetic */ int changed;

    public /* synthetic */ PersonSectionContent(PersonState.Success success, int changed, int mode) {
        this.mode = mode;
        this.state = success;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PersonState.Success success = this.state;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.mode) {
            case 0:
                PersonScreenKt.PersonHeader(success, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                PersonScreenKt.PersonDetails(success, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
