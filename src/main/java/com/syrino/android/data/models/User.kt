package com.syrino.android.data.models

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.LinkData
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.json.UserData
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.app.managers.AppSession
import java.io.Serializable
import com.syrino.android.data.json.UserPollData

/**
 * The signed-in user. Edits are kept as pending changes until commitChanges sends them to the
 * server (or clearChanges drops them); refresh replaces the data with the server's.
 */
class User(userData: UserData) : Serializable
{
    var userData: UserData = userData

    // Field name (as the server names it) to the new value, in the order the edits were made.
    private val changes = linkedMapOf<String, Any?>()

    // Run once after the next successful refresh, then forgotten.
    val pendingCallbacks: MutableList<MNAction> = mutableListOf()

    private val updateListeners = mutableListOf<MNConsumer<User>>()

    val id: Long get() = userData.id
    var email: String
        get() = userData.email
        set(value) = change("email", value) { userData.email = value }
    val firstName: String get() = userData.firstName
    val lastName: String get() = userData.lastName
    val fullName: String get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
    val avatarUrl: String get() = userData.avatarUrl
    val isDefaultAvatar: Boolean get() = userData.isDefaultAvatar
    val introductionId: Long? get() = userData.introductionId
    var introductionText: String
        get() = userData.introductionText
        set(value) = change("introduction_text", value) { userData.introductionText = value }
    val customLandingSpaceId: Long? get() = userData.customLandingSpaceId
    val isHost: Boolean get() = userData.isHost

    /** Whether the network lets this user invite others to it (the server says so). */
    fun canNetworkInvite(): Boolean = userData.canNetworkInvite
    val usedIntercom: Boolean get() = userData.usedIntercom
    var shouldShowWelcomeChecklistDetail: Boolean
        get() = userData.showWelcomeChecklistDetail
        set(value) = change("show_welcome_checklist_detail", value) { userData.showWelcomeChecklistDetail = value }
    val hasActiveAppleSubscription: Boolean get() = userData.hasActiveAppleSubscription
    val isPastDueSubscriptionApple: Boolean get() = userData.isPastDueSubscriptionApple

    val isValid: Boolean get() = id > 0

    // The edits not yet saved, by the server's field names.
    val rawFields: Map<String, Any?> get() = changes

    // The member's personal links, and those being edited (null while none are).
    var linkList: List<LinkData> = emptyList()
    var personalLinks: List<LinkData>? = null

    val hasChanges: Boolean get() = changes.isNotEmpty()

    // The page shown once to greet a new member; empty when there is none or it was opened.
    val greetingPopupUrl: String get() = userData.greetingPopupUrl

    fun markGreetingOpened() = change("greeting_popup_url", "") { userData.greetingPopupUrl = "" }

    // Private chat with the member is possible when both allow it (the user's setting, and the
    // member not being the user themself).
    fun isPrivateChatEnabled(member: Person?): Boolean =
        userData.privateChatEnabled && member != null && member.id != id

    fun toPersonThin(): PersonThinData = PersonThinData(id, firstName, lastName, avatarUrl)

    // The answer to a text question of the network's profile.
    fun updateTextCustomField(field: CustomField, answer: String)
    {
        userData.textCustomFields[field.id.toString()] = answer
        changes["text_custom_fields"] = userData.textCustomFields.toMap()
    }

    fun needsPaymentAuthorization(): Boolean = userData.needsPaymentAuthorization

    fun hasPendingBundle(bundleId: Long): Boolean = bundleId in userData.pendingBundleIds

    fun setLatitude(latitude: Double?) = change("latitude", latitude) { userData.latitude = latitude }

    fun setLongitude(longitude: Double?) = change("longitude", longitude) { userData.longitude = longitude }

    fun clearLocationData()
    {
        setLatitude(null)
        setLongitude(null)
    }

    // The links being edited become none; the commit saves that.
    fun clearPersonalLinks() = change("personal_embedded_link_ids", emptyList<Long>()) { personalLinks = emptyList() }

    // The avatar goes back to the default one; the commit sends that.
    fun clearAvatar() = change("avatar_url", null) { userData.avatarUrl = ""; userData.isDefaultAvatar = true }

