/*
 * Wraps the stackedAvatar view from the component_stacked_avatar layout as a BaseComponent driven
 * by a StackedAvatarModel. onPopulateView pushes the avatar list, the item counts and an optional
 * leading avatar into the view. onRenderLayout applies a gravity taken from the stored horizontal
 * alignment, along with the model's size, spacing, layout and mirroring. setHorizontalAlignment
 * only stores its value, so it takes effect the next time onRenderLayout runs.
 */
package com.syrino.android.features.content.shared

import android.view.Gravity
import android.view.View

import com.syrino.android.R
import com.syrino.android.data.models.avatar.AvatarBitmapItem
import com.syrino.android.data.models.avatar.AvatarDrawableResItem
import com.syrino.android.data.models.avatar.AvatarUrlItem
import com.syrino.android.databinding.ComponentStackedAvatarBinding
import com.syrino.android.extensions.setLayoutParamsGravity
import com.syrino.android.ui.components.todo.base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.HorizontalAlignableComponent
import com.syrino.android.ui.views.PrefixedStackedAvatarView

class StackedAvatarComponent(
    model: StackedAvatarModel,
) : BaseComponent<StackedAvatarComponent, StackedAvatarModel>(model),
    HorizontalAlignableComponent<StackedAvatarComponent> {
    override val layoutResource: Int
        get() = R.layout.component_stacked_avatar

    /**
     * Every access to the view goes through this binding, which AutoComponentViewBinding creates
     * with ComponentStackedAvatarBinding::bind.
     */
    private val binding by AutoComponentViewBinding(this, ComponentStackedAvatarBinding::bind)

    /**
     * Defaults to 0, which the when in onRenderLayout maps to Gravity.LEFT.
     */
    private var horizontalAlignment = 0

    /**
     * Left empty because all view setup happens in onPopulateView and onRenderLayout.
     */
    override fun onInitializeLayout(view: View) {
    }

    override fun onPopulateView() {
        binding.stackedAvatar.apply {
            setMaxItemCount(model.maxItemCount)
            setOriginalAvatarCount(model.originalAvatarCount)
            setAvatars(model.avatars)

            // A leading avatar is loaded only when it is non-null and isValid() returns true. Each
            // listed subtype goes to its own loadLeadingAvatar overload, and only the
            // drawable-resource case also passes a tint color.
            model.leadingAvatar?.let { leadingAvatar ->
                if (leadingAvatar.isValid()) {
                    when (leadingAvatar) {
                        is AvatarBitmapItem -> loadLeadingAvatar(leadingAvatar.avatarBitmap)
                        is AvatarDrawableResItem -> loadLeadingAvatar(
                            leadingAvatar.avatarDrawableRes, leadingAvatar.tintColor
                        )

                        is AvatarUrlItem -> loadLeadingAvatar(leadingAvatar.avatarUrl)
                    }
                }
            }
        }
    }

    override fun onRenderLayout() {
        binding.stackedAvatar.apply {
            // Alignment 1 is centered, 2 is right-aligned, anything else is left-aligned
            val gravity = when (horizontalAlignment) {
                1 -> Gravity.CENTER
                2 -> Gravity.RIGHT
                else -> Gravity.LEFT
            }
            setLayoutParamsGravity(gravity)
            setSize(model.size)
            setSpacing(model.spacing)
            setLayout(model.layout)
            setMirrorLayout(model.mirrorLayout)
        }
    }

    /**
     * Returns this so calls can be chained; for example, setHorizontalAlignment(2) yields
     * Gravity.RIGHT at the next render.
     */
    override fun setHorizontalAlignment(alignment: Int): StackedAvatarComponent = apply {
        this.horizontalAlignment = alignment
    }
}
