/*
 * Stores the arguments of one ChooserOption call, namely the title, its int flag, the subtitle,
 * the modifier and the click handler. It replays that composable with the supplied Composer
 * whenever it is invoked, and returns Unit. The saved masks travel with it, so each replay passes
 * the same defaults and a change mask with bit 0 set.
 */
package app.ui.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.syrino.android.app.models.strings.MNString;
import com.syrino.android.features.onboarding.external.screens.compose.ChooserScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChooserContentLambda implements Function2 {
    public final int changedFlags;
    public final int defaultFlags;
    public final Modifier modifier;
    public final Function0 onClick;
    public final MNString subtitle;
    public final MNString title;
    /**
     * Passed to ChooserOption as its second argument, directly after the title.
     */
    public final int titleFlags;

    public ChooserContentLambda(MNString mNString, int titleFlags, MNString mNString2, Modifier modifier, Function0 function0, int changedFlags, int defaultFlags) {
        this.title = mNString;
        this.titleFlags = titleFlags;
        this.subtitle = mNString2;
        this.modifier = modifier;
        this.onClick = function0;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // updateChangedFlags receives the saved mask ORed with 1, so a stored 4 becomes 5, while
        // defaultFlags goes through untouched.
        ChooserScreenKt.ChooserOption(this.title, this.titleFlags, this.subtitle, this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);

        return Unit.INSTANCE;
    }
}
