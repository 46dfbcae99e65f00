package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.data.models.Person;
import com.syrino.android.features.gamification.screens.GameCenterScreenKt;
import com.syrino.android.features.profile.screens.PersonScreenKt;
import com.syrino.android.features.profile.screens.preview.ProfilePreviewScreenKt;
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart body for the person-bound sections. The captured person goes unchanged to whichever
 * section previewIndex picks, and every branch returns Unit.
 */
public final class PersonComposeLambda implements Function2 {
    public final int previewIndex;
    public final Person person;
    public final int changedBits;

    /**
     * Arguments come as person, changedBits, previewIndex, but the fields are assigned in a
     * different order. Swapping the two ints runs the wrong section with the wrong mask.
     */
    public PersonComposeLambda(Person person, int changedBits, int previewIndex) {
        this.previewIndex = previewIndex;
        this.person = person;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object c, Object ch) {
        Person person = this.person;
        int changedBits = this.changedBits;
        int previewIndex = this.previewIndex;
        // The second argument must be a non-null Integer, or the unboxing below throws. Its value
        // is ignored.
        Composer composer = (Composer) c;
        ((Integer) ch).intValue();
        // The field reads make sure the file class is initialized before the call.
        switch (previewIndex) {
            case 0:
                Map map = GameCenterScreenKt.lookupMap;
                // The mask always gets its lowest bit set, so 4 is passed on as 5.
                GameCenterScreenKt.GameCenterPersonSection(person, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                // Cases 1 to 3 all read avatarSize before calling into PersonScreenKt.
                SingleAvatarSize singleAvatarSize = PersonScreenKt.avatarSize;
                PersonScreenKt.PersonHeaderSection(person, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                SingleAvatarSize singleAvatarSize2 = PersonScreenKt.avatarSize;
                PersonScreenKt.PersonDetailsSection(person, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                SingleAvatarSize singleAvatarSize3 = PersonScreenKt.avatarSize;
                PersonScreenKt.PersonAvatarSection(person, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                ProfilePreviewScreenKt.ProfilePreviewHeader(person, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            // Any index other than 0 to 4, negatives included, renders the body section.
            default:
                ProfilePreviewScreenKt.ProfilePreviewBody(person, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
