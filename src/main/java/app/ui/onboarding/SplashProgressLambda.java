/*
 * Shared, stateless composable for the splash screen that draws a circular progress indicator. The
 * indicator is sized with 40 and uses the theme's emphasis and muted icon colors with a round
 * stroke cap. Compose may skip the body when the incoming mask and composer allow it.
 */
package app.ui.onboarding;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.unit.Dp;

import com.syrino.android.app.theme.MNTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SplashProgressLambda implements Function2 {
    public static final SplashProgressLambda INSTANCE = new SplashProgressLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        final int intValue = ((Number) obj2).intValue();
        // Skips only when the low two bits equal 2 and the composer is skipping; an incoming 6
        // gives 6 & 3 = 2 and can skip, while 7 gives 3 and always draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(570764217, intValue, -1, "com.syrino.android.features.onboarding.external.screens.compose.ComposableSingletons$SplashScreenKt.lambda-1.<anonymous> (SplashScreen.kt:116)");
            }
            final MNTheme INSTANCE = MNTheme.INSTANCE;
            // Each color is fetched through its own getColors call on the same theme instance.
            final long iconEmphasis_0d7_KjU = INSTANCE.getColors(composer, 6).getIconEmphasis_0d7_KjU();
            final long iconMuted_0d7_KjU = INSTANCE.getColors(composer, 6).getIconMuted_0d7_KjU();
            final int round_KaPHkGw = ComposeNames.getRound_KaPHkGw();
            // The colors and cap computed above are passed in directly, so a theme change shows up
            // on the next composition.
            ComposeNames.CircularProgressIndicator_LxG7B9w(ComposeNames.size_3ABfNKs(Modifier.Companion, 40), iconEmphasis_0d7_KjU, 0.0f, iconMuted_0d7_KjU, round_KaPHkGw, composer, 6, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
