package app.belrovo;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.features.onboarding.external.component.BelroVoFooterModel;

import java.io.Serializable;

public final class FooterIdleAction implements MNAction, Serializable {
    public final BelroVoFooterModel footerModel;
    public final int kind;

    public FooterIdleAction(BelroVoFooterModel footerModel, int kind) {
        this.kind = kind;
        this.footerModel = footerModel;
    }

    /**
     * All kinds do the same thing; footerModel must be non-null or this throws
     * NullPointerException.
     */
    public final void runThrows() {
        switch (kind) {
            case 0:
            case 1:
                footerModel.markNextButtonIdle();
                break;
            default:
                footerModel.markNextButtonIdle();
        }
    }
}
