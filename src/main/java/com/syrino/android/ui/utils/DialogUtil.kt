package com.syrino.android.ui.utils

import com.syrino.android.R
import app.navigation.actions.ResultHandler
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.models.EventCard
import app.consumers.FilteredCalendarAction
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.models.Tag
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.data.models.Person
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.webui.JSConfirmDialogData
import com.syrino.android.data.json.webui.JSMenuItemData
import com.syrino.android.data.json.webui.JSMultiItemMenuData
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import android.app.Activity
import android.content.Intent
import com.syrino.android.contexts.MBApplication
import com.syrino.android.ui.dialogs.SmallDialog
import feed.menu.FileChooserCallback
import feed.menu.PostCardMenuAction
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's standard dialogs: errors and information, each with an OK button unless it is given
 * its own actions. A dismiss action runs however the dialog is closed.
 */
object DialogUtil {

    /** Shows [error]'s message (a generic one when it has none). */
    @JvmStatic
    @JvmOverloads
    fun showError(error: Throwable?, onDismiss: MNAction? = null) {
        showError(errorMessage(error), onDismiss)
    }

    @JvmStatic
    @JvmOverloads
    fun showError(messageRes: Int, onDismiss: MNAction? = null) {
        showError(MNString.fromStringRes(messageRes), onDismiss)
    }

    /**
     * Shows [messageRes]. With actions, they are the dialog's two buttons (negative first);
     * without, a single OK closes it.
     */
    @JvmStatic
    @JvmOverloads
    fun showInfo(messageRes: Int, positiveAction: ActionWithTitle? = null, negativeAction: ActionWithTitle? = null) {
        val builder = SmallDialogBuilder().withSubtitle(messageRes)
        when {
            positiveAction != null && negativeAction != null -> builder.withGutters(negativeAction, positiveAction)
            else -> builder.withGutter(positiveAction ?: negativeAction ?: ActionWithTitle(R.string.ui_ok))
        }
        builder.show()
    }

    /** Tells a visitor who followed the app's download link that the app is already installed. */
    @JvmStatic
    fun showAppAlreadyDownloadedDialog() = showInfo(R.string.router_app_already_downloaded)

    /**
     * Hides [card]'s post from the user's feeds for [type] (BlacklistTypes); once done, [onHidden]
     * gets [consumer]. What the callers' confirmation asked is already answered.
     */
    @JvmStatic
    fun showBlacklist(card: PostCard, type: String, onHidden: MNConsumer<MNConsumer<Any?>?>?, consumer: MNConsumer<Any?>?) {
        LoadingDialog.showDark()
        NetworkPresenter.blacklistPost(FragmentNavigator.getSubscriptionHandler(), card.postId, type,
            MNAction { MNCallback.safeInvoke(onHidden, consumer) }, ResultHandler(21))
    }

    /** A post card's menu (PostCardMenuAction 1 to 6; an event's calendar, FilteredCalendarAction); [consumer] hears the result. */
    fun showPostMoreMenu(card: PostCard, consumer: MNConsumer<Any?>) {
        val builder = SmallDialogBuilder()
        if (card is EventCard) builder.addAction(ActionWithTitle(R.string.view_calendar, FilteredCalendarAction(card, consumer)))
        listOf(R.string.feed_bookmark, R.string.mute, R.string.delete_capitalized, R.string.content_option_report, R.string.action_block, R.string.hide)
            .forEachIndexed { i, title -> if (i != 2 || card.canCurrentUserEdit) builder.addAction(ActionWithTitle(title, PostCardMenuAction(AtomicInteger(), card, consumer, i + 1))) }
        builder.show()
    }

    /**
     * Asks whether a change to a recurring event is about this instance ([onSingle]) or all of
     * them ([onAll]). What [kind] and [flag] tell is not known from the one caller (3, false).
     */
    @JvmStatic
    fun showSingleVsAllInstanceDialog(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean,
                                      onSingle: MNAction?, onAll: MNAction?) {
        SmallDialogBuilder().withTitle(R.string.recurring_event_title)
            .addAction(ActionWithTitle(R.string.recurring_event_single, onSingle))
            .addAction(ActionWithTitle(R.string.recurring_event_all, onAll))
            .show()
    }

