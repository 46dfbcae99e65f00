/*
 * Restart lambda for the Person composable. When Compose must recompose that scope, it invokes
 * this with a Composer and a changed int. The lambda then calls PersonScreenKt.Person again with
 * the arguments captured in its fields. The six state fields hold the values from the original
 * call, so the rerun gets the same scroll state, profile state, supplemental data, similarities,
 * follow button and current-user flag. The changed int from Compose is unboxed but not used; the
 * stored flags are used instead.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.features.profile.models.FollowButtonState;
import com.syrino.android.features.profile.models.PersonState;
import com.syrino.android.features.profile.models.SimilaritiesState;
import com.syrino.android.features.profile.models.SupplementalDataState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PersonComposable implements Function2 {
        public final /* synthetic */ ScrollState $scrollState;
        public final /* synthetic */ PersonState.Success $state;
        public final /* synthetic */ SupplementalDataState $supplementalState;
        public final /* synthetic */ SimilaritiesState $similaritiesState;
        public final /* synthetic */ FollowButtonState $followButtonState;
        public final /* synthetic */ boolean $isCurrentUser;
        /**
         * Changed-flags bitmask from the original call, reused on every restart.
         */
        public final /* synthetic */ int $$changed;

        public PersonComposable(ScrollState scrollState,
        PersonState.Success state, SupplementalDataState supplementalState,
        SimilaritiesState similaritiesState,
        FollowButtonState followButtonState, boolean isCurrentUser,
        int $changed) {
            this.$scrollState = scrollState;
            this.$state = state;
            this.$supplementalState = supplementalState;
            this.$similaritiesState = similaritiesState;
            this.$followButtonState = followButtonState;
            this.$isCurrentUser = isCurrentUser;
            this.$$changed = $changed;
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            Composer $composer = (Composer) p1;
            ((Integer) p2).intValue();
            // updateChangedFlags receives the stored flags with the lowest bit set, which Compose
            // treats as forcing the call to run rather than skip.
            PersonScreenKt.Person(
                  this.$scrollState,
                  this.$state,
                  this.$supplementalState,
                  this.$similaritiesState,
                  this.$followButtonState,
                  this.$isCurrentUser,
                  $composer,
                  RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            return Unit.INSTANCE;
        }
    }
