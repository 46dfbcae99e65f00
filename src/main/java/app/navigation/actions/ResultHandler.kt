package app.navigation.actions

import android.view.animation.Animation
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.course.screens.LockedContentFragment
import com.syrino.android.features.media.attachments.MediaAttachmentModel
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogHelper
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

/**
 * A shared callback whose behaviour is chosen by kind. Each cast throws ClassCastException on a
 * wrong argument type, and casts to non-null types also throw on null. Kind 27 and unknown kinds
 * do nothing.
 */
class ResultHandler(private val kind: Int) : MNConsumer<Any?>, Serializable {

  override fun acceptThrows(o: Any?) {
    when (kind) {
      // Cast to Boolean?, so a null result is logged rather than rejected.
      0 -> Timber.d("Handle URL Success: %s", o as Boolean?)
      // Kinds 1, 3, 4, 11, 18, 26 and 28 only check the argument's type and otherwise ignore it.
      1 -> o as MediaAttachmentModel
      2 -> DialogUtil.showBoostContextualError(o as CommandError, true)
      3 -> o as Int
      4 -> o as Animation
      // Each error branch that closes the loading dialog does so before reporting the error.
      5 -> {
        o as CommandError
        LoadingDialog.close()
        Timber.d("Error initializing FCM")
        DialogHelper.showErrorDialog(R.string.mnstr_service_error_on_authentication)
      }
      6 -> {
        val space = o as FlexSpace
        LoadingDialog.close()
        FragmentNavigator.showFragment(LockedContentFragment.newInstance(space))
      }
      7 -> {
        val error = o as CommandError
        LoadingDialog.close()
        DialogHelper.showErrorDialog(error.message)
      }
      8 -> {
        val error = o as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      9 -> {
        val error = o as CommandError
        LoadingDialog.close()
        ToastUtil.showError(error)
      }
      10 -> {
        val error = o as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      11 -> o as String
      12 -> {
        val error = o as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      13 -> {
        val error = o as CommandError
        LoadingDialog.close()
        ToastUtil.showError(error)
      }
      14 -> {
        // Kinds 14 and 20 only log. The loading dialog is not closed and nothing is shown to the
        // user.
        val error = o as CommandError
        Timber.w("Could not follow user: ${error.message}")
      }
      15 -> {
        val error = o as CommandError
        LoadingDialog.close()
        ToastUtil.showError(error)
      }
      16 -> {
        val error = o as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      17 -> {
        val error = o as CommandError
        LoadingDialog.close()
        ToastUtil.showError(error)
      }
      18 -> o as MoreMenuResult
      19 -> {
        val error = o as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      20 -> {
        val error = o as CommandError
        Timber.w("Could not unfollow user: ${error.message}")
      }
      21 -> {
        val error = o as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      22 -> {
        val error = o as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      23 -> {
        val error = o as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      24 -> {
        val error = o as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      // Logs the error object itself rather than its message.
      25 -> Timber.d(o as CommandError)
      26 -> o as CommandError
      27 -> Unit
      28 -> o as CommandError
      else -> Unit
    }
  }
}