    /** Offers to join the space that owns what the user tried to reach; once joined, [onJoined] runs. */
    @JvmStatic
    fun showJoinOwningSpaceDialog(tag: Tag, onJoined: MNAction?) = showJoinOwningSpaceDialog(tag.id, tag.name, onJoined)

    @JvmStatic
    fun showJoinOwningSpaceDialog(space: OwnableSpace, onJoined: MNAction?) = showJoinOwningSpaceDialog(space.id, space.name, onJoined)

    private fun showJoinOwningSpaceDialog(spaceId: Long, name: String, onJoined: MNAction?) {
        SmallDialogBuilder().withTitle(MNString.fromStringRes(R.string.join_space_title, name))
            .withGutters(ActionWithTitle(R.string.action_cancel), ActionWithTitle(R.string.join, MNAction {
                LoadingDialog.showDark()
                NetworkPresenter.joinSpace(FragmentNavigator.getSubscriptionHandler(), spaceId, MNAction {
                    LoadingDialog.close()
                    MNCallback.safeInvoke(onJoined)
                }, ResultHandler(21))
            }))
            .show()
    }

    internal fun errorMessage(error: Throwable?): MNString =
        error?.message?.takeIf { it.isNotBlank() }?.let { MNString.fromString(it) }
            ?: MNString.fromStringRes(R.string.ui_error_generic)

    internal fun showError(message: MNString, onDismiss: MNAction?) {
        val dialog = SmallDialogBuilder()
            .withTitle(R.string.ui_error_title)
            .withSubtitle(message)
            .withGutter(ActionWithTitle(R.string.ui_ok))
            .build()
        onDismiss?.let { dialog.addOnDismissListener(it) }
        dialog.show()
    }

    private const val REQUEST_FILE_CHOOSER = 4601

    private var fileChooserCallback: FileChooserCallback? = null

