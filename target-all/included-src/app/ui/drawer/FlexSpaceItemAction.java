package app.ui.drawer;

import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 runs the selection handler. Any other value, not only 1, runs the reselection handler.
 */
public final class FlexSpaceItemAction implements Function0 {
    public final int mode;
    public final FlexSpaceItemState state;

    public FlexSpaceItemAction(FlexSpaceItemState $state, int $mode) {
        this.mode = $mode;
        this.state = $state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.state.getSelectionHandler().invoke();
                return Unit.INSTANCE;
            default:
                this.state.getReselectionHandler().invoke();
                return Unit.INSTANCE;
        }
    }
}
