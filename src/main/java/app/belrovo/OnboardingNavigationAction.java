/*
 * Action tied to a network-join sign-up screen model that steers the model's navigation strategy
 * when run. Kind 1 returns the footer's next button to idle and then moves forward; every other
 * kind clears the navigation history.
 */
package app.belrovo;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.features.onboarding.external.component.BelroVoFooterModel;
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalNetworkJoinSignUpFragmentModel;

import java.io.Serializable;

public final class OnboardingNavigationAction implements MNAction, Serializable {
    public final int kind;
    public final ExternalNetworkJoinSignUpFragmentModel model;

    public OnboardingNavigationAction(ExternalNetworkJoinSignUpFragmentModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    public final void runThrows() {
        switch (kind) {
            case 0:
                model.getStrategy().clearNavigationHistory();
                break;
            case 1:
                BelroVoFooterModel footerModel = model.getFooterModel();
                // The footer model may be absent, in which case only the forward step happens.
                if (footerModel != null) {
                    footerModel.markNextButtonIdle();
                }

                model.getStrategy().goForward();
                break;
            case 2:
                model.getStrategy().clearNavigationHistory();
                break;
            default:
                model.getStrategy().clearNavigationHistory();
        }
    }
}
