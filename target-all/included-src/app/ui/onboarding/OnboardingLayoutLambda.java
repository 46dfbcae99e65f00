package app.ui.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syrino.android.features.onboarding.external.screens.compose.ComposableSingletons$OnboardingLayoutKt;
import com.syrino.android.features.onboarding.external.screens.compose.OnboardingLayoutKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body with no captured state, shared as one instance. It shows OnboardingLayout with
 * its first two parameters null.
 */
public final class OnboardingLayoutLambda implements Function2 {
    public static final OnboardingLayoutLambda INSTANCE = new OnboardingLayoutLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the changed flags equal 2 and the composer allows skipping,
        // nothing is emitted and the previous output stays.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end are guarded by the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(82173037, intValue, -1, "com.syrino.android.features.onboarding.external.screens.compose.ComposableSingletons$OnboardingLayoutKt.lambda-2.<anonymous> (OnboardingLayout.kt:52)");
            }
            OnboardingLayoutKt.OnboardingLayout(null, null, ComposableSingletons$OnboardingLayoutKt.INSTANCE.getLambda_1$app_liveFreeRelease(), composer, 384, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

}
