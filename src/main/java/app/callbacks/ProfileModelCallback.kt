package app.callbacks

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.camera.screens.CameraFragment
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel

/** The profile editor's photo tap ([kind] 16): the camera opens for a new profile photo. */
class ProfileModelCallback(@Suppress("unused") private val model: ProfileEditFragmentModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 16) FragmentNavigator.showFragment(CameraFragment.createForExistingUser(true))
    }
}
