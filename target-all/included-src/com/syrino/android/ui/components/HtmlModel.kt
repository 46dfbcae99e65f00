package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** Html to show in an [HtmlComponent]. */
class HtmlModel : BaseComponentModel<HtmlModel>() {
    var html: String = ""
}
