package app.ui.drawer;

import com.syrino.android.features.drawer.components.collections.FlexSpaceCollectionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Modes 0 to 2 run the state's selection, reselection or expansion handler, and 3 toggles
 * expanded. Every other value toggles selected.
 */
public final class FlexSpaceCollectionAction implements Function0 {
    public final int mode;
    public final FlexSpaceCollectionState state;

    public FlexSpaceCollectionAction(FlexSpaceCollectionState $state, int $mode) {
        this.mode = $mode;
        this.state = $state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                this.state.getSelectionHandler().invoke();
                return Unit.INSTANCE;
            case 1:
                this.state.getReselectionHandler().invoke();
                return Unit.INSTANCE;
            case 2:
                state.getExpansionHandler().invoke();
                return Unit.INSTANCE;
            case 3:
                // Reads the flag and then writes it, so two calls in a row return it to its
                // starting value.
                state.setExpanded(!state.isExpanded());
                return Unit.INSTANCE;
            default:
                state.setSelected(!state.isSelected());
                return Unit.INSTANCE;
        }
    }
}
