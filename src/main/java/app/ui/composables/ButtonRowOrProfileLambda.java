/*
 * Holds the arguments of one of two composable calls and replays that call whenever Compose
 * invokes it with a Composer, so a button row or a profile preview can be re-run as a unit. The
 * constructor chosen fixes mode. The first constructor sets 0 and fills the slots for
 * ButtonRowComponent, and the second sets 1 and fills them for ProfilePreviewScreen. invoke
 * switches on mode, casts the generic slots back to the types that constructor stored, and passes
 * them on with the supplied Composer and the saved masks.
 */
package app.ui.composables;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.syrino.android.app.component.button.ButtonRowComponentKt;
import com.syrino.android.app.component.button.ButtonRowStyle;
import com.syrino.android.features.profile.models.PersonState;
import com.syrino.android.features.profile.models.ProfilePreviewModel;
import com.syrino.android.features.profile.models.SupplementalDataState;
import com.syrino.android.features.profile.screens.preview.ProfilePreviewScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonRowOrProfileLambda implements Function2 {
    /**
     * 0 selects the button row call and any other value the profile preview call; only the two
     * constructors set it, to 0 or 1.
     */
    public final int mode;
    /**
     * The untyped slots first through fifth and sixth mean different things per mode, and invoke
     * must cast them in the same order the matching constructor filled them, or a
     * ClassCastException follows.
     */
    public final Object first;
    public final Modifier modifier;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Function1 callback;
    public final Function sixth;
    /**
     * Change mask captured at construction and never modified; each invoke derives a fresh mask
     * from it.
     */
    public final int changedFlags;
    /**
     * Default-argument mask, passed through to the callee unchanged.
     */
    public final int defaultFlags;

    /**
     * Button row form: the Function0 goes to first, shape to second, style to third, the
     * horizontal arrangement to fourth, the vertical alignment to fifth and the Function3 to
     * sixth.
     */
    public ButtonRowOrProfileLambda(Function0 function0, Modifier modifier, Shape shape, ButtonRowStyle buttonRowStyle, Arrangement.Horizontal horizontal, Alignment.Vertical vertical, Function1 function1, Function3 function3, int changedFlags, int defaultFlags) {
        this.mode = 0;
        this.first = function0;
        this.modifier = modifier;
        this.second = shape;
        this.third = buttonRowStyle;
        this.fourth = horizontal;
        this.fifth = vertical;
        this.callback = function1;
        this.sixth = function3;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Profile preview form: model, person state and supplemental state fill first to third, the
     * first Function1 goes to callback, and the remaining three go to fourth, fifth and sixth in
     * order.
     */
    public ButtonRowOrProfileLambda(ProfilePreviewModel profilePreviewModel, PersonState personState, SupplementalDataState supplementalDataState, Modifier modifier, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int changedFlags, int defaultFlags) {
        this.mode = 1;
        this.first = profilePreviewModel;
        this.second = personState;
        this.third = supplementalDataState;
        this.modifier = modifier;
        this.callback = function1;
        this.fourth = function12;
        this.fifth = function13;
        this.sixth = function14;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 of the saved mask is set before updateChangedFlags adjusts it, so a stored
                // 4 is handed over as 5 on every replay.
                ButtonRowComponentKt.ButtonRowComponent((Function0) this.first, this.modifier, (Shape) this.second, (ButtonRowStyle) this.third, (Arrangement.Horizontal) this.fourth, (Alignment.Vertical) this.fifth, this.callback, (Function3) this.sixth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Casts here rely on the mode-1 constructor having filled the slots; the masks are
                // treated exactly as in the button row branch.
                ProfilePreviewScreenKt.ProfilePreviewScreen((ProfilePreviewModel) this.first, (PersonState) this.second, (SupplementalDataState) this.third, this.modifier, this.callback, (Function1) this.fourth, (Function1) this.fifth, (Function1) this.sixth, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
