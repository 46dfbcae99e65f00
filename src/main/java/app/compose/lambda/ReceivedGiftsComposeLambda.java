/*
 * Replays one of two slot composables on a stored ReceivedGiftsFragment instance. Index 0 calls
 * the title slot and any other index calls the content slot. Each call gets the received Composer
 * and the stored changed mask with its lowest bit set.
 */
package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.features.gamification.screens.ReceivedGiftsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReceivedGiftsComposeLambda implements Function2 {
    public final int index;
    public final ReceivedGiftsFragment fragment;
    public final int changedBits;

    /**
     * Keeps a reference to the fragment, and each invoke calls the slot method on that same
     * instance; with index 1 and mask 2 the content slot gets updateChangedFlags(3).
     */
    public ReceivedGiftsComposeLambda(ReceivedGiftsFragment receivedGiftsFragment, int changedBits, int index) {
        this.index = index;
        this.fragment = receivedGiftsFragment;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object c, Object ch) {
        ReceivedGiftsFragment fragment = this.fragment;
        int changedBits = this.changedBits;
        int index = this.index;
        Composer composer = (Composer) c;
        ((Integer) ch).intValue();
        ReceivedGiftsFragment.Companion companion = ReceivedGiftsFragment.Companion;
        switch (index) {
            case 0:
                fragment.TitleComponentSlot(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            default:
                fragment.ContentComponentSlot(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
