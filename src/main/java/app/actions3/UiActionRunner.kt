/*
 * A serializable action that casts its stored object to the class chosen by the integer type and
 * runs one UI or state operation on it. Each branch stands alone, and only type 4 schedules itself
 * to run again. Type 15 is the largest: it builds the filter and sort checkbox groups for a feed
 * query screen and then closes the loading dialog. Type 16 runs a nested runner, and every value
 * outside 0 to 28 falls through to the internal approval handler.
 */
package app.actions3

import androidx.fragment.app.DialogFragment
import app.callbacks.dispatch.CallbackAction
import app.tabs.TabPagerAdapter
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.component.fancyspinner.FancySpinnerModel
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.data.constants.LegacyTextStyle
import com.syrino.android.data.models.User
import com.syrino.android.databinding.ViewImageDialogBinding
import com.syrino.android.extensions.gone
import com.syrino.android.features.chat.fragments.ConversationCallback
import com.syrino.android.features.chat.fragments.ConversationMemberFragment
import com.syrino.android.features.content.shared.ComposerBarModel
import com.syrino.android.features.feed.cards.prompt.advertisement.AdvertisementPromptComponent
import com.syrino.android.features.feed.cards.prompt.profile.ProfilePromptSetContainerComponent
import com.syrino.android.features.feed.screens.CommentAdapter
import com.syrino.android.features.feed.screens.FeedQueryFragment
import com.syrino.android.features.feed.screens.FilterToggleHandler
import com.syrino.android.features.feed.screens.PostRunnable
import com.syrino.android.features.live.models.LiveAttendeeAvatar
import com.syrino.android.features.live.models.MicrophoneMeter
import com.syrino.android.features.live.views.fragments.InviteSpeakerFragment
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalAlertPendingApprovalOnlyFragmentModel
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalPrivateScreeningQuestionsFragmentModel
import com.syrino.android.features.onboarding.internal.ConsumerDispatcher
import com.syrino.android.features.onboarding.internal.models.BaseInternalOnboardingFragmentModel
import com.syrino.android.features.onboarding.internal.models.constants.InternalOnboardingStrategy
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragment
import com.syrino.android.features.onboarding.internal.screens.InternalNonpaidPlanBuyFragmentModel
import com.syrino.android.features.onboarding.internal.screens.InternalPlanSelectionFragment
import com.syrino.android.features.onboarding.internal.screens.user.questions.InternalAlertPendingApprovalOnlyFragmentModel
import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.features.welcomechecklist.components.WelcomeDetailComponent
import com.syrino.android.features.welcomechecklist.components.WelcomeDetailModel
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemModel
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.presenters.permission.DevicePermissionHandler
import com.syrino.android.ui.components.AvatarBarModel
import com.syrino.android.ui.components.CheckBoxComponent
import com.syrino.android.ui.components.CheckBoxModel
import com.syrino.android.ui.components.CheckboxGroup
import com.syrino.android.ui.components.DividerComponent
import com.syrino.android.ui.components.LegacyTextComponent
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.dialogs.DialogRunnable
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedParentFragment
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand
import app.ui.lambda.TabFilterClickListener
import timber.log.Timber
import java.io.Serializable
import kotlin.math.log10

/**
 * Action that runs one of several UI operations on [obj], chosen by [type].
 */
