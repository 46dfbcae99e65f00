/*
 * Shows what the user shares with a person below their avatar. The layout starts with a spinner,
 * and onPopulateView swaps it for the text only once the avatar's similarities are present.
 */
package com.syrino.android.features.calnorex.components

import com.syrino.android.R
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.databinding.ComponentAvatarDetailBinding
import com.syrino.android.extensions.gone
import com.syrino.android.extensions.visible
import com.syrino.android.ui.components.todo.base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import ui.lazy.BindingSupplier

/**
 * A person's detail under their avatar: what the user shares with them, with a spinner until it
 * has loaded.
 */
class AvatarDetailComponent(model: AvatarDetailModel) : BaseComponent<AvatarDetailComponent, AvatarDetailComponent.AvatarDetailModel>(model)
{
    override val layoutResource: Int get() = R.layout.component_avatar_detail

    /**
     * The binding is made on first use through AutoComponentViewBinding and cast to the layout's
     * generated binding class.
     */
    val binding by AutoComponentViewBinding(this) { BindingSupplier(this, 23)() as ComponentAvatarDetailBinding }

    override fun onPopulateView()
    {
        // While similarities is null this returns at once, so the spinner stays up and the
        // description is left as the layout had it.
        val similarities = model.avatar.similarities ?: return
        binding.avatarDescription.text = similarities
        binding.avatarDescription.visible()
        // The spinner is hidden only after the text has been set and made visible.
        binding.spinnerView.gone()
    }

    class AvatarDetailModel(val avatar: Avatar) : BaseComponentModel<AvatarDetailModel>()
}
