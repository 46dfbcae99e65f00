/*
 * Maps an integer code to one UI side effect, which runs when runThrows is called. The class is
 * Serializable, so an action can be stored as its code and rebuilt later. Each branch calls
 * app-wide singletons such as the navigator, dialogs, the deep link manager, analytics and the
 * browser launcher, and the class keeps no state beyond the code. Code 28 builds a dialog whose
 * two choices are new IndexedAction instances with codes 26 and 27, so picking one runs this
 * dispatch again. Codes with no branch fall through to else and do nothing.
 */
package app.dispatch5

import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.analytics.ShareAnalyticsEventModel
import com.syrino.android.app.analytics.ShareEvent
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.utils.IntercomUtil
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.utils.sendNavigationCommand

import java.io.Serializable

import timber.log.Timber

/**
 * Runs one of a fixed set of UI actions, selected by [code].
 * Several codes do nothing.
 */
class IndexedAction(val code: Int) : MNAction, Serializable
{
	override fun runThrows()
	{
		// Several codes reach the same call: 3 and 8 both go back through FragmentNavigator, 7 and
		// 19 both dismiss the full-screen dialog, and 11, 12, 15 and 21 all send
		// NavigateToProfile.
		when (code)
		{
			0 ->
			{
				MBApplication.mainActivity.onBackPressed()
			}
			1 ->
			{
				Timber.d("Default Success Handler Invoked")
			}
			2 ->
			{
				// The pending context is read once into a local, so the null check and the call
				// see the same value; with nothing pending, this code does nothing.
				val context = DeepLinkManager.pendingContext
				if (context != null)
				{
					DeepLinkManager.process(context)
				}
			}
			3 ->
			{
				FragmentNavigator.handleBackPressed()
			}
			4 ->
			{
				LoadingDialog.close()
			}
			5 ->
			{
				Timber.d("Session Resolution Started")
			}
			6 ->
			{
			}
			7 ->
			{
				FullScreenContainerDialog.forceDismissIfShowing()
			}
			8 ->
			{
				FragmentNavigator.handleBackPressed()
			}
			9 ->
			{
			}
			10 ->
			{
				FragmentNavigator.popToProfileFragment()
			}
			11 ->
			{
				sendNavigationCommand(NavigateToProfile())
			}
			12 ->
			{
				sendNavigationCommand(NavigateToProfile())
			}
			13 ->
			{
				// The current network id is read here for the constructor, as a string, and again
				// below for owningSpaceId, so both fields describe the same network unless it
				// changes between the two reads.
				val model = ShareAnalyticsEventModel(ShareEvent.MEMBERS_EXPLORE_EMPTY_SPACE_INVITE_LINK, null, null, ObjectType.SHARE, null, ObjectType.SPACE, Network.current().id.toString())
				model.analyticsChannel = "referral link"
				model.owningSpaceId = Network.current().id
				model.logEvent()
			}
			14 ->
			{
				ProfileEditFragment.create(ProfileEditScrollTarget.LocationPicker).show()
			}
			15 ->
			{
				sendNavigationCommand(NavigateToProfile())
			}
			16 ->
			{
				UrlUtil.handleUrl(AppConfig.helpPageLink)
			}
			17 ->
			{
				// The messaging client is presented before the loading dialog is closed.
				IntercomUtil.client.present()
				LoadingDialog.close()
			}
			18 ->
			{
				// Opens the store page for this fixed package id.
				AppUtil.launchPlayStorePage("us.zoom.videomeetings")
			}
			19 ->
			{
				FullScreenContainerDialog.forceDismissIfShowing()
			}
			20 ->
			{
				ProfileEditFragment.create(ProfileEditScrollTarget.CustomField(Network.current().primaryCustomField.id)).show()
			}
			21 ->
			{
				sendNavigationCommand(NavigateToProfile())
			}
			22 ->
			{
				ProfileEditFragment.create(ProfileEditScrollTarget.CustomField(Network.current().primaryCustomField.id)).show()
			}
			23 ->
			{
			}
			24 ->
			{
			}
			25 ->
			{
			}
			26 ->
			{
				// The boolean picks between the two calendar sync links: code 26 passes true and
				// code 27 passes false.
				AppUtil.launchBrowser(AppConfig.getSyncCalendarLinkForUser(true))
			}
			27 ->
			{
				AppUtil.launchBrowser(AppConfig.getSyncCalendarLinkForUser(false))
			}
			28 ->
			{
				val builder = SmallDialogBuilder()
				// Each choice wraps a new IndexedAction, so tapping it runs runThrows again with
				// code 26 or 27.
				builder.addAction(ActionWithTitle(com.syrino.android.R.string.event_detail_choice_sync_calendar_everything, IndexedAction(26)))
				builder.addAction(ActionWithTitle(com.syrino.android.R.string.event_detail_choice_sync_calendar_rsvpd, IndexedAction(27)))
				builder.show()
			}
			else ->
			{
			}
		}
	}
}