class UiActionRunner(
    val obj: Any,
    val type: Int
): MNAction, Serializable {
    /**
     * No branch checks the class of obj before casting it. The caller must pair each type with an
     * object of the matching class, or the cast throws ClassCastException.
     */
    override fun runThrows() {
        when (type) {
            0 -> {
                // Passes the model to the static handleAction rather than calling a method on the
                // instance.
                ExternalAlertPendingApprovalOnlyFragmentModel.handleAction(obj as ExternalAlertPendingApprovalOnlyFragmentModel)
            }
            1 -> {
                (obj as ExternalPrivateScreeningQuestionsFragmentModel).let {
                    // The refresh runs first, so submit enablement is recomputed only after the
                    // model has been refreshed.
                    it.refresh()
                    it.updateSubmitEnabled()
                }
            }
            2 -> {
                (obj as WebFragment).isClosing = true
                FragmentNavigator.handleBackPressed()
            }
            3 -> {
                ((obj as WelcomeDetailComponent).model as WelcomeDetailModel).toggleGone(true)
                User.current().shouldShowWelcomeChecklistDetail = false
            }
            4 -> {
                (obj as MicrophoneMeter).run {
                    // Returning here skips the reschedule below, so polling stops as soon as the
                    // microphone is no longer live.
                    if (!isMicrophoneLive) return

                    // A null recorder or amplitude emits nothing, but the action is still
                    // rescheduled.
                    recorder?.maxAmplitude?.toDouble()?.let {
                        // The guard keeps log10 away from zero, where it would give negative
                        // infinity. For example, an amplitude of 1000 gives log10 = 3 and emits
                        // 60, while 32767 emits about 90.3.
                        if (it > 0) {
                            audioSignal.accept(log10(it) * 20)
                        }
                    }

                    // Poll the amplitude again while the microphone stays live
                    AppUtil.runAfterDelay(200, this@UiActionRunner)
                }
            }
            // Hands the component itself and true to the item's updateProgress method.
            5 -> {
                (obj as ChecklistItemComponent).run {
                    (model as ChecklistItemModel).item.updateProgress(this, true)
                }
            }
            // Turns on scroll interception in the feed host that owns this prompt.
            6 -> {
                (obj as AdvertisementPromptComponent).model.feedHost.toggleHostScrollIntercept(true)
            }
            // Type 9 starts the same membership-status strategy, but on the plan-buy model.
            7 -> {
                (obj as BaseInternalOnboardingFragmentModel).beginStrategy(InternalOnboardingStrategy.MEMBERSHIP_STATUS)
            }
            8 -> {
                (obj as InternalNonpaidPlanBuyFragment).let {
                    (it.spinnerComponent.model as FancySpinnerModel).transition()
                }
            }
            9 -> {
                (obj as InternalNonpaidPlanBuyFragmentModel).beginStrategy(InternalOnboardingStrategy.MEMBERSHIP_STATUS)
            }
            // Turns on touch interception for the body of the plan selection screen.
            10 -> {
                (obj as InternalPlanSelectionFragment).toggleBodyTouchIntercept(true)
            }
            11 -> {
                (obj as LegacyBaseTabbedParentFragment).let {
                    // The adapter is stored on the fragment first, because setAdapter below reads
                    // it back from that field.
                    it.tabAdapter = TabPagerAdapter(it)
                    val noSwipeTabPager = it.binding.noSwipeTabPager
                    noSwipeTabPager.setAdapter(it.tabAdapter)
                    noSwipeTabPager.setOffscreenPageLimit(0)

                    val tabBadge = it.binding.basicFilterBadge
                    // Titles the badge from the first tab entry. first() throws
                    // NoSuchElementException if the fragment has no tab entries.
                    tabBadge.setBadgeModel(
                        BadgeModel.createBasicUnifiedFilter(MNString.fromString(it.tabEntries.first().title))
                    )
                    tabBadge.setOnClickListener(TabFilterClickListener(it, tabBadge, 4))

                    // onPopulateParent runs before hasPopulated is set, so the flag still reads
                    // false during that call.
                    it.onPopulateParent()
                    it.hasPopulated = true
                }
            }
            // Shows the presence bar by toggling its avatar bar model to visible.
            12 -> (obj as ConversationMemberFragment).presenceBar.run { (model as AvatarBarModel).toggleGone(false) }
            // Types 13 and 14 pass their callback to MNCallback.safeInvoke instead of calling it
            // directly.
            13 -> MNCallback.safeInvoke(obj as CallbackAction)
            14 -> MNCallback.safeInvoke(obj as ConversationCallback)
            15 -> (obj as FeedQueryFragment).run {
                // Both filters and sorts must exist. If either is missing, the loading dialog
                // closes, a generic error is shown, and nothing is built.
                if (!feedSource.feedFeature.hasFeedFilters() || !feedSource.feedFeature.hasFeedSorts()) {
                    Timber.d("Filter and/or sort came back empty from the server")
                    LoadingDialog.close()
                    DialogUtil.showError(R.string.generic_request_error)
                    // This returns only from the run block, which also ends the when and
                    // runThrows.
                    return@run
                }

                // The checkbox model is synchronized with the source first, so hasFilter and
                // isSort below read its current selections.
                checkboxModel.synchronize(feedSource)

                // Only a Network source gets the extra explanatory text and a 20dp spacer above
                // the filters.
                if (feedSource is Network) {
                    networkRestrictionInfo.addChild(
                        LegacyTextComponent.create(
                            R.string.a_page_in_one_network,
                            LegacyTextStyle.TEXT_STYLE_3_GREY_4_REGULAR,
                            null,
                            1
                        )
                    )
                    networkRestrictionInfo.addChild(DividerComponent.spaceDivider20dp())
                }

                // Load the filters
                val filterComponents = mutableListOf<BaseComponent<CheckBoxComponent, CheckBoxModel>>()
                networkRestrictionInfo.addChild(
                    LegacyTextComponent.create(
                        R.string.filter_by_text,
                        LegacyTextStyle.SUBTEXT_GREY_1
                    )
                )
                networkRestrictionInfo.addChild(DividerComponent.spaceDivider10dp())
                // Each filter gets one checkbox, tagged with the filter itself and pre-checked
                // when checkboxModel already holds that filter's id.
                feedSource.feedFeature.feedFilters.forEach {
                    val checkbox: BaseComponent<CheckBoxComponent, CheckBoxModel> = CheckBoxComponent(CheckBoxModel())
                    checkbox.model.setText(it.name)
                        .toggleChecked(checkboxModel.hasFilter(it.id))
                        .setDataTag(it)
                        .setStyle(0)
                    // A network uses its own color style. Any other source also becomes the
                    // checkbox's theme context and uses the space style.
                    if (feedSource is Network) {
                        checkbox.model.setColorStyle(CheckBoxModel.ColorStyle.NETWORK)
                    } else {
                        checkbox.model.setThemeContext(feedSource)
                            .setColorStyle(CheckBoxModel.ColorStyle.SPACE)
                    }
                    // Each checkbox is added to the group list and to the container in the same
                    // loop step. This keeps a checkbox's index in the group equal to its position
                    // on screen.
                    filterComponents.add(checkbox)
                    networkRestrictionInfo.addChild(checkbox)
                }

                // The filter group uses selection mode 1 and handler type 1. The sort group below
                // uses mode 0 and handler type 2.
                filterCbGroup = CheckboxGroup(filterComponents)
                    .setSelectionMode(1)
                    .setToggleHandler(FilterToggleHandler(this, 1))

                // Load the sorts
                sortingInfo.addChild(
                    LegacyTextComponent.create(
                        R.string.sort_by_text,
                        LegacyTextStyle.SUBTEXT_GREY_1
                    )
                )
                sortingInfo.addChild(DividerComponent.spaceDivider10dp())

                val sortingComponents = mutableListOf<BaseComponent<CheckBoxComponent, CheckBoxModel>>()

                // The index defaults to 0, so the first sort is checked when none matches. If
                // several match, the last one wins: sorts A, B, C with isSort true for B give
                // index 1.
                var checkedIndex = 0
                feedSource.feedFeature.feedSorts.forEachIndexed { index, feedQuerySort ->
                    val checkbox: BaseComponent<CheckBoxComponent, CheckBoxModel> = CheckBoxComponent(CheckBoxModel())
                    checkbox.model.setText(feedQuerySort.name)
                        .setDataTag(feedQuerySort)
                        .setStyle(1)
                    if (feedSource is Network) {
                        checkbox.model.setColorStyle(CheckBoxModel.ColorStyle.NETWORK)
                    } else {
                        checkbox.model.setThemeContext(feedSource)
                            .setColorStyle(CheckBoxModel.ColorStyle.SPACE)
                    }
                    sortingInfo.addChild(checkbox)
                    sortingComponents.add(checkbox)
                    if (checkboxModel.isSort(feedQuerySort.id)) {
                        checkedIndex = index
                    }
                }

                // toggleIndex is applied before the toggle handler is attached to the sort group.
                sortingCbGroup = CheckboxGroup(sortingComponents)
                    .setSelectionMode(0)
                    .toggleIndex(checkedIndex)
                    .setToggleHandler(FilterToggleHandler(this, 2))

                // Runs after both groups are assigned. The loading dialog closes last, once the
                // whole panel is built.
                onFeedSourcePrepared()

                LoadingDialog.close()
            }
            16 -> {
                // Logs a message, then runs the nested runner, which dispatches on its own type.
                Timber.d("Space Refreshed")
                (obj as UiActionRunner).run()
            }
            // Marks the composer bar model as idle.
            17 -> (obj as ComposerBarModel).markIdle()
            18 -> (obj as CommentAdapter).run {
                Timber.d("Comment Deleted")
                // Rebinds every row, because no single changed position is given here.
                notifyDataSetChanged()
            }
            // Types 19 and 20 simply run the stored runnable.
            19 -> (obj as PostRunnable).run()
            20 -> (obj as DialogRunnable).run()
            21 -> (obj as ViewImageDialogBinding).run {
                // Hides the image dialog's loading spinner.
                spinner.gone()
            }
            // Type 24 does the same on the participants fragment: it toggles the header's
            // secondary right item and hides the search bar.
            22 -> (obj as InviteSpeakerFragment).run {
                headerBar.model.toggleSecondaryRightVisible()
                (searchBar.model as SearchBarModel).gone()
            }
            // Navigates to the profile whose id belongs to the attendee's person.
            23 -> sendNavigationCommand(
                NavigateToProfile((obj as LiveAttendeeAvatar).person.id)
            )
            24 -> (obj as LiveSpaceParticipantsFragment).run {
                headerBar.model.toggleSecondaryRightVisible()
                (searchBar.model as SearchBarModel).gone()
            }
            // Shows obj as a dialog through the navigator.
            25 -> FragmentNavigator.showDialog(obj as DialogFragment)
            // Turns on the feed host's scroll interception, as type 6 does for the advertisement
            // prompt.
            26 -> {
                (obj as ProfilePromptSetContainerComponent).model.feedHost.toggleHostScrollIntercept(true)
            }
            27 -> {
                (obj as MainFragment).let {
                    // Re-renders the bottom navigation bar of the main fragment.
                    it.bottomNavBarModel().rerenderView()
                }
            }
            // This branch ignores obj. It requests the camera permission through a
            // ConsumerDispatcher built with type 27.
            28 -> DevicePermissionHandler.handlePermission(
                ConsumerDispatcher(27),
                DevicePermissionHandler.Permission.CAMERA
            )
            else -> {
                // Every type not listed above, including negative values, ends here, so obj must
                // then be the internal approval model.
                InternalAlertPendingApprovalOnlyFragmentModel.handleAction(obj as InternalAlertPendingApprovalOnlyFragmentModel)
            }
        }
    }
}
