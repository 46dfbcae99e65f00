/*
 * Restart lambda for PersonScreen. When Compose invalidates that scope, it invokes this with a
 * Composer, and the lambda calls PersonScreenKt.PersonScreen again with every argument captured at
 * construction. These are the user id, the toolbar, person, supplemental, similarities and
 * follow-button states, the current-user flag, the scroll state, the section list and the back
 * callback. The rerun therefore sees the same inputs as the original call. The int Compose passes
 * in is unboxed and discarded.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.features.profile.models.FollowButtonState;
import com.syrino.android.features.profile.models.PersonState;
import com.syrino.android.features.profile.models.SimilaritiesState;
import com.syrino.android.features.profile.models.SupplementalDataState;
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarLayoutState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PersonScreenLambda implements Function2 {
    public final /* synthetic */ long $userId;
    public final /* synthetic */ CollapsingToolbarLayoutState $toolbarState;
    public final /* synthetic */ PersonState $personState;
    public final /* synthetic */ SupplementalDataState $supplementalState;
    public final /* synthetic */ SimilaritiesState $similaritiesState;
    public final /* synthetic */ FollowButtonState $followButtonState;
    public final /* synthetic */ boolean $isCurrentUser;
    public final /* synthetic */ ScrollState $scrollState;
    /**
     * Raw List with no element type, handed back to PersonScreen exactly as captured.
     */
    public final /* synthetic */ List $sections;
    public final /* synthetic */ Function0<Unit> $onBack;
    public final /* synthetic */ int $$changed;
    /**
     * Second flags int, stored alongside $$changed and forwarded as the last argument.
     */
    public final /* synthetic */ int $$changed1;

    public PersonScreenLambda(long userId, 
    CollapsingToolbarLayoutState toolbarState, 
    PersonState personState, 
    SupplementalDataState supplementalState, 
    SimilaritiesState similaritiesState, 
    FollowButtonState followButtonState, 
    boolean isCurrentUser, 
    ScrollState scrollState, 
    List sections, 
    Function0<Unit> onBack, 
    int $changed, 
    int $changed1) {
        this.$userId = userId;
        this.$toolbarState = toolbarState;
        this.$personState = personState;
        this.$supplementalState = supplementalState;
        this.$similaritiesState = similaritiesState;
        this.$followButtonState = followButtonState;
        this.$isCurrentUser = isCurrentUser;
        this.$scrollState = scrollState;
        this.$sections = sections;
        this.$onBack = onBack;
        this.$$changed = $changed;
        this.$$changed1 = $changed1;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer)p1;
        ((Integer)p2).intValue();
        // Only the first flags int goes through updateChangedFlags, with its lowest bit set so
        // Compose runs the call rather than skipping it. $$changed1 is passed unchanged as the
        // final argument, after the Composer.
        PersonScreenKt.PersonScreen(
              this.$userId,
              this.$toolbarState,
              this.$personState,
              this.$supplementalState,
              this.$similaritiesState,
              this.$followButtonState,
              this.$isCurrentUser,
              this.$scrollState,
              this.$sections,
              this.$onBack,
              $composer,
              RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1),
              this.$$changed1
              );
        return Unit.INSTANCE;
    }
}
