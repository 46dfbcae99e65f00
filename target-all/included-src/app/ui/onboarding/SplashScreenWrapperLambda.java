package app.ui.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.features.onboarding.external.screens.compose.SplashScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for SplashScreen that replays showHeader, showFooter and onRetry as captured.
 */
public final class SplashScreenWrapperLambda implements Function2 {

    public final boolean showHeader;
    public final boolean showFooter;
    public final Function0 onRetry;
    public final int changedFlags;
    public final int defaultFlags;

    public SplashScreenWrapperLambda(boolean showHeader, boolean showFooter, Function0 onRetry, int changedFlags, int defaultFlags) {
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // Bit 0 forces SplashScreen to run on restart. The int passed to invoke is unboxed and
        // discarded.
        final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SplashScreenKt.SplashScreen(this.showHeader, this.showFooter, this.onRetry, composer, changedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
