/*
 * A serializable consumer whose behaviour is fixed by the kind number given at construction.
 * acceptThrows casts the incoming value to the type its kind expects. It then logs it, closes the
 * loading dialog and reports an error, or does nothing further. A value of the wrong type for its
 * kind fails at the cast before any other step runs.
 */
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

class ResultHandler(private val kind: Int) : MNConsumer<Any?>, Serializable {

  /**
   * Kind 27 and any kind outside 0 to 28 ignore the value.
   */
  override fun acceptThrows(value: Any?) {
    when (kind) {
      // This cast is to a nullable Boolean, so kind 0 accepts a null value and logs it.
      0 -> Timber.d("Handle URL Success: %s", value as Boolean?)
      1 -> value as MediaAttachmentModel
      2 -> DialogUtil.showBoostContextualError(value as CommandError, true)
      3 -> value as Int
      4 -> value as Animation
      // Kind 5 closes the loading dialog before showing the authentication error dialog, so the
      // error is not shown while the loader is still up.
      5 -> {
        value as CommandError
        LoadingDialog.close()
        Timber.d("Error initializing FCM")
        DialogHelper.showErrorDialog(R.string.mnstr_service_error_on_authentication)
      }
      // Kind 6 takes a space rather than an error and opens the locked-content screen for that
      // space.
      6 -> {
        val space = value as FlexSpace
        LoadingDialog.close()
        FragmentNavigator.showFragment(LockedContentFragment.newInstance(space))
      }
      7 -> {
        // Kind 7 shows only the error's message text. Kinds 8, 10, 12, 16, 19 and 21 to 24 pass
        // the whole error to DialogUtil.showError.
        val error = value as CommandError
        LoadingDialog.close()
        DialogHelper.showErrorDialog(error.message)
      }
      8 -> {
        val error = value as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      9 -> {
        val error = value as CommandError
        LoadingDialog.close()
        // Kinds 9, 13, 15 and 17 report the error as a toast instead of a dialog.
        ToastUtil.showError(error)
      }
      10 -> {
        val error = value as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      11 -> value as String
      12 -> {
        val error = value as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      13 -> {
        val error = value as CommandError
        LoadingDialog.close()
        ToastUtil.showError(error)
      }
      14 -> {
        val error = value as CommandError
        // Kinds 14 and 20 only log a warning. They leave any loading dialog as it is and show
        // nothing to the user.
        Timber.w("Could not follow user: ${error.message}")
      }
      15 -> {
        val error = value as CommandError
        LoadingDialog.close()
        ToastUtil.showError(error)
      }
      16 -> {
        val error = value as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      17 -> {
        val error = value as CommandError
        LoadingDialog.close()
        ToastUtil.showError(error)
      }
      18 -> value as MoreMenuResult
      19 -> {
        val error = value as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      20 -> {
        val error = value as CommandError
        Timber.w("Could not unfollow user: ${error.message}")
      }
      21 -> {
        val error = value as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      22 -> {
        val error = value as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      23 -> {
        val error = value as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      24 -> {
        val error = value as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      25 -> Timber.d(value as CommandError)
      26 -> value as CommandError
      27 -> Unit
      28 -> value as CommandError
      else -> Unit
    }
  }
}
