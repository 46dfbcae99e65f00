/*
 * Zero-argument action on the profile edit screen that acts on a User and a Boolean MutableState,
 * with behavior chosen by mode. Mode 0 clears the user's location data and sets the state to
 * false. Mode 1 logs, then opens the cover photo dialog with a CoverPhotoCallback built from the
 * same user and state. Any other mode clears the personal links and sets the state to true.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.MutableState;

import com.syrino.android.data.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public final /* synthetic */ class ProfileEditActions implements Function0 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ User user;
    public final /* synthetic */ MutableState state;

    public /* synthetic */ ProfileEditActions(User user, MutableState mutableState, int mode) {
        this.mode = mode;
        this.user = user;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.state;
        User user = this.user;
        switch (this.mode) {
            case 0:
                user.clearLocationData();
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                Timber.Forest.d("Launching Cover Photo Editor...");
                CoverPhotoDialogKt.showCoverPhotoDialog(new CoverPhotoCallback(user, mutableState, 1));
                return Unit.INSTANCE;
            default:
                user.clearPersonalLinks();
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
