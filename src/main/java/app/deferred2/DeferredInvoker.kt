/*
 * Produces one deferred result for an owner object: the integer ownerType picks a branch, casts
 * owner to the type that branch expects, and returns a view binding, a built component, an
 * analytics model, a stored argument or the outcome of a side effect such as dismissing a dialog
 * or refreshing a fragment. The invoker keeps no state of its own, so each call repeats the work
 * and reads the owner's current values at that moment. Callers get Any? back and must cast it to
 * the type their branch yields.
 */
package app.deferred2

import android.widget.ImageView
import actions.ActionDispatcher
import callbacks.ModelCallback
import com.syrino.android.R
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.analytics.ViewScreenAnalyticsEventModel
import com.syrino.android.app.analytics.ViewScreenEvent
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.component.spinner.SpinnerComponent
import com.syrino.android.app.component.viewpager.TabLayoutComponent
import com.syrino.android.app.component.viewpager.ViewPagerComponent
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.NonOwnableSpace
import com.syrino.android.app.utils.IntercomUtil
import com.syrino.android.databinding.ComponentCancelProgressBinding
import com.syrino.android.databinding.ComponentGlobalLiveGalleryBinding
import com.syrino.android.databinding.ComponentGlobalLiveItemBinding
import com.syrino.android.databinding.ComponentInternalOnboardingFooterBinding
import com.syrino.android.databinding.ComponentInternalOnboardingHeaderBinding
import com.syrino.android.databinding.ComponentLiveBroadcastLoadingBinding
import com.syrino.android.databinding.ComponentMembershipStatusAtAGlanceBinding
import com.syrino.android.databinding.ComponentPostChecklistBinding
import com.syrino.android.databinding.ComponentSpinnerBinding
import com.syrino.android.databinding.ComponentStoryBinding
import com.syrino.android.databinding.ComponentSuggestionChecklistBinding
import com.syrino.android.databinding.ComponentTabLayoutBinding
import com.syrino.android.databinding.ComponentViewPagerBinding
import com.syrino.android.databinding.ComponentWelcomeDetailBinding
import com.syrino.android.databinding.ComponentWelcomeProgressBinding
import com.syrino.android.databinding.CompositeContainerBinding
import com.syrino.android.extensions.ColorPainter
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.extensions.layoutInflater
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.chat.fragments.LegacyBaseConversationDetailFragment
import com.syrino.android.features.feed.cards.post.StoryComponent
import com.syrino.android.features.feed.screens.ContextualFeedFragment
import com.syrino.android.features.feed.screens.MemberFeedFragment
import com.syrino.android.features.live.components.GlobalLiveGalleryComponent
import com.syrino.android.features.live.components.GlobalLiveItemComponent
import com.syrino.android.features.live.components.LiveBroadcastLoadingComponent
import com.syrino.android.features.live.components.LiveBroadcastMediaSetupComposite
import com.syrino.android.features.live.components.PermissionsRequestComposite
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalScreeningQuestionsFragmentModel
import com.syrino.android.features.onboarding.internal.component.CancelProgressComponent
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterComponent
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingHeaderComponent
import com.syrino.android.features.onboarding.internal.component.MembershipStatusAtAGlanceComponent
import com.syrino.android.features.welcomechecklist.components.WelcomeDetailComponent
import com.syrino.android.features.welcomechecklist.components.WelcomeProgressComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.PostChecklistComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.SuggestionChecklistComponent
import com.syrino.android.features.welcomechecklist.views.dialogs.WelcomeChecklistCompleteDialog
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistCompleteFragment
import com.syrino.android.presenters.utils.RxUtil
import com.syrino.android.ui.adapters.GenericListAdapter
import com.syrino.android.ui.components.NavigationButtonComponent
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.components.headers.DynamicTitleHeaderComponent
import com.syrino.android.ui.components.headers.DynamicTitleHeaderModel
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent
import com.syrino.android.ui.compose.components.textfield.TextFieldModel
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.fragments.BaseAboutFragment
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedChildListFragment
import com.syrino.android.ui.views.IconView
import timber.log.Timber

/**
 * Shared deferred factory/action; [ownerType] selects which work is done for [owner].
 */