    // Sent on the next commit; the user's data here keeps no cover photo of its own.
    fun setCoverPhotoUrl(url: String) = change("cover_photo_url", url) {}

    fun togglePrivateChat(enabled: Boolean, track: Boolean) =
        change("private_chat_enabled", enabled, track) { userData.privateChatEnabled = enabled }

    fun toggleGifAutoplay(enabled: Boolean, track: Boolean) =
        change("gif_autoplay", enabled, track) { userData.gifAutoplay = enabled }

    val isGifAutoplayEnabled: Boolean get() = userData.gifAutoplay

    fun addNotificationDisabledSpace(spaceId: Long)
    {
        if (spaceId !in userData.notificationDisabledSpaceIds) userData.notificationDisabledSpaceIds.add(spaceId)
        changes["notification_disabled_space_ids"] = userData.notificationDisabledSpaceIds.toList()
    }

    fun removeNotificationDisabledSpace(spaceId: Long)
    {
        userData.notificationDisabledSpaceIds.remove(spaceId)
        changes["notification_disabled_space_ids"] = userData.notificationDisabledSpaceIds.toList()
    }

    fun isNotificationDisabledForSpace(spaceId: Long): Boolean = spaceId in userData.notificationDisabledSpaceIds

    // Local bookkeeping only: whether the user has comments on a post.
    fun toggleCommentedOnPost(postId: Long, hasComments: Boolean)
    {
        if (hasComments) { if (postId !in userData.commentedPostIds) userData.commentedPostIds.add(postId) }
        else userData.commentedPostIds.remove(postId)
    }

    fun hasCommentedOnPost(postId: Long): Boolean = postId in userData.commentedPostIds

    // Local bookkeeping only: the user's answer to the poll of post [postId].
    fun addPollAnswer(postId: Long, answer: UserPollData) {
        userData.pollAnswers[postId] = answer
    }

    fun trackUsedIntercom()
    {
        if (!userData.usedIntercom) change("used_intercom", true) { userData.usedIntercom = true }
    }

    fun clearAmbassadorNewLevelReached()
    {
        userData.ambassadorNewLevelReached = false
    }

    private inline fun change(field: String, value: Any?, track: Boolean = true, apply: () -> Unit)
    {
        apply()
        if (track) changes[field] = value
    }

    fun clearChanges() = changes.clear()



    fun dispatchUpdate() = updateListeners.toList().forEach { MNCallback.safeInvoke(it, this) }

    // Pending callbacks run after the listeners, before onSuccess.
    private fun applyRefreshed(data: UserData, onSuccess: MNAction?)
    {
        clearChanges()
        userData = data
        dispatchUpdate()
        val callbacks = pendingCallbacks.toList()
        pendingCallbacks.clear()
        callbacks.forEach { MNCallback.safeInvoke(it) }
        MNCallback.safeInvoke(onSuccess)
    }

    fun refresh(onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) = refresh(null, onSuccess, onError)

    fun refresh(handler: SubscriptionHandler?, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?)
    {
        NetworkPresenter.getCurrentUserData(handler,
            { data -> applyRefreshed(data, onSuccess) },
            { error -> MNCallback.safeInvoke(onError, error) })
    }

    // Sends the pending changes; with none, succeeds at once. On success the server's answer
    // becomes the user's data; on failure the changes are kept.
    fun commitChanges(handler: SubscriptionHandler?, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?)
    {
        if (changes.isEmpty())
        {
            MNCallback.safeInvoke(onSuccess)
            return
        }
        NetworkPresenter.updateCurrentUser(handler, changes.toMap(),
            { data -> applyRefreshed(data, onSuccess) },
            { error -> MNCallback.safeInvoke(onError, error) })
    }

    // Analytics are not sent anywhere here; registering only logs the user's ID.
    fun registerAnalytics() = timber.log.Timber.d("Registering analytics for user $id")

    override fun equals(other: Any?) = other is User && other.userData == userData

    override fun hashCode() = userData.hashCode()

    companion object
    {
        @JvmStatic
        fun empty(): User = User(UserData())

        @JvmStatic
        fun from(data: UserData): User = User(data)

        // The session's user (AppSession.currentUser).
        @JvmStatic
        fun current(): User = AppSession.currentUser
    }
}
