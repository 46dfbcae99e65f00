/*
 * Action the personal-links edit screen runs to leave itself. Mode 0 closes the fragment directly.
 * Any other mode first hides the soft keyboard using the fragment's root view, then closes.
 */
package com.syrino.android.features.profile.screens;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.managers.AppUtil;

import java.io.Serializable;

public final /* synthetic */ class PersonalLinksEditAction implements MNAction, Serializable
{
    public final /* synthetic */ int mode;
    public final /* synthetic */ PersonalLinksEditFragment fragment;

    public /* synthetic */ PersonalLinksEditAction(PersonalLinksEditFragment personalLinksEditFragment, int mode) {
        this.mode = mode;
        this.fragment = personalLinksEditFragment;
    }

    @Override
    public final void runThrows() {
        PersonalLinksEditFragment personalLinksEditFragment = this.fragment;
        switch (this.mode) {
            case 0:
                personalLinksEditFragment.close();
                return;
            default:
                // The keyboard is hidden before close, while the fragment and its root view are
                // still in place.
                AppUtil.hideKeyboard(personalLinksEditFragment.getRootView());
                personalLinksEditFragment.close();
                return;
        }
    }
}
