/*
 * Routes one callback argument to one of 29 numbered behaviours, chosen by caseIndex, with a
 * default for any other index, so a single Serializable class can serve as many small consumers.
 * Each case casts args to the type it expects (CommandError, Conversation, a fragment, a UI model,
 * a URL string or InviteRequestUpdateData) and then logs, shows an error, opens a screen or
 * navigates. Case 3 chains into case 5: it passes a new consumer with index 5 to the fragment
 * builder, and that consumer shows the finished fragment. caseIndex is the only state, so each
 * caller must pair an index with an argument of the matching type.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.App
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.user.InviteRequestUpdateData
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.feed.screens.MemberFeedFragment
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.feed.screens.SavedPostsFragment
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.subcomponent.title.PersonGutterModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand
import app.dispatch2.ActionSwitch
import dismissal.DismissCallback

import java.io.Serializable

import timber.log.Timber

// Shared callback whose behaviour is selected by caseIndex
class ChatResultConsumer(val caseIndex: Int) : MNConsumer<Any?>, Serializable {
    /**
     * Dispatches on caseIndex. If args is not of the type a case casts to, that cast throws
     * ClassCastException, and the Throws declaration exposes this to Java callers.
     */
    @Throws(Throwable::class)
    override fun acceptThrows(args: Any?) {
        when(caseIndex)
        {
            0 -> {
                val error = args as CommandError
                // Case 0 only logs the error and shows nothing to the user.
                Timber.e(error)
            }
            1 -> {
                val error = args as CommandError
            }
            2 -> {
                val conversation = args as Conversation
            }
            3 -> {
                val conversation = args as Conversation
                // The builder receives a fresh consumer with index 5, so the fragment it produces
                // comes back through case 5 and is shown there.
                PairConversationDetailFragment
                    .beginCreate(conversation, false, ChatResultConsumer(5))
            }
            4 -> {
                val error = args as CommandError
                DialogUtil.showError(error)
            }
            5 -> {
                val fragment = args as PairConversationDetailFragment
                // Case 17 does the same, so either index can receive a built
                // PairConversationDetailFragment.
                fragment.show()
            }
            6 -> {
                val error = args as CommandError
            }
            7 -> {
                val headerModel = args as PersonGutterModel
                // Only the person's id is read from the gutter model.
                sendNavigationCommand(
                        NavigateToProfile(headerModel.person.id))
            }
            8 -> {
                val url = args as String
                UrlUtil.handleUrl(url)
            }
            9 -> {
                val error = args as CommandError
                // The error dialog also receives ActionSwitch(23), which is another indexed
                // callback.
                DialogUtil.showError(error, ActionSwitch(23))
            }
            10 -> {
                val flexSpace = args as FlexSpace
                // Cases 10 and 14 behave the same way.
                AboutFlexSpaceFragment.create(flexSpace).show()
            }
            11 -> {
                val error = args as CommandError
            }
            12 -> {
                val error = args as CommandError
            }
            13 -> {
                val error = args as CommandError
                DialogUtil.showError(error)
            }
            14 -> {
                val flexSpace = args as FlexSpace
                AboutFlexSpaceFragment.create(flexSpace).show()
            }
            15 -> {
                val error = args as CommandError
            }
            16 -> {
                val error = args as CommandError
            }
            17 -> {
                val fragment = args as PairConversationDetailFragment
                fragment.show()
            }
            18 -> {
                val button = args as NavigationButtonModel
                // Cases 18 to 21 read nothing from the button model and only open a fixed
                // destination.
                FragmentNavigator.showFragment(SettingsRootFragment())
            }
            19 -> {
                val button = args as NavigationButtonModel
                PaymentController.launchPurchases(ActionSwitch(24))
            }
            20 -> {
                val button = args as NavigationButtonModel
                SavedPostsFragment.create().show()
            }
            21 -> {
                val button = args as NavigationButtonModel
                WebUiNavigator.inNetwork().settings().show()
            }
            22 -> {
                val error = args as CommandError
                // Case 22 reports the error as a toast, not a dialog.
                ToastUtil.showError(error)
            }
            23 -> {
                val error = args as CommandError
            }
            24 -> {
                val error = args as CommandError
                DialogUtil.showError(error)
            }
            25 -> {
                val error = args as CommandError
                // String concatenation prints "null" if the error has no message.
                Timber.e("Failed to delete comment: " + error.message)
                DialogUtil.showError(error)
            }
            26 -> {
                val error = args as CommandError
                // Cases 26 and 27 close the loading dialog before showing the error, and case 27
                // also logs the error at warning level.
                LoadingDialog.close()
                DialogUtil.showError(error)
            }
            27 -> {
                val error = args as CommandError
                LoadingDialog.close()
                Timber.w(error)
                DialogUtil.showError(error)
            }
            28 -> {
                val data: InviteRequestUpdateData = args as InviteRequestUpdateData
                // The paid host approval flag selects the branch. True shows a dialog that has to
                // be dismissed explicitly, and false is treated as fatal.
                if (data.isPaidHostApproval) {
                    val dialog = SmallDialog()
                    // The dismiss listener is attached to the dialog before the builder configures
                    // and shows it.
                    dialog.addOnDismissListener(DismissCallback(1))
                    SmallDialogBuilder(dialog).run {
                        // do not dismiss due to outside touching
                        withAutoDismissOnOutsideClick(false)
                        // set the text for title
                        withTitle(MNString.fromStringRes(
                            R.string.pending_host_approval_title,
                            InternalOnboarding.paymentInfo.bundle.name))
                        // The gutter holds a single action titled with the dismiss string.
                        withGutter(ActionWithTitle(R.string.dismiss))
                        //show dialog
                        show()
                    }

                } else {
                    // The logged message names InternalOnboarding through its simple class name.
                    var message = "${InternalOnboarding::class.simpleName}" +
                        " needs to provide a valid callback to respond to Pusher event for Host Approval."
                    Timber.e(
                        message

                    )
                    // The error is logged first and then the app-level terminal failure is
                    // started.
                    App.beginTerminalFailure()
                }
            }
            else -> {
                // Any index outside 0 to 28 logs the error and shows it in a dialog.
                val error = args as CommandError
                Timber.e(error)
                DialogUtil.showError(error)
            }
        }
    }
}