    /** Lets the user pick files of [mimeTypes] with the system's chooser, over [dialog]; [callback] gets them (none when cancelled). */
    @JvmStatic
    fun showFileChooser(dialog: SmallDialog, mimeTypes: Array<String>, callback: FileChooserCallback) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startForFiles(dialog, Intent.createChooser(intent, null), callback)
    }

    /** Starts [intent] (a chooser, the camera...) over [dialog]; [callback] gets the files it answers with. */
    internal fun startForFiles(dialog: SmallDialog, intent: Intent, callback: FileChooserCallback) {
        fileChooserCallback = callback
        @Suppress("DEPRECATION")
        (dialog.activity ?: MBApplication.getMainActivity()).startActivityForResult(intent, REQUEST_FILE_CHOOSER)
    }

    /** The chooser's answer: MainActivity hands on every activity result. */
    internal fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_FILE_CHOOSER) return
        val callback = fileChooserCallback ?: return
        fileChooserCallback = null
        val clip = data?.clipData
        val uris = when {
            resultCode != Activity.RESULT_OK || data == null -> emptyList()
            clip != null -> (0 until clip.itemCount).map { clip.getItemAt(it).uri }
            else -> listOfNotNull(data.data)
        }
        callback.onFilesChosen(uris)
    }

    /**
     * The error of attaching a file to a draft, shown as any other error. What [flag] tells is not
     * known from its one caller (ResultHandler, which passes true).
     */
    @JvmStatic
    fun showBoostContextualError(error: CommandError, @Suppress("UNUSED_PARAMETER") flag: Boolean) = showError(error)

    /** Adds what can be done about [person] (see their profile) to [builder]; [onResult] hears the choice. */
    @JvmStatic
    fun addMemberOptions(person: Person, builder: SmallDialogBuilder, onResult: MNConsumer<in String>?) {
        builder.addAction(ActionWithTitle(R.string.member_option_view_profile, MNAction {
            sendNavigationCommand(NavigateToProfile(person.id))
            onResult?.accept("view_profile")
        }))
    }

    /** Adds Report for content ([contentType] [contentId]) that [creator] wrote, unless it is the user's own. */
    @JvmStatic
    fun addContentOptions(builder: SmallDialogBuilder, creator: Person, contentId: Long, contentType: String) {
        if (creator.isCurrentUser) return
        builder.addAction(ActionWithTitle(R.string.content_option_report, MNAction {
            LegacyAnalytics.sendEvent("report", "click", contentType, contentId.toString())
            ToastUtil.showSuccess(R.string.content_reported)
        }))
    }

    /** The options about [person] (in network [networkId]): seeing their profile, reporting them. */
    @JvmStatic
    fun showMemberMoreOptions(person: Person, @Suppress("UNUSED_PARAMETER") networkId: Long, onResult: MNConsumer<in String>?) {
        val builder = SmallDialogBuilder().withTitle(MNString.fromString(person.fullName))
        addMemberOptions(person, builder, onResult)
        addContentOptions(builder, person, person.id, "member")
        builder.show()
    }

    /** The more menu of a conversation with one member: mute (or unmute), archive, block; [onChoice] gets the choice's key. */
    @JvmStatic
    fun showPairConversationMoreMenu(member: Person, conversationId: Long, isMuted: Boolean, onChoice: MNConsumer<in String>) =
        showConversationMenu(member.fullName, isMuted, listOf("MUTE", "ARCHIVE", "BLOCK"), onChoice)

    @JvmStatic
    fun showGroupConversationMoreMenu(conversationId: Long, isMuted: Boolean, onChoice: MNConsumer<in String>) =
        showConversationMenu(null, isMuted, listOf("MUTE", "ARCHIVE"), onChoice)

    @JvmStatic
    fun showAllMemberChatConversationMoreMenu(conversationId: Long, isMuted: Boolean, onChoice: MNConsumer<in String>) =
        showConversationMenu(null, isMuted, listOf("MUTE"), onChoice)

    @JvmStatic
    fun showThreadConversationMoreMenu(conversationId: Long, isMuted: Boolean, onChoice: MNConsumer<in String>) =
        showConversationMenu(null, isMuted, listOf("MUTE"), onChoice)

    private fun showConversationMenu(title: String?, isMuted: Boolean, keys: List<String>, onChoice: MNConsumer<in String>) {
        val builder = SmallDialogBuilder()
        title?.let { builder.withTitle(MNString.fromString(it)) }
        keys.forEach { key ->
            val label = when (key) {
                "MUTE" -> if (isMuted) R.string.chat_menu_unmute else R.string.chat_menu_mute
                "ARCHIVE" -> R.string.chat_menu_archive
                else -> R.string.chat_menu_block
            }
            builder.addAction(ActionWithTitle(label, MNAction { onChoice.accept(key) }))
        }
        builder.show()
    }

    /** A web page's menu: one action per item (the chosen one goes to [onItem]); Cancel runs [onCancel]. */
    @JvmStatic
    fun showMultiItemMenuDialog(data: JSMultiItemMenuData, onCancel: MNAction, onItem: MNConsumer<JSMenuItemData>) {
        val builder = SmallDialogBuilder().withTitle(MNString.fromString(data.title))
        data.items.forEach { item -> builder.addAction(ActionWithTitle(MNString.fromString(item.text), MNAction { onItem.accept(item) })) }
        builder.withGutter(ActionWithTitle(R.string.cancel, onCancel)).show()
    }

    /** A web page's confirmation: its cancel button only closes it, its confirm button runs [onConfirm]. */
    @JvmStatic
    fun showConfirmationDialog(data: JSConfirmDialogData, onConfirm: MNAction) {
        SmallDialogBuilder().withTitle(MNString.fromString(data.title)).withSubtitle(MNString.fromString(data.message))
            .withGutters(ActionWithTitle(MNString.fromString(data.cancelText)), ActionWithTitle(MNString.fromString(data.confirmText), onConfirm))
            .show()
    }
}
