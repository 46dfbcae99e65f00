/*
 * Replays one of two composables, depending on which constructor built the instance. One is
 * ChooserScreen with its four action callbacks and a join flag. The other is
 * MiniEventCardComponent for one event's date, RSVP response, enabled flag and title. The shared
 * slots are untyped, so invoke casts them back according to mode before handing them over with the
 * given Composer and the saved masks.
 */
package app.ui.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.syrino.android.features.events.api.RsvpResponse;
import com.syrino.android.features.events.components.minieventcard.MiniEventCardComponentKt;
import com.syrino.android.features.onboarding.external.screens.compose.ChooserScreenKt;

import java.time.ZonedDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EventCardOrChooserLambda implements Function2 {
    /**
     * 0 for the chooser and 1 for the event card; any value other than 0 takes the event card
     * branch.
     */
    public final int mode;
    public final Object dateOrAction;
    public final Object response;
    public final Object text;
    /**
     * Holds a Modifier in mode 1 but a Function0 in mode 0.
     */
    public final Object modifier;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * Holds the event card's enabled flag in mode 1 and the chooser's joinDisabled in mode 0; the
     * value is passed on as stored, without inversion.
     */
    public final boolean enabled;

    public EventCardOrChooserLambda(ZonedDateTime date, RsvpResponse response, boolean enabled, String eventTitle, Modifier modifier, int $changed, int defaultFlags) {
        this.mode = 1;
        this.dateOrAction = date;
        this.response = response;
        this.enabled = enabled;
        this.text = eventTitle;
        this.modifier = modifier;
        this.changedFlags = $changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Chooser form: the four callbacks and the flag land in the shared slots in the same order
     * ChooserScreen receives them back in invoke.
     */
    public EventCardOrChooserLambda(Function0 onStartMyDay, Function0 onJoinEvent, Function0 buyTickets, boolean joinDisabled, Function0 onAccessContentBeforeEvent, int $changed, int defaultFlags) {
        this.mode = 0;
        this.dateOrAction = onStartMyDay;
        this.response = onJoinEvent;
        this.text = buyTickets;
        this.enabled = joinDisabled;
        this.modifier = onAccessContentBeforeEvent;
        this.changedFlags = $changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Each slot is cast to Function0 here, which holds only for an instance built by
                // the chooser constructor.
                ChooserScreenKt.ChooserScreen(
                        (Function0) this.dateOrAction,
                        (Function0) this.response,
                        (Function0) this.text,
                        this.enabled,
                        (Function0) this.modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                        this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The date, response, title and modifier are cast back to the types the mode-1
                // constructor stored, and bit 0 is set on the saved change mask just as in the
                // chooser branch.
                MiniEventCardComponentKt.MiniEventCardComponent(
                        (ZonedDateTime) this.dateOrAction,
                        (RsvpResponse) this.response,
                        this.enabled,
                        (String) this.text,
                        (Modifier) this.modifier,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                        this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
