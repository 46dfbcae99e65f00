/*
 * Zero-argument click action that hands a captured Segment to a captured one-argument callback and
 * returns Unit.INSTANCE. Mode 0 and every other mode do exactly this, so the mode never changes
 * the result.
 */
package com.syrino.android.features.profile.screens;

import com.syrino.android.app.models.spaces.api.Segment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class SegmentClickAction implements Function0 {
    public final /* synthetic */ int mode;
    /**
     * Raw Function1, whose return value is discarded.
     */
    public final /* synthetic */ Function1 onClick;
    public final /* synthetic */ Segment segment;

    public /* synthetic */ SegmentClickAction(Function1 function1, Segment segment, int mode) {
        this.mode = mode;
        this.onClick = function1;
        this.segment = segment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.onClick.invoke(this.segment);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.segment);
                return Unit.INSTANCE;
        }
    }
}
