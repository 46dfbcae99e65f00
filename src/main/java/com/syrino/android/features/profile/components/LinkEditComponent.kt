package com.syrino.android.features.profile.components

import android.view.View
import com.syrino.android.R
import com.syrino.android.data.json.EmbeddedLinkData
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A profile link being edited: the text typed, and the link it resolved to (or an error). */
class LinkEditComponent(model: LinkEditModel = LinkEditModel()) :
    BaseComponent<LinkEditComponent, LinkEditModel>(model), SubscriptionHandler {
    override val layoutResource get() = R.layout.component_link_edit

    var inputText: String = ""

    override fun onInitializeLayout(view: View) = Unit
    override fun onPopulateView() = Unit
    override fun onRenderLayout() = Unit
}

class LinkEditModel : BaseComponentModel<LinkEditModel>() {
    var resolvedLink: EmbeddedLinkData? = null
    var hasError = false
    val hasResolvedLink get() = resolvedLink != null

    /** Shows [link] as resolved (null: as an error) and ends the wait. */
    fun resolve(link: EmbeddedLinkData?) {
        resolvedLink = link
        hasError = link == null
        markBusy(false)
    }
}
