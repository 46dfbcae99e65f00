/*
 * Holds the settings that TextComponent reads when it fills and styles its text view. The defaults
 * give a title style in the primary text color, fully opaque, aligned to the start, with no line
 * limit, and HTML links that are clickable and follow the theme context.
 */
package com.syrino.android.ui.components.text

import com.syrino.android.R
import com.syrino.android.app.component.WidthAdjustableModel
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.dimensions.MNDimen
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.HorizontalAlignmentStyle
import com.syrino.android.features.media.data.LinkInfo
import com.syrino.android.ui.components.todo.base.BaseComponentModel

class TextModel : BaseComponentModel<TextModel>(), WidthAdjustableModel {
    var styleResourceId: Int = R.style.TextTitle2
    var text: MNString = MNString.EMPTY
    var isHtmlText: Boolean = false
    var color: Int = MNColor.textPrimaryColor
    var alpha: Float = 1f
    var alignment: Int = HorizontalAlignmentStyle.START
    var isHtmlLinkClickEnabled: Boolean = true
    var isHtmlLinkUsingThemeContext: Boolean = true
    var hasShadow = false
    var hasCoachmark = false
    var isAllCaps = false
    /**
     * Integer.MAX_VALUE sets no practical line cap.
     */
    var maxLines = Integer.MAX_VALUE
    var softWrap = true
    var useEllipsisOverflow = false
    var isStrikeThrough = false
    var onLinkClicked: (LinkInfo) -> Unit = {}

    /**
     * By default the view takes the full width of its parent, with no minimum width.
     */
    override var width = MNDimen.MATCH_PARENT
    override var minimumWidth = MNDimen.ZERO
}
