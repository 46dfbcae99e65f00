/*
 * Answers two questions about a DiscoveryFragment's space as a no-argument callback. Mode 0
 * reports whether the fragment's space is a Network. Every other mode reads the "space" argument,
 * falling back to the current network.
 */
package app.ui.spaces;

import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.app.models.spaces.api.OwnableSpace;
import com.syrino.android.features.carousel.screens.DiscoveryFragment;

import kotlin.jvm.functions.Function0;

public final class SpaceCheckLambda implements Function0 {

    public final DiscoveryFragment fragment;
    public final int mode;
    public SpaceCheckLambda(final DiscoveryFragment $fragment, int mode) {
        this.mode = mode;
        this.fragment = $fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final java.lang.Object invoke() {
        switch (mode) {
            case 0:
                DiscoveryFragment.Companion companion = DiscoveryFragment.Companion;
                // Boxed so the boolean can leave through the Object return type.
                return Boolean.valueOf(this.fragment.getSpace() instanceof Network);
            default:
                DiscoveryFragment.Companion companion2 = DiscoveryFragment.Companion;
                // The fallback Network.Companion.current() is evaluated before getArgumentSafe
                // runs on every call, and the result is cast to OwnableSpace.
                return (OwnableSpace) this.fragment.getArgumentSafe("space", Network.Companion.current());
        }
    }
}
