/*
 * Callback for the mini-bio edit screen. Its mode, fixed at construction, picks one of two
 * behaviors. Mode 0 takes the argument as a TextGutterModel and asks the fragment to save. Any
 * other mode takes it as a CommandError and unwinds a failed save.
 */
package com.syrino.android.features.profile.screens;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel;
import com.syrino.android.ui.dialogs.LoadingDialog;
import com.syrino.android.ui.utils.DialogHelper;

import java.io.Serializable;

import timber.log.Timber;

public final /* synthetic */ class AddMiniBioConsumer implements MNConsumer, Serializable
{
    public final /* synthetic */ int mode;
    public final /* synthetic */ AddMiniBioFragment fragment;

    public /* synthetic */ AddMiniBioConsumer(AddMiniBioFragment addMiniBioFragment, int mode) {
        this.mode = mode;
        this.fragment = addMiniBioFragment;
    }

    @Override
    public final void acceptThrows(Object obj) {
        AddMiniBioFragment addMiniBioFragment = this.fragment;
        switch (this.mode) {
            case 0:
                TextGutterModel textGutterModel = (TextGutterModel) obj;
                addMiniBioFragment.save();
                return;
            default:
                CommandError commandError = (CommandError) obj;
                // The saving flag is cleared before the loading dialog closes, so the fragment is
                // no longer marked as mid-save. The error is then logged and shown to the user in
                // a dialog.
                addMiniBioFragment.isSaving = false;
                LoadingDialog.close();
                Timber.Forest.d("Failed to update Short Bio: %s", commandError.getMessage());
                DialogHelper.showErrorDialog(commandError);
                return;
        }
    }
}
