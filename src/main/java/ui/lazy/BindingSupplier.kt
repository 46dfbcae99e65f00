/*
 * Maps an integer index to one of thirty results for a target object. Most indexes cast the target
 * to one component type and bind the matching generated view binding to its root view. A few run
 * side effects or build helper objects instead. The index must match the target's type, or the
 * cast throws. invoke keeps nothing between calls, so each call repeats the work.
 */
package ui.lazy

import android.view.View
import com.syrino.android.app.managers.Config
import com.syrino.android.databinding.ComponentAvatarDetailBinding
import com.syrino.android.databinding.ComponentBodyTextLegacyBinding
import com.syrino.android.databinding.ComponentContainerBinding
import com.syrino.android.databinding.ComponentDropdownBinding
import com.syrino.android.databinding.ComponentExternalLinkAttachmentBinding
import com.syrino.android.databinding.ComponentExternalLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentFrameBinding
import com.syrino.android.databinding.ComponentGifPickerItemBinding
import com.syrino.android.databinding.ComponentHtmlBlocksBinding
import com.syrino.android.databinding.ComponentImageBinding
import com.syrino.android.databinding.ComponentImageBoxBinding
import com.syrino.android.databinding.ComponentInternalLinkAttachmentBinding
import com.syrino.android.databinding.ComponentInternalLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentLinkBinding
import com.syrino.android.databinding.ComponentMenuItemBinding
import com.syrino.android.databinding.ComponentNavigationButtonBinding
import com.syrino.android.databinding.ComponentPriceBinding
import com.syrino.android.databinding.ComponentSelectableMemberListItemBinding
import com.syrino.android.databinding.ComponentShadowBinding
import com.syrino.android.databinding.ComponentSimpleMemberListItemBinding
import com.syrino.android.databinding.ComponentSplitContainerBinding
import com.syrino.android.databinding.ComponentSplitContainerVerticalBinding
import com.syrino.android.databinding.ComponentSwitchBinding
import com.syrino.android.databinding.ComponentToastBinding
import com.syrino.android.databinding.ComponentTooltipBinding
import com.syrino.android.databinding.ComponentUnimplementedBinding
import com.syrino.android.extensions.isNull
import com.syrino.android.extensions.updateDimensionsRes
import com.syrino.android.features.feed.cards.prompt.profile.base.small.complete.SmallCompletePromptView
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.internal.InternalLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.internal.InternalLinkAttachmentSmallComponent
import com.syrino.android.features.calnorex.components.AvatarDetailComponent
import com.syrino.android.features.calnorex.components.CalnoRexComposite
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.DropdownComponent
import com.syrino.android.ui.components.GifPickerItemComponent
import com.syrino.android.ui.components.HtmlBlocksComponent
import com.syrino.android.ui.components.ImageBoxComponent
import com.syrino.android.ui.components.ImageComponent
import com.syrino.android.ui.components.LegacyTextComponent
import com.syrino.android.ui.components.LinkComponent
import com.syrino.android.ui.components.MenuItemComponent
import com.syrino.android.ui.components.NavigationButtonComponent
import com.syrino.android.ui.components.PriceComponent
import com.syrino.android.ui.components.SelectableMemberListItemComponent
import com.syrino.android.ui.components.ShadowComponent
import com.syrino.android.ui.components.SimpleMemberListItemComponent
import com.syrino.android.ui.components.SwitchComponent
import com.syrino.android.ui.components.ToastComponent
import com.syrino.android.ui.components.TooltipComponent
import com.syrino.android.ui.components.TruncatableHtmlComposite
import com.syrino.android.ui.components.UnimplementedComponent
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.components.containers.FrameComponent
import com.syrino.android.ui.components.containers.HorizontalSplitContainerComponent
import com.syrino.android.ui.components.containers.VerticalSplitContainerComponent
import com.syrino.android.ui.populators.ProgressButtonViewPopulator
import com.syrino.android.ui.views.BadgeView
import app.deeplink.CallbackRunnable
import timber.log.Timber

/**
 * Builds, depending on [index], the view binding or helper object that [target] creates lazily.
 */
