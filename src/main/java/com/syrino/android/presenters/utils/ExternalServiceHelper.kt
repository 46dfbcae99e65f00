package com.syrino.android.presenters.utils

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.android.ui.utils.DialogUtil
import feed.menu.FileChooserCallback
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.models.utils.UrlUtil

/**
 * Hands work to other apps: sharing an invitation, writing a text message.
 */
object ExternalServiceHelper
{
    /** Opens the camera to take a photo, over [dialog]; [callback] gets the photo taken (none when cancelled). */
    @JvmStatic
    fun openCameraToTakePhoto(dialog: SmallDialog, callback: FileChooserCallback) =
        DialogUtil.startForFiles(dialog, Intent(MediaStore.ACTION_IMAGE_CAPTURE), callback)

    // The link that lets someone join the space of the network.
    @JvmStatic
    fun inviteLink(networkId: Long, spaceId: Long): String =
        if (spaceId == networkId || spaceId <= 0) "https://${UrlUtil.APP_HOST}/networks/$networkId/join"
        else "https://${UrlUtil.APP_HOST}/networks/$networkId/spaces/$spaceId/join"

    // Offers the invitation link to the apps that can share it; onSuccess gets the link, onError
    // an error when no network is given.
    @JvmStatic
    fun invite(networkId: Long, spaceId: Long, onSuccess: MNConsumer<in String>?, onError: MNConsumer<in CommandError>?)
    {
        if (networkId <= 0)
        {
            MNCallback.safeInvoke(onError, CommandError.genericError())
            return
        }
        val link = inviteLink(networkId, spaceId)
        AppUtil.launchShareCard(null, link)
        MNCallback.safeInvoke(onSuccess, link)
    }

    @JvmStatic
    fun invite(space: OwnableSpace, onShared: MNAction?)
    {
        invite(Network.current().id, space.id, { MNCallback.safeInvoke(onShared) }, null)
    }

    // Invites to the current network.
    @JvmStatic
    fun invite() = invite(Network.current().id, Network.current().id, null, null)

    @JvmStatic
    fun openSmsApp(body: String?, phone: String)
    {
        AppUtil.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${Uri.encode(phone)}")).putExtra("sms_body", body.orEmpty()))
    }
}
