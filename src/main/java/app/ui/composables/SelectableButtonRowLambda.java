/*
 * Captures every argument of one SelectableButtonRowComponent call at construction and re-issues
 * that composable call each time it is invoked with a Composer, so Compose can restart the row on
 * its own. Each field is stored once in the constructor and only read afterwards. invoke passes
 * the fields in the callee's parameter order, together with freshly derived change flags.
 */
package app.ui.composables;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.syrino.android.app.component.button.SelectableButtonRowComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SelectableButtonRowLambda implements Function2 {
    public final Alignment.Vertical alignment$delegate;
    public final Function0 onLongPress;
    public final Modifier modifier$delegate;
    public final boolean enabled;
    public final Function0 onSelect$delegate;
    public final Shape shape$delegate;
    public final Function3 itemContent$delegate;
    public final Function1 contentBuilder$delegate;
    public final Arrangement.Horizontal arrangement$delegate;
    /**
     * Change mask as captured; invoke never writes it back and computes a new value from it on
     * each call.
     */
    public final int changedFlags;
    /**
     * Default-argument mask, handed to the callee exactly as received.
     */
    public final int defaultFlags;


    /**
     * The parameter order differs from the field declaration order: onClick is stored as
     * onSelect$delegate, and the two trailing ints become changedFlags and defaultFlags.
     */
    public SelectableButtonRowLambda(final Function0 onClick, final Modifier modifier, final Function0 onLongPress, final boolean enabled, final Arrangement.Horizontal arrangement$delegate, final Alignment.Vertical alignment$delegate, final Shape shape$delegate,
                                     final Function1 contentBuilder$delegate,
                                     final Function3 itemContent$delegate, int $changed, int defaultFlags) {
        this.onSelect$delegate = onClick;
        this.modifier$delegate = modifier;
        this.onLongPress = onLongPress;
        this.enabled = enabled;
        this.arrangement$delegate = arrangement$delegate;
        this.alignment$delegate = alignment$delegate;
        this.shape$delegate = shape$delegate;
        this.contentBuilder$delegate = contentBuilder$delegate;
        this.itemContent$delegate = itemContent$delegate;
        this.changedFlags = $changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // Arguments go out in the constructor's parameter order, not the field order above. The
        // saved change mask gets bit 0 set before updateChangedFlags, so a stored 0 is passed in
        // as 1, while the default mask passes through as captured.
        SelectableButtonRowComponentKt.SelectableButtonRowComponent(this.onSelect$delegate, this.modifier$delegate, this.onLongPress, this.enabled, this.arrangement$delegate, this.alignment$delegate, this.shape$delegate, this.contentBuilder$delegate, this.itemContent$delegate, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);

        return Unit.INSTANCE;
    }
}
