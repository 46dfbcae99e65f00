package app.ui.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syrino.android.features.onboarding.external.screens.compose.SplashScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows SplashScreen with false, false and null. Nothing is captured, so one instance serves every
 * call.
 */
public final class SplashScreenLambda implements Function2 {
    public static final SplashScreenLambda INSTANCE = new SplashScreenLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipped when the flags report no change and the composer allows it. Otherwise tracing
        // brackets the call.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2003024557, intValue, -1, "com.syrino.android.features.onboarding.external.screens.compose.ComposableSingletons$SplashScreenKt.lambda-2.<anonymous> (SplashScreen.kt:159)");
            }
            SplashScreenKt.SplashScreen(false, false, null, composer, 0, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
