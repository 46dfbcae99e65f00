/*
 * Composable content lambda for ProfileEditFragment: mode 0 draws the main profile edit screen and
 * any other mode draws the title slot. Both branches skip when nothing changed and the composer
 * allows skipping; otherwise they wrap the content in optional trace markers. The screen branch
 * reads the user state and scroll state from the fragment's view model on every composition. The
 * title branch builds a TitleComponent with a semantic color style. Two of its slots take lambdas
 * from ComposableSingletons$ProfileEditFragmentKt, and another takes a remembered lambda wrapping
 * ProfileEditTitleContent for this fragment.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syrino.android.ui.compose.components.title.ColorStyle;
import com.syrino.android.ui.compose.components.title.TitleComponentKt;
import com.syrino.android.ui.compose.components.title.TitleModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final /* synthetic */ class ProfileEditFragmentContent implements Function2 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ ProfileEditFragment fragment;

    public /* synthetic */ ProfileEditFragmentContent(ProfileEditFragment profileEditFragment, int mode) {
        this.mode = mode;
        this.fragment = profileEditFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The low two bits of the changed value equal 2 when the caller reports no change.
                // Only then, and only while the composer is skipping, is the body replaced by
                // skipToGroupEnd.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(217794869, intValue, -1, "com.syrino.android.features.profile.screens.ProfileEditFragment.Screen.<anonymous> (ProfileEditFragment.kt:217)");
                    }
                    ProfileEditFragment profileEditFragment = this.fragment;
                    // The null argument and the default mask 4 (bit 2) leave ProfileEditScreen's
                    // third parameter at its default, and 0 passes no changed flags.
                    ProfileEditScreenKt.ProfileEditScreen(profileEditFragment.getViewModel().getUserState(), profileEditFragment.getViewModel().getScrollState(), null, composer, 0, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1193353421, intValue2, -1, "com.syrino.android.features.profile.screens.ProfileEditFragment.TitleComponentSlot.<anonymous> (ProfileEditFragment.kt:150)");
                    }
                    TitleComponentKt.TitleComponent(new TitleModel(false, ColorStyle.SEMANTIC, 1, null), null, ComposableSingletons$ProfileEditFragmentKt.INSTANCE.getLambda_1$app_liveFreeRelease(), ComposableSingletons$ProfileEditFragmentKt.INSTANCE.getLambda_2$app_liveFreeRelease(), (Function3) ComposableLambdaKt.rememberComposableLambda(-915151793, true, new ProfileEditTitleContent(this.fragment), composer2, 54), null, null, composer2, 28032, 98);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
