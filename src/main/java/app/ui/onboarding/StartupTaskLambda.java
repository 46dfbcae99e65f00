/*
 * Packs many small no-argument callbacks into one class, chosen by the id given at construction.
 * Some log a debug tag through Timber, many just return Unit, and others build or look up objects.
 * Ids 14 and 15 create a Dispatchers and a Moshi instance. Id 16 builds a
 * NavigationDrawerViewModel.Factory that holds instances with ids 17 and 18, which return the
 * current user and network when invoked. Ids 26 and 27 answer two yes/no questions about the
 * current user and network, and any id outside 0 to 28 falls to the default, returning Unit.
 */
package app.ui.onboarding;

import com.syrino.android.app.models.spaces.FeatureFlag;
import com.syrino.android.app.models.spaces.api.FlexSpace;
import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.contexts.MBApplication;
import com.syrino.android.data.models.User;
import com.syrino.android.features.drawer.pages.NavigationDrawerFragment;
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel;
import com.syrino.android.features.indicators.api.IndicatorsRepository;
import com.syrino.android.features.invite.screens.ReferredUserJoinedFragment;
import com.syrino.android.features.web3.connection.walletconnect.session.WalletConnectModule;
import com.syrino.android.ui.compose.components.listitems.NotificationListItemModel;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import dev.pinkroom.walletconnectkit.common.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public final class StartupTaskLambda implements Function0 {

    /**
     * Fixed at construction; invoke switches on it each time.
     */
    public final int mId;
    public StartupTaskLambda(final int id) {
        super();
        this.mId = id;
    }

    @Override
    public final Object invoke() {
        switch (this.mId) {
            case 0:
                // Ids 0 and 3 both log CREATE, so the log line alone does not show which one ran.
                Timber.Forest.d("CREATE");
                return Unit.INSTANCE;
            case 1:
                Timber.Forest.d("SIGN_IN");
                return Unit.INSTANCE;
            case 2:
                Timber.Forest.d("SEARCH");
                return Unit.INSTANCE;
            case 3:
                Timber.Forest.d("CREATE");
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                NotificationListItemModel.Companion companion = NotificationListItemModel.Companion;
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                WalletConnectModule.Companion companion2 = WalletConnectModule.Companion;
                // Each call returns a new Dispatchers, not a shared one.
                return new Dispatchers();
            case 15:
                WalletConnectModule.Companion companion3 = WalletConnectModule.Companion;
                // Each call builds a fresh Moshi whose KotlinJsonAdapterFactory lets it adapt
                // Kotlin classes by reflection.
                return new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
            case 16:
                int $stable = NavigationDrawerFragment.$stable;
                // The two suppliers are new instances with ids 17 and 18, so the factory reads the
                // user and network when it invokes them rather than at this moment.
                return new NavigationDrawerViewModel.Factory(new StartupTaskLambda(17), new StartupTaskLambda(18), FlexSpace.Companion, IndicatorsRepository.INSTANCE, MBApplication.Companion.getNavigationBus());

            case 17:
                int stable17 = NavigationDrawerFragment.$stable;
                // Looked up at invoke time, so repeated calls can return different users.
                return User.Companion.current();
            case 18:
                int stable18 = NavigationDrawerFragment.$stable;
                return Network.Companion.current();
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                ReferredUserJoinedFragment.Companion companion4 = ReferredUserJoinedFragment.Companion;
                // Reflects the current user at call time, boxed to fit the Object return type.
                return Boolean.valueOf(User.Companion.current().canNetworkInvite());
            case 27:
                ReferredUserJoinedFragment.Companion companion5 = ReferredUserJoinedFragment.Companion;
                // True only when the current network has FeatureFlag.AMBASSADOR enabled.
                return Boolean.valueOf(Network.Companion.current().isFeatureFlagEnabled(FeatureFlag.AMBASSADOR));
            case 28:
                return Unit.INSTANCE;
            // Any id above 28 or below 0 ends here and returns Unit, the same as the plain cases.
            default:
                return Unit.INSTANCE;
        }
    }
}