class DeferredInvoker(
    val owner: Any?,
    val ownerType: Int,
) : () -> Any? {
    /**
     * Every branch casts owner without a check, so an owner of the wrong type, or a null owner,
     * fails with an exception rather than falling through to another branch. Any ownerType outside
     * 0 to 28, negative values included, reaches the final else branch.
     */
    override fun invoke(): Any? = when (ownerType) {
        // The view-binding branches (0 to 3, 6, 7, 9, 10 and 12 to 18) bind the component's
        // existing rootView instead of inflating a new layout, so that view must already hold the
        // layout the binding class expects.
        0 -> ComponentSpinnerBinding.bind((owner as SpinnerComponent).rootView)
        1 -> ComponentGlobalLiveGalleryBinding.bind((owner as GlobalLiveGalleryComponent).rootView)
        2 -> ComponentGlobalLiveItemBinding.bind((owner as GlobalLiveItemComponent).rootView)
        3 -> ComponentLiveBroadcastLoadingBinding
            .bind((owner as LiveBroadcastLoadingComponent).rootView)
        // A new IconView is created in the composite's context, tinted with the success icon color
        // chosen for dark or light mode, given the selected-avatar drawable and set to size 24. It
        // is then returned wrapped in a ViewComponent.
        4 -> ViewComponent(IconView((owner as LiveBroadcastMediaSetupComposite).rootView.context)).apply {
            ColorPainter.paintColor(wrappedView as ImageView, ifDarkLight(MNColor.iconSuccessColorDark, MNColor.iconSuccessColor))
            (wrappedView as IconView).setImageResource(R.drawable.f_avatar_selected)
            (wrappedView as IconView).setIconSize(24)
        }
        // Returns the inflater of the composite's rootView and does not inflate anything itself.
        5 -> (owner as PermissionsRequestComposite).rootView.layoutInflater
        6 -> ComponentTabLayoutBinding.bind((owner as TabLayoutComponent).rootView)
        7 -> ComponentViewPagerBinding.bind((owner as ViewPagerComponent).rootView)
        // Maps the screening strategy to an analytics screen event. For example, QUESTIONS_GATE
        // gives PAID_SCREENING_QUESTIONS, which is wrapped in a model with the MEMBER_FUNNEL
        // object type.
        8 -> (owner as ExternalScreeningQuestionsFragmentModel).strategyType.let { strategy ->
            when (strategy) {
                BelroVoStrategy.PAID_QUESTIONS_AND_APPROVAL -> ViewScreenEvent.PAID_SCREENING_QUESTIONS_WITH_APPROVAL
                BelroVoStrategy.PRIVATE_QUESTIONS_AND_APPROVAL -> ViewScreenEvent.PRIVATE_SCREENING_QUESTIONS
                BelroVoStrategy.QUESTIONS_GATE -> ViewScreenEvent.PAID_SCREENING_QUESTIONS
                else -> null
            }
        }?.let { ViewScreenAnalyticsEventModel(it, ObjectType.MEMBER_FUNNEL) }
            ?: run {
                // Any strategy outside the three listed is logged as an error, and the branch
                // returns null instead of throwing, so callers must handle a null event model.
                Timber.e("Unexpected strategy when determining ViewScreenEvent for analytics.")
                null
            }
        9 -> ComponentWelcomeDetailBinding.bind((owner as WelcomeDetailComponent).rootView)
        10 -> ComponentWelcomeProgressBinding.bind((owner as WelcomeProgressComponent).rootView)
        // Reads the field's text as it is at the time of the call, not when the invoker was built.
        11 -> (owner as TextFieldModel).inputText.value.text
        12 -> ComponentStoryBinding.bind((owner as StoryComponent).rootView)
        13 -> ComponentPostChecklistBinding.bind((owner as PostChecklistComponent).rootView)
        14 -> ComponentSuggestionChecklistBinding.bind((owner as SuggestionChecklistComponent).rootView)
        15 -> ComponentCancelProgressBinding.bind((owner as CancelProgressComponent).rootView)
        16 -> ComponentInternalOnboardingFooterBinding.bind((owner as InternalOnboardingFooterComponent).rootView)
        17 -> ComponentInternalOnboardingHeaderBinding.bind((owner as InternalOnboardingHeaderComponent).rootView)
        18 -> ComponentMembershipStatusAtAGlanceBinding.bind((owner as MembershipStatusAtAGlanceComponent).rootView)
        // The dialog's onDismiss callback runs before dismiss() is called, so the callback
        // executes while the dialog is still open.
        19 -> (owner as SmallDialog).run {
            onDismiss.invoke()
            dismiss()
        }
        // Only closes the callback's dialog and returns no useful value.
        20 -> (owner as ModelCallback).dialog.dismiss()
        // Returns the action stored under the "dismiss" argument, or an empty action when it is
        // absent. A stored value that is not an MNAction makes the cast fail.
        21 -> (owner as WelcomeChecklistCompleteDialog).getArgumentSafe("dismiss", RxUtil.getEmptyAction()) as MNAction
        // Same lookup as the dialog branch above, but reads the argument from the fragment.
        22 -> (owner as WelcomeChecklistCompleteFragment).getArgumentSafe("dismiss", RxUtil.getEmptyAction()) as MNAction
        // The fragment is passed as both constructor arguments of the list adapter.
        23 -> (owner as LegacyBaseTabbedChildListFragment).run { GenericListAdapter(this@run, this@run) }
        // Shows the member list filtered by the search bar's current term. This requires the
        // search bar's model to be a SearchBarModel.
        24 -> (owner as ConversationListFragment).run {
            showMemberList((searchBarComponent.model as SearchBarModel).searchTerm)
        }
        // Triggers a refresh of the conversation detail fragment as a side effect.
        25 -> (owner as LegacyBaseConversationDetailFragment).refresh()
        // Returns the secondary space argument, falling back to NonOwnableSpace.EMPTY when none
        // was supplied.
        26 -> (owner as ContextualFeedFragment).getArgumentSafe(
            "secondary_space",
            NonOwnableSpace.EMPTY
        ) as NonOwnableSpace
        // Builds a profile navigation button. Its title is resolved against the fragment, and a
        // click is routed through ActionDispatcher with type 5 and the looked-up action.
        27 -> {
            val fragment = owner as MemberFeedFragment
            val action = IntercomUtil.getSupportActionAndTitle(fragment)
            val component = NavigationButtonComponent.forProfile(action.title.get(fragment), onClick = ActionDispatcher(5, action))
            (component.model as NavigationButtonModel).setIndicatorCount(IntercomUtil.getClient().getUnreadConversationCount())
            component
        }

        // Accepts any BaseCompositeComponent regardless of its type arguments, and binds its root
        // to the shared composite container layout.
        28 -> CompositeContainerBinding.bind((owner as BaseCompositeComponent<*, *>).rootView)
        else -> DynamicTitleHeaderComponent(DynamicTitleHeaderModel.newInstance(owner as BaseAboutFragment))
            .setCornerStyle(1).setBackgroundStyle(DynamicTitleHeaderComponent.BackgroundStyle.WHITE)
    }
}