class BindingSupplier(
    val target: Any?,
    val index: Int
) : () -> Any? {
    /**
     * Dispatches on index. A target that is null or not of the type the branch expects makes its
     * cast throw, and no branch catches that.
     */
    override fun invoke(): Any? {
        return when (index) {
            // bind wraps the component's already inflated rootView rather than inflating a layout.
            // Each call returns a new binding object, and bind throws if the root lacks a view the
            // layout requires.
            0 -> ComponentContainerBinding.bind((target as ContainerComponent).rootView)
            1 -> ComponentDropdownBinding.bind((target as DropdownComponent).rootView)
            2 -> ComponentGifPickerItemBinding.bind((target as GifPickerItemComponent).rootView)
            3 -> ComponentHtmlBlocksBinding.bind((target as HtmlBlocksComponent).rootView)
            4 -> ComponentImageBoxBinding.bind((target as ImageBoxComponent).rootView)
            5 -> ComponentImageBinding.bind((target as ImageComponent).rootView)
            6 -> ComponentBodyTextLegacyBinding.bind((target as LegacyTextComponent).rootView)
            7 -> ComponentLinkBinding.bind((target as LinkComponent).rootView)
            8 -> ComponentMenuItemBinding.bind((target as MenuItemComponent).rootView)
            9 -> ComponentNavigationButtonBinding.bind((target as NavigationButtonComponent).rootView)
            10 -> ComponentPriceBinding.bind((target as PriceComponent).rootView)
            11 -> ComponentSelectableMemberListItemBinding.bind((target as SelectableMemberListItemComponent).rootView)
            12 -> ComponentShadowBinding.bind((target as ShadowComponent).rootView)
            13 -> ComponentSimpleMemberListItemBinding.bind((target as SimpleMemberListItemComponent).rootView)
            14 -> ComponentSwitchBinding.bind((target as SwitchComponent).rootView)
            15 -> ComponentToastBinding.bind((target as ToastComponent).rootView)
            16 -> ComponentTooltipBinding.bind((target as TooltipComponent).rootView)
            // Index 17 returns Unit, not a binding. It measures the composite's inner component
            // and, when the content is taller than the truncation height, resizes it and shows the
            // image and button.
            17 -> {
                val thisComposite = target as TruncatableHtmlComposite
                // Without a truncation height resource, the component is left untouched. The !! on
                // the comparison below relies on this check.
                if (!thisComposite.model.truncationHeightRes.isNull()) {
                    val thisComponent = thisComposite.component
                    // AT_MOST lets the root take any width up to the configured screen width, so
                    // content wraps within that width while being measured.
                    val measureWidth = View.MeasureSpec.makeMeasureSpec(
                        Config.getScreenWidthDeprecated(),
                        View.MeasureSpec.AT_MOST
                    )
                    // UNSPECIFIED with size 0 lets the root report its full content height, not a
                    // height limited by a parent.
                    val measureHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    // Measuring runs synchronously inside invoke, outside any layout pass, so
                    // measuredHeight can be read on the next line.
                    thisComponent.rootView.measure(measureWidth, measureHeight)
                    val thisHeight = thisComponent.rootView.measuredHeight
                    // resolveDimen turns the resource into a size for the comparison. For example,
                    // content measuring 820 against a resolved 300 is truncated, while content of
                    // 240 is left alone. Equal heights are also left alone because the test is
                    // strict.
                    if (thisHeight > thisComposite.resolveDimen(thisComposite.model.truncationHeightRes!!)) {
                        Timber.d("Content height exceeded maximum. Truncating...")
                        // The root is sized from the truncation resource through
                        // updateDimensionsRes. The image and button are shown only on this path,
                        // so this branch never shows them for content that fits.
                        thisComponent.rootView.updateDimensionsRes(thisComposite.model.truncationHeightRes)
                        thisComposite.image.model.show()
                        thisComposite.button.model.show()
                    }
                }
                // Both outcomes end here, so the caller receives Unit whether or not truncation
                // happened.
                Unit
            }
            18 -> ComponentUnimplementedBinding.bind((target as UnimplementedComponent).rootView)
            19 -> {
                (target as CallbackRunnable).run()
                // Index 19 runs the callback at once and yields Unit. Running it again needs
                // another invoke.
                Unit
            }
            // Builds a populator over the root of the prompt view's nested small builder complete
            // image binding. That binding must already exist on the target when invoke runs.
            20 -> ProgressButtonViewPopulator((target as SmallCompletePromptView).binding.smallBuilderCompleteImageView.root)
            21 -> ComponentExternalLinkAttachmentBinding.bind((target as ExternalLinkAttachmentDefaultComponent).rootView)
            22 -> ComponentExternalLinkSmallAttachmentBinding.bind((target as ExternalLinkAttachmentSmallComponent).rootView)
            23 -> ComponentAvatarDetailBinding.bind((target as AvatarDetailComponent).rootView)
            // Creates a new BadgeView from the composite root's context and wraps it in a
            // ViewComponent. The badge is not attached to any parent here, and each invoke makes
            // another one.
            24 -> {
                val rootView = (target as CalnoRexComposite).rootView
                ViewComponent(BadgeView(rootView.context))
            }
            25 -> ComponentFrameBinding.bind((target as FrameComponent).rootView)
            26 -> ComponentSplitContainerBinding.bind((target as HorizontalSplitContainerComponent).rootView)
            27 -> ComponentSplitContainerVerticalBinding.bind((target as VerticalSplitContainerComponent).rootView)
            // Index 28 is the last explicit case. Any other value, including negatives and
            // anything above 29, falls to the else branch, which expects an
            // InternalLinkAttachmentSmallComponent.
            28 -> ComponentInternalLinkAttachmentBinding.bind((target as InternalLinkAttachmentDefaultComponent).rootView)
            else -> ComponentInternalLinkSmallAttachmentBinding.bind((target as InternalLinkAttachmentSmallComponent).rootView)
        }
    }
}
