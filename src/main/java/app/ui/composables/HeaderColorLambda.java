/*
 * Supplies the theme's header color as the result of a composable function. It reads the colors
 * from MNTheme inside a replace group and returns the color boxed. The single shared INSTANCE
 * holds no state, so every call returns whatever the current theme yields.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import com.syrino.android.app.theme.MNTheme;

import kotlin.jvm.functions.Function2;

public final class HeaderColorLambda implements Function2 {
    public static final HeaderColorLambda INSTANCE = new HeaderColorLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The group opened here is closed by endReplaceGroup below, and no return sits between
        // them, so the pair stays balanced.
        composer.startReplaceGroup(708840697);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(708840697, intValue, -1, "com.syrino.android.app.component.button.ButtonRowStyle.<anonymous> (ButtonRowComponent.kt:127)");
        }
        // The color arrives as a packed long rather than a Color object.
        long headerColor_0d7_KjU = MNTheme.INSTANCE.getColors(composer, 6).getTheme().getHeaderColor_0d7_KjU();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        // Boxing wraps the long so it can leave through the Object-typed invoke.
        return ComposeNames.box_impl(headerColor_0d7_KjU);
    }
}
