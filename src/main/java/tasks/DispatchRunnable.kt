package tasks

import android.view.View
import com.syrino.android.app.managers.Config
import com.syrino.android.extensions.updateDimensionsRes
import com.syrino.android.ui.components.TruncatableHtmlComposite
import timber.log.Timber

/** Work posted to the main thread, chosen by [kind] on [target]. */
class DispatchRunnable(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Cuts the html to the model's height when it is taller; the fade and "see more" show then.
            17 -> {
                val composite = target as TruncatableHtmlComposite
                val heightRes = composite.model.truncationHeightRes ?: return
                val root = composite.component.rootView
                root.measure(View.MeasureSpec.makeMeasureSpec(Config.getScreenWidthDeprecated(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                if (root.measuredHeight > composite.resolveDimen(heightRes)) {
                    Timber.d("Content height exceeded maximum. Truncating...")
                    root.updateDimensionsRes(heightRes)
                    composite.image.model.show()
                    composite.button.model.show()
                }
            }
        }
    }
}
