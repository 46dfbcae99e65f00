package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.features.profile.models.PersonState;
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Mode 0 re-runs PersonHeader and any other mode re-runs PersonDetails, both for the same success
 * state and flags.
 */
public final /* synthetic */ class PersonSectionContent implements Function2 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ PersonState.Success state;
    public final /* synthetic */ int changed;

    /**
     * The flags come before the mode in this constructor. Swapping the two ints compiles but picks
     * the wrong section.
     */
    public /* synthetic */ PersonSectionContent(PersonState.Success success, int i, int i2) {
        this.mode = i2;
        this.state = success;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PersonState.Success success = this.state;
        int i = this.changed;
        int i2 = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // This static read only makes sure PersonScreenKt is initialized; the value is unused.
        SingleAvatarSize singleAvatarSize = PersonScreenKt.avatarSize;
        switch (i2) {
            case 0:
                // The low bit is set so the header is forced to run again instead of being
                // skipped.
                PersonScreenKt.PersonHeader(success, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            default:
                PersonScreenKt.PersonDetails(success, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
