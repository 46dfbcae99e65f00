package com.syrino.android.ui.components.headers

import com.syrino.android.TechDebt
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.subcomponent.title.GutterModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A screen's title bar: its text, a left action (such as closing the screen), up to two right
 * actions that can be hidden, a divider under it, and its [TitleColorStyle].
 */
class TitleModel : BaseComponentModel<TitleModel>() {

    /** The screen the title heads. */
    var owner: Any? = null
        private set

    var title: CharSequence = ""

    var colorStyle = TitleColorStyle.DEFAULT_LIGHT
        private set

    var hasBottomDivider = true
        private set

    /** Run when the left action is tapped; without one the left action is hidden. */
    var primaryLeftAction: (() -> Unit)? = null
        private set

    var isPrimaryRightGone = false
        private set

    var isSecondaryRightGone = false
        private set

    /** The items at the title's left side, found by their ids. */
    val leftItems = mutableListOf<GutterModel<*>>()

    fun getLeftItem(id: String): GutterModel<*>? = leftItems.firstOrNull { it.id == id }

    /** The divider's colour, when it is not the style's own. */
    var customBottomDividerColor: Int? = null

    /** The item at the right (a text or an icon button); null for none. */
    var primaryRightItem: GutterModel<*>? = null
        private set

    var isPrimaryRightEnabled = true
        private set

    fun removePrimaryRightItem() {
        primaryRightItem = null
    }

    fun setPrimaryRightTextButton(text: String, action: MNAction) {
        primaryRightItem = TextGutterModel(PRIMARY_RIGHT_ID, MNString.fromString(text)).also { it.onClick = MNConsumer { action.run() } }
    }

    /** An icon button of the app's drawable named [icon]. */
    fun setPrimaryRightIcon(icon: String, action: MNAction) {
        val context = TechDebt.context
        val res = context.resources.getIdentifier(icon, "drawable", context.packageName)
        primaryRightItem = IconGutterModel(PRIMARY_RIGHT_ID, res, MNString.fromString(icon)).also { it.onClick = MNConsumer { action.run() } }
    }

    fun togglePrimaryRightEnabled(enabled: Boolean) {
        isPrimaryRightEnabled = enabled
    }

    fun setColorStyle(style: Int) = apply { colorStyle = style }

    fun toggleBottomDivider(shown: Boolean) = apply { hasBottomDivider = shown }

    /** Makes the left action a close button that runs [dismiss]. */
    fun setPrimaryLeftAsDismiss(dismiss: () -> Unit) = apply { primaryLeftAction = dismiss }

    @JvmOverloads
    fun togglePrimaryRightGone(gone: Boolean = true) = apply { isPrimaryRightGone = gone }

    @JvmOverloads
    fun toggleSecondaryRightGone(gone: Boolean = true) = apply { isSecondaryRightGone = gone }

    /** Shows the secondary right button again. */
    fun toggleSecondaryRightVisible() = toggleSecondaryRightGone(false).markDirty()

    companion object {
        const val PRIMARY_RIGHT_ID = "ID:Primary_Right"

        /** The title bar of the screen [owner]. */
        @JvmStatic
        fun createFor(owner: Any?): TitleModel = TitleModel().also { it.owner = owner }
    }
}
