package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.features.gamification.screens.GameCenterScreenKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart body for the flag preview. Each call re-runs it with the captured flag and mask and
 * always returns Unit.
 */
public final class BooleanComposeLambda implements Function2 {
    public final boolean flag;
    public final int changedBits;

    public BooleanComposeLambda(boolean flag, int changedBits) {
        this.flag = flag;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object c, Object ch) {
        // The second argument must be a non-null Integer, or the cast and getClass call throw. Its
        // value is otherwise ignored.
        Composer composer = (Composer) c;
        ((Integer) ch).getClass();
        // Reading the field makes sure the file class is initialized before the call.
        Map map = GameCenterScreenKt.lookupMap;
        GameCenterScreenKt.GameCenterScreenFlagPreview(this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
