package handlers

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.models.utils.ToastUtil

/**
 * Tells the member of [error] on the UI thread (the caller has logged it already); [index] picks
 * how. Index 27 shows the generic error toast.
 */
class ThrowableAction(val error: Throwable, val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            27 -> ToastUtil.showError(MNString.fromStringRes(R.string.unexpected_error))
        }
    }
}
