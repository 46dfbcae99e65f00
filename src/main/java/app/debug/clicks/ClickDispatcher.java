/*
 * Click listener whose effect is fixed by the kind passed at construction. Kind 0 moves focus to
 * the clicked view, kind 3 creates and shows the welcome checklist, kind 4 starts network creation
 * through the onboarding navigator, kind 5 ends the process with exit status 1, and any kind not
 * matched by a case calls the external service invite helper. Only kind 0 uses the clicked view.
 */
package app.debug.clicks;

import android.view.View;

import com.syrino.android.features.debug.console.screens.DebugConsoleFragment;
import com.syrino.android.features.drawer.DrawerHostFragment;
import com.syrino.android.features.events.components.eventlistcard.EventListCardComponent;
import com.syrino.android.features.feed.cards.prompt.faceexplorer.FaceExplorerComponent;
import com.syrino.android.features.onboarding.external.models.BelroVo;
import com.syrino.android.features.welcomechecklist.components.WelcomeProgressComponent;
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment;
import com.syrino.android.presenters.utils.ExternalServiceHelper;

import kotlin.reflect.KProperty;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;

    public ClickDispatcher(int kind) {
        this.kind = kind;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                int stable = DebugConsoleFragment.$stable;
                // Focus goes to whichever view was clicked, so one listener instance can be shared
                // across views.
                view.requestFocus();
                break;
            }
            case 1:
                int stable = DrawerHostFragment.$stable;
                break;
            case 2:
                KProperty[] properties = EventListCardComponent.delegatedProperties;
                break;
            case 3:
                WelcomeProgressComponent.Companion companion = WelcomeProgressComponent.Companion;
                WelcomeChecklistFragment.Companion.create().show();
                break;
            case 4:
                BelroVo.INSTANCE.getNavigator().beginNetworkCreate();
                break;
            case 5:
                // System.exit stops the whole process, so the break after it is never reached and
                // nothing else in the app runs afterward.
                System.exit(1);
                break;
            default:
                FaceExplorerComponent.Companion manager = FaceExplorerComponent.Companion;
                // This branch also covers negative kinds and any kind above 5.
                ExternalServiceHelper.invite();
        }
    }
}
