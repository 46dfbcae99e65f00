package com.syrino.android.models.utils

import android.widget.Toast
import com.syrino.android.TechDebt
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.R

/**
 * Short messages over the screen, in a style that tells what they are (default, success, warning,
 * neutral, error). Only one is shown at a time: a new one replaces the active one.
 */
object ToastUtil
{
    const val STYLE_DEFAULT = "default"
    const val STYLE_SUCCESS = "success"
    const val STYLE_WARNING = "warning"
    const val STYLE_NEUTRAL = "neutral"
    const val STYLE_ERROR = "error"

    /**
     * A message being shown. Clicking it runs its action (if any) and dismisses it.
     */
    class ToastPopup(
        val text: String,
        val style: String,
        val textColor: Int,
        val backgroundColor: Int,
        private val onClick: MNAction?,
        private val toast: Toast,
    )
    {
        var isShowing = true
            private set

        fun click()
        {
            MNCallback.safeInvoke(onClick)
            dismiss()
        }

        fun dismiss()
        {
            if (!isShowing) return
            isShowing = false
            toast.cancel()
            if (activePopup === this) activePopup = null
        }
    }

    @JvmStatic
    var activePopup: ToastPopup? = null
        private set

    private fun colorsOf(style: String): Pair<Int, Int> = when (style)
    {
        STYLE_SUCCESS -> MNColor.white to MNColor.iconSuccessColor
        STYLE_WARNING -> MNColor.textPrimaryColor to 0xFFF9C74F.toInt()
        STYLE_ERROR -> MNColor.white to 0xFFC62828.toInt()
        STYLE_NEUTRAL -> MNColor.textPrimaryColor to MNColor.semantic_placeholder
        else -> MNColor.white to MNColor.grey_3
    }

    private fun show(text: String, style: String, textColor: Int, backgroundColor: Int, onClick: MNAction?): ToastPopup
    {
        activePopup?.dismiss()
        val toast = Toast.makeText(TechDebt.context, text, Toast.LENGTH_LONG)
        toast.show()
        return ToastPopup(text, style, textColor, backgroundColor, onClick, toast).also { activePopup = it }
    }

    private fun show(text: String, style: String, onClick: MNAction? = null): ToastPopup
    {
        val (textColor, backgroundColor) = colorsOf(style)
        return show(text, style, textColor, backgroundColor, onClick)
    }

    private fun resolve(resId: Int) = TechDebt.resolveString(resId)

    @JvmStatic fun showDefault(resId: Int) = show(resolve(resId), STYLE_DEFAULT)
    @JvmStatic fun showDefault(text: String) = show(text, STYLE_DEFAULT)
    @JvmStatic fun showDefault(text: MNString) = show(text.get(), STYLE_DEFAULT)

    @JvmStatic fun showSuccess(resId: Int) = show(resolve(resId), STYLE_SUCCESS)
    @JvmStatic fun showSuccess(text: String) = show(text, STYLE_SUCCESS)
    @JvmStatic fun showSuccess(text: MNString) = show(text.get(), STYLE_SUCCESS)

    @JvmStatic fun showWarning(resId: Int) = show(resolve(resId), STYLE_WARNING)
    @JvmStatic fun showWarning(text: String) = show(text, STYLE_WARNING)
    @JvmStatic fun showWarning(text: MNString) = show(text.get(), STYLE_WARNING)

    @JvmStatic fun showNeutral(resId: Int) = show(resolve(resId), STYLE_NEUTRAL)
    @JvmStatic fun showNeutral(text: String) = show(text, STYLE_NEUTRAL)
    @JvmStatic fun showNeutral(text: MNString) = show(text.get(), STYLE_NEUTRAL)

    @JvmStatic fun showError(resId: Int) = show(resolve(resId), STYLE_ERROR)
    @JvmStatic fun showError(text: String) = show(text, STYLE_ERROR)
    @JvmStatic fun showError(text: MNString) = show(text.get(), STYLE_ERROR)

    // An error without a message shows the generic one.
    @JvmStatic
    fun showError(error: CommandError) =
        show(error.message?.takeIf { it.isNotBlank() } ?: resolve(R.string.core_error_generic), STYLE_ERROR)

    // style is one of the STYLE_ names; an unknown one shows as default.
    @JvmStatic
    fun showStyle(text: MNString, style: String, onClick: MNAction?) = show(text.get(), style, onClick)

    @JvmStatic
    fun showCustom(text: MNString, textColor: Int, backgroundColor: Int, onClick: MNAction?) =
        show(text.get(), STYLE_DEFAULT, textColor, backgroundColor, onClick)

    @JvmStatic
    fun showCustom(text: String, textColor: Int, backgroundColor: Int, onClick: MNAction?) =
        show(text, STYLE_DEFAULT, textColor, backgroundColor, onClick)
}
