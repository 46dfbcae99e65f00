/*
 * Dispatches one of twenty-nine no-argument preview composables from a single Function2. The
 * constructor fixes an index and a changed-bit mask. invoke uses the index to choose the preview
 * and passes it the Composer it received. Each instance holds only its two final ints, so one
 * instance always renders the same preview.
 */
package app.compose.lambda;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.app.component.button.SelectableButtonRowComponentKt;
import com.syrino.android.app.component.image.ComposableAvatarComponentKt;
import com.syrino.android.app.component.indicators.LiveActivityIndicatorComponentKt;
import com.syrino.android.app.theme.MNColorKt;
import com.syrino.android.features.chat.compose.conversation.list.ConversationListItemComponentKt;
import com.syrino.android.features.drawer.components.collections.FlexSpaceCollectionItemKt;
import com.syrino.android.features.drawer.components.globalfeature.GlobalFeatureItemKt;
import com.syrino.android.features.drawer.components.links.LinkItemKt;
import com.syrino.android.features.gamification.screens.GameCenterScreenKt;
import com.syrino.android.features.profile.components.StreakCalendarComponentKt;
import com.syrino.android.features.profile.screens.ProfileEditScreenKt;
import com.syrino.android.features.profile.screens.preview.ProfilePreviewScreenKt;
import com.syrino.android.features.webui.compose.BottomWebNavBarKt;
import com.syrino.android.ui.compose.components.avatar.AvatarComponentKt;
import com.syrino.android.ui.compose.components.avatar.bi.BiAvatarComponentKt;
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarComponentKt;
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize;
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackComponentKt;
import com.syrino.android.ui.compose.components.icon.IconComponentKt;
import com.syrino.android.ui.compose.components.infiniteloading.InfiniteLoadingComponentKt;
import com.syrino.android.ui.compose.components.pulsar.PulsarComponentKt;
import com.syrino.android.ui.compose.components.textfield.TextFieldComponentKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Unlike the Person and boolean variants in this package, no branch here takes data beyond the
 * Composer and the flags.
 */
public final class PreviewComposeLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 27 are matched explicitly, and any other value goes to
     * the default branch.
     */
    public final int previewIndex;
    /**
     * The mask from the creating call, forwarded on every invoke after its lowest bit is set.
     */
    public final int changedBits;

    /**
     * Takes the mask first and the index second, the reverse of the field order, so swapping the
     * two arguments picks a different preview. For example, (5, 2) stores changedBits 5 and
     * selects the alternate selectable button row preview.
     */
    public PreviewComposeLambda(int changedBits, int previewIndex) {
        this.previewIndex = previewIndex;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object c, Object ch) {
        int changedBits = this.changedBits;
        int previewIndex = this.previewIndex;
        // The first argument must be a Composer and the second an Integer, or the casts throw. The
        // Integer's value is not forwarded, since every branch builds its flags from the stored
        // changedBits.
        Composer composer = (Composer) c;
        ((Integer) ch).intValue();
        // The field reads make sure the file class is initialized before the call.
        switch (previewIndex) {
            // Each branch computes updateChangedFlags(changedBits | 1), setting bit 0, which
            // Compose reads as the force flag; with changedBits 4 the call receives
            // updateChangedFlags(5). Every branch returns right after its call, so no case falls
            // through.
            case 0:
                Map map = GameCenterScreenKt.lookupMap;
                GameCenterScreenKt.GameCenterScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            // Cases 1 to 4 cover the drawer icon, the two selectable button row variants and the
            // flex space collection item.
            case 1:
                IconComponentKt.DrawerIconComponent(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                SelectableButtonRowComponentKt.SelectableButtonRowAlternatePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                SelectableButtonRowComponentKt.SelectableButtonRowComponentPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                FlexSpaceCollectionItemKt.FlexSpaceCollectionItemPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            // Cases 5 and 6 show infinite loading with a button and with a spinner.
            case 5:
                InfiniteLoadingComponentKt.VerticalInfinitePreviewWithButton(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 6:
                InfiniteLoadingComponentKt.VerticalInfinitePreviewWithSpinner(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            // Cases 7 and 8 are drawer item previews, and 9 to 13 are single component previews.
            case 7:
                GlobalFeatureItemKt.GlobalFeatureItemPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 8:
                LinkItemKt.LinkItemPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 9:
                PulsarComponentKt.PulsarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            // Case 10 calls the AvatarComponentPreview in the app image package, not the one in
            // case 25, though both share a name; the imports tell them apart.
            case 10:
                ComposableAvatarComponentKt.AvatarComponentPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 11:
                LiveActivityIndicatorComponentKt.LiveActivityIndicatorPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 12:
                ConversationListItemComponentKt.PreviewConversationListItemComponent(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 13:
                BottomWebNavBarKt.BottomWebNavBarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            // Cases 14 to 18 read a static field of the target file class before calling, as the
            // comment above the switch describes.
            case 14:
                MutableInteractionSource mutableInteractionSource = TextFieldComponentKt.interactionSource;
                TextFieldComponentKt.TextFieldPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            // Cases 15 and 16 are the default and alternate profile edit previews.
            case 15:
                SingleAvatarSize singleAvatarSize = ProfileEditScreenKt.avatarSize;
                ProfileEditScreenKt.ProfileEditScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 16:
                SingleAvatarSize singleAvatarSize2 = ProfileEditScreenKt.avatarSize;
                ProfileEditScreenKt.ProfileEditScreenAlternatePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            // Cases 17 and 18 render the static and semantic color previews.
            case 17:
                ProvidableCompositionLocal providableCompositionLocal = MNColorKt.LocalMNColors;
                MNColorKt.StaticColorsPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 18:
                ProvidableCompositionLocal providableCompositionLocal2 = MNColorKt.LocalMNColors;
                MNColorKt.SemanticColorsPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            // Cases 19 and 20 are the two streak calendar variants.
            case 19:
                StreakCalendarComponentKt.StreakCalendarComponentPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 20:
                StreakCalendarComponentKt.StreakCalendarComponentAlternatePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            // Cases 21 to 24 show the profile preview screen in its default, loading, error and
            // empty states.
            case 21:
                ProfilePreviewScreenKt.ProfilePreviewScreenDefaultPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 22:
                ProfilePreviewScreenKt.ProfilePreviewScreenLoadingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 23:
                ProfilePreviewScreenKt.ProfilePreviewScreenErrorPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 24:
                ProfilePreviewScreenKt.ProfilePreviewScreenEmptyPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            // Cases 25 to 27 are the avatar component previews from the ui package.
            case 25:
                AvatarComponentKt.AvatarComponentPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 26:
                BiAvatarComponentKt.BiAvatarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 27:
                SingleAvatarComponentKt.SingleAvatarComponentPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            // Catches 28 and every index outside 0 to 27, negatives included, so an out-of-range
            // index renders the avatar stack preview instead of failing.
            default:
                AvatarStackComponentKt.Preview(composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
