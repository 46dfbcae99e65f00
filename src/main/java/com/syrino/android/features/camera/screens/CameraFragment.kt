/*
 * Camera screen whose factory puts the given flag into its arguments under "flag".
 */
package com.syrino.android.features.camera.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The camera screen. */
class CameraFragment : MBFragment() {
    override val screenTitle get() = R.string.links_camera_title

    companion object {
        /**
         * The flag goes into the arguments Bundle so that Android keeps it if it recreates the
         * fragment.
         */
        @JvmStatic
        fun createForExistingUser(flag: Boolean) = CameraFragment().apply { arguments = Bundle().apply { putBoolean("flag", flag) } }
    }
}
