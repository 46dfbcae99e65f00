package com.syrino.android.ui.components

import com.syrino.android.R
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent
import ui.lazy.BindingSupplier

/**
 * Html ([component]) that is cut to the model's height when taller; then a fade ([image]) and a
 * "see more" [button] show under it.
 */
class TruncatableHtmlComposite(model: TruncatableHtmlModel) : BaseCompositeComponent<TruncatableHtmlComposite, TruncatableHtmlModel>(model) {

    val component = HtmlComponent(HtmlModel().also { it.html = model.html })

    val image = ImageComponent(ImageModel().also { it.isVisible = false })

    val button = ButtonComponent(ButtonModel(MNString.fromStringRes(R.string.see_more)).also {
        it.isVisible = false
        it.onClick = { model.onMoreClickListener() }
    })

    init {
        addChild(component)
        addChild(image)
        addChild(button)
    }

    // Content taller than the model's height is cut, and the fade and "see more" show.
    override fun onPopulateView() {
        BindingSupplier(this, 17)()
    }
}
