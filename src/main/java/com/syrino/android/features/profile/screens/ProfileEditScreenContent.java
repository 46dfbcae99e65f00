/*
 * Restart lambda for ProfileEditScreenKt.ScrollToTarget, which Compose calls with a Composer when
 * that scope must recompose. It holds the scroll state, the target, the ScrollTargetState and the
 * coroutine scope from the original call and passes them straight back. Mode 0 and every other
 * value make the identical call, so the mode never changes the behavior. The stored changed flags
 * get their lowest bit set through updateChangedFlags so the rerun is not skipped. The int from
 * Compose is ignored.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.features.profile.constants.ProfileEditScrollTarget;
import com.syrino.android.features.profile.models.ScrollTargetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final /* synthetic */ class ProfileEditScreenContent implements Function2 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ ScrollState scrollState;
    public final /* synthetic */ ProfileEditScrollTarget scrollTarget;
    public final /* synthetic */ ScrollTargetState scrollTargetState;
    /**
     * Coroutine scope given to ScrollToTarget, kept so each rerun receives the same scope as the
     * first call.
     */
    public final /* synthetic */ CoroutineScope coroutineScope;
    public final /* synthetic */ int changed;

    public /* synthetic */ ProfileEditScreenContent(ScrollState scrollState, ProfileEditScrollTarget profileEditScrollTarget, ScrollTargetState scrollTargetState, CoroutineScope coroutineScope, int changed, int mode) {
        this.mode = mode;
        this.scrollState = scrollState;
        this.scrollTarget = profileEditScrollTarget;
        this.scrollTargetState = scrollTargetState;
        this.coroutineScope = coroutineScope;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = this.changed;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ProfileEditScreenKt.ScrollToTarget(this.scrollState, this.scrollTarget, this.scrollTargetState, this.coroutineScope, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProfileEditScreenKt.ScrollToTarget(this.scrollState, this.scrollTarget, this.scrollTargetState, this.coroutineScope, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
