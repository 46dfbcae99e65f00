/*
 * Turns each app-level call into one asynchronous HTTP request and returns its outcome through
 * callbacks. Every public method only picks a method, a path (with a query string from query where
 * needed), a JSON body and the Gson type of the answer, then hands them to request; consume,
 * action and relation adapt the callers' MNConsumer or MNAction callbacks to the (T) -> Unit that
 * request takes. request enqueues the call, reads the answer on OkHttp's worker thread, turns it
 * into a parsed value or a CommandError, and passes the outcome to deliver, which posts it to the
 * main looper. The client and the main-thread Handler are made once and shared by all calls;
 * nothing in this object cancels a call once enqueued, it only drops the answer.
 */
package com.syrino.android.app.network

import com.syrino.android.features.gamification.data.GiftTransactionData
import com.syrino.android.features.hashtags.json.data.HashtagData
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.json.response.AboutMeData
import com.syrino.android.features.ai.json.response.AiChatArrayData
import com.syrino.android.features.ai.json.response.AiChatBooleanData
import com.syrino.android.features.ai.json.response.AiChatTextData
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.Config
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.json.UserData
import com.syrino.android.data.json.UserTokenData
import com.syrino.android.data.json.AnnouncementData
import com.syrino.android.data.json.CheerData
import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.EmbeddedLinkData
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.features.course.data.CourseProgressAndContent
import com.syrino.android.features.events.api.RsvpResponse
import com.syrino.android.data.json.EventInstanceData
import com.syrino.android.data.json.FeedData
import com.syrino.android.data.json.InviteData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.NotificationSettingsData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.ReferralLinkData
import com.syrino.android.data.json.body.ChatMessageBody
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.features.onboarding.external.models.rest.response.ExternalMembershipStatusData
import com.syrino.android.data.json.finance.CustomerData
import com.syrino.android.data.json.finance.PaymentsSummaryData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.data.models.query.BundleQueryOptions
import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.data.json.body.UserAccessTokenBody
import com.syrino.android.data.json.body.UserBody
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.models.User
import com.syrino.android.presenters.utils.JsonConverter
import com.syrino.android.presenters.utils.SubscriptionHandler
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.lang.reflect.Type
import com.syrino.android.features.indicators.api.SpaceIndicators

/**
 * The app's requests to its server. Each call goes out over HTTP with JSON to the base URL that
 * Config names, authorized with the session's user token for the network (or the one given), and
 * answers on the main thread: the parsed result to onSuccess, or a CommandError to onError (the
 * server's status, code and message, or the I/O failure). A handler that is no longer active gets
 * no answer.
 */
object NetworkPresenter
{
    // Media type of every JSON body this object sends, including the "{}" placeholder body that
    // request makes for POST, PUT and PATCH calls without a body.
    private val JSON = "application/json; charset=utf-8".toMediaType()

    // One client for all calls, made on the first request so its connection pool is shared. It has
    // no interceptors, so request sets Authorization, X-Network-Id and Accept on each request
    // itself.
    private val client: OkHttpClient by lazy { OkHttpClient() }

    // Handler on the main looper; deliver posts every callback through it, because OkHttp runs the
    // enqueue callbacks on its own worker threads.
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // Gson target for the token answers of userAccessToken and registerNewUser. All its
    // constructor parameters have defaults, so Kotlin gives it a no-argument constructor and a
    // missing "token" field leaves token as "", which onSuccess then receives.
    private class TokenData(val token: String = "")

    // The query parameters that the configuration request carries.
    @JvmStatic
    fun configurationParams(): Map<String, String> = mapOf("platform" to "android")

    // ---- the request machinery ----

    internal fun <T> request(
        handler: SubscriptionHandler?,
        method: String,
        path: String,
        body: Any?,
        type: Type?,
        networkId: Long = Network.current().id,
        authToken: String? = null,
        onSuccess: (T) -> Unit,
        onError: MNConsumer<in CommandError>?,
    )
    {
        /**
         * The path is appended as given, so a path like "posts/12" gives the server URL followed
         * directly by "posts/12"; any separator between them must come from Config's URL.
         */
        val url = Config.getServerUrl() + path
        /**
         * A non-null authToken wins even when it is empty: userAccessToken, registerNewUser and
         * resolveMuat pass "", which skips the session lookup and, below, the Authorization
         * header. networkId defaults to the current network's id, read when the call is made.
         */
        val token = authToken ?: AppSession.getUserToken(networkId)
        /**
         * OkHttp rejects a request body on GET and requires one on POST, PUT and PATCH, so the
         * body is chosen by method.
         */
        val requestBody = when
        {
            // Any non-null body is serialized with the app's Gson, whatever the method; for
            // example relation's emptyMap() goes out as "{}".
            body != null -> JsonConverter.gson.toJson(body).toRequestBody(JSON)
            // GET and DELETE without a body send none; other methods without a body fall through
            // to the "{}" placeholder, e.g. sendImportedSubscriptionsVerificationEmail's POST.
            method == "GET" || method == "DELETE" -> null
            else -> "{}".toRequestBody(JSON)
        }
        /**
         * header() replaces any earlier value of the same name, so each header below appears once.
         */
        val builder = Request.Builder().url(url).method(method, requestBody).header("Accept", "application/json")
        /**
         * An empty token sends the call unauthenticated, which is what the sign-in and
         * registration calls rely on.
         */
        if (token.isNotEmpty()) builder.header("Authorization", "Bearer $token")
        /**
         * networkId 0, as createNetwork passes, sends no X-Network-Id header; any positive id,
         * e.g. 42, sends "X-Network-Id: 42".
         */
        if (networkId > 0) builder.header("X-Network-Id", networkId.toString())

        /**
         * Logs the full URL, query string included.
         */
        Timber.d("$method $url")
        /**
         * enqueue returns at once; exactly one of onFailure and onResponse then runs on an OkHttp
         * worker thread, never on the caller's.
         */
        client.newCall(builder.build()).enqueue(object : Callback
        {
            // Runs when no HTTP answer arrived (connection, timeout or cancellation failure).
            override fun onFailure(call: Call, e: IOException)
            {
                // The error keeps the exception's message and cause, with status and errorCode
                // left at 0, which is how callers can tell a transport failure from a server
                // answer.
                deliver(handler) { MNCallback.safeInvoke(onError, CommandError(e.message, e)) }
            }

            // Runs for every HTTP answer, 4xx and 5xx included; those are sorted out by
            // isSuccessful below.
            override fun onResponse(call: Call, response: Response)
            {
                // Reads the whole body into memory and closes the response in one step; a missing
                // body becomes "". response.code and isSuccessful stay readable after closing.
                val text = response.use { it.body?.string().orEmpty() }
                // isSuccessful means a status of 200 to 299; every other status goes to onError
                // with the server's error, and onSuccess is not called.
                if (!response.isSuccessful)
                {
                    // parseError runs on the worker thread, before the post, so deliver only
                    // carries the finished error.
                    val error = parseError(response.code, text)
                    // The return keeps the error answer from also reaching the parsing below.
                    deliver(handler) { MNCallback.safeInvoke(onError, error) }
                    return
                }
                // Only parsing is inside the try: onSuccess runs later, on the main thread, so an
                // exception thrown by it does not come back here as an onError.
                val parsed = try
                {
                    // Calls that expect nothing (type null or Unit) get Unit without the body
                    // being read as JSON. The cast is unchecked, so a caller typed as
                    // request<UserData> with type null, as synchronizeSSOUser is, must not use the
                    // value it receives. A blank 2xx body is parsed as "{}", so the caller gets an
                    // object with default fields rather than null.
                    @Suppress("UNCHECKED_CAST")
                    if (type == null || type == Unit::class.java) Unit as T
                    else JsonConverter.gson.fromJson<T>(text.ifBlank { "{}" }, type)
                }
                catch (e: Exception)
                {
                    // A 2xx answer that Gson cannot read still reaches onError, keeping the HTTP
                    // status (e.g. 200) and errorCode 0.
                    deliver(handler) { MNCallback.safeInvoke(onError, CommandError("Unreadable answer from the server", e, response.code)) }
                    // Stops onSuccess from being called with no parsed value.
                    return
                }
                // The parsed value is captured now, on the worker thread; onSuccess itself runs on
                // the main thread.
                deliver(handler) { onSuccess(parsed) }
            }
        })
    }

    // Moves a callback onto the main thread and runs it there only while the caller still wants
    // answers.
    private fun deliver(handler: SubscriptionHandler?, block: () -> Unit)
    {
        // post queues the block behind whatever the main thread is doing, so callbacks of calls
        // answered in a row run in the order they were answered.
        mainHandler.post {
            // The check is made when the block runs, not when the answer arrived, so a handler
            // that goes inactive in between still gets nothing. A null handler (used by the
            // fire-and-forget calls) always receives the answer.
            if (handler == null || handler.isSubscriptionActive) block()
        }
    }

    // {"error": {"code": .., "message": ..}}; anything else keeps the HTTP status alone.
    internal fun parseError(status: Int, text: String): CommandError
    {
        // Yields null instead of throwing when the text is not JSON, not an object, or has an
        // "error" member that is not an object; a missing "error" also gives null.
        val error = runCatching { JsonParser.parseString(text).asJsonObject.getAsJsonObject("error") }.getOrNull()
        // Example: status 422 with {"error":{"code":7,"message":"Name taken"}} gives message "Name
        // taken"; an HTML error page with status 502 gives "HTTP 502".
        val message = error?.get("message")?.asString ?: "HTTP $status"
        // The server's code goes into errorCode, next to the client-side codes CommandError
        // defines; with no code it stays 0.
        val code = error?.get("code")?.asInt ?: 0
        // The HTTP status is always kept, so callers can still tell the failures apart by status
        // when the body says nothing.
        return CommandError(message, status = status, errorCode = code)
    }

    // Captures the full generic type through an anonymous TypeToken subclass; inline and reified
    // are needed because erasure would otherwise leave ListData<MemberData> as plain ListData and
    // Gson would fill items with maps instead of MemberData.
    private inline fun <reified T> typeOf(): Type = object : TypeToken<T>() {}.type

    // Adapts an MNAction to the (Unit) -> Unit that request expects for calls whose answer carries
    // nothing.
    private fun action(onSuccess: MNAction?): (Unit) -> Unit = { MNCallback.safeInvoke(onSuccess) }

    // ---- analytics ----

    // Nobody waits for the answer; a failed send is only logged.
    @JvmStatic
    fun logAnalyticsEvent(body: com.syrino.android.app.analytics.json.body.EventLogBody) =
        request<Unit>(null, "POST", "analytics/events", body, null, onSuccess = {},
            onError = MNConsumer { Timber.w("Analytics event not recorded: ${it.message}") })

    // A log line for the server; nobody waits for the answer.
    @JvmStatic
    fun sendClientLog(label: String, message: String) =
        request<Unit>(null, "POST", "client_logs", mapOf("label" to label, "message" to message), null, onSuccess = {},
            onError = MNConsumer { Timber.w("Client log not recorded: ${it.message}") })

    // ---- networks ----

    @JvmStatic
    fun getNetworkData(handler: SubscriptionHandler?, networkId: Long, onSuccess: (NetworkData) -> Unit, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "networks/$networkId", null, typeOf<NetworkData>(), networkId, null, onSuccess, onError)

    // includeUnpublished is sent along as asked; the answer is the same network.
    @JvmStatic
    fun getNetwork(handler: SubscriptionHandler?, networkId: Long, includeUnpublished: Boolean,
                   onSuccess: MNConsumer<in Network>?, onError: MNConsumer<in CommandError>?) =
        request<NetworkData>(handler, "GET", "networks/$networkId?include_unpublished=$includeUnpublished", null,
            typeOf<NetworkData>(), networkId, null, { MNCallback.safeInvoke(onSuccess, Network.from(it)) }, onError)

    // Sends this token instead of the session's, for a network the user is not yet signed into
    // here; unlike the other overload it sends no include_unpublished parameter.
    @JvmStatic
    fun getNetwork(handler: SubscriptionHandler?, networkId: Long, authToken: String,
                   onSuccess: MNConsumer<in Network>?, onError: MNConsumer<in CommandError>?) =
        request<NetworkData>(handler, "GET", "networks/$networkId", null, typeOf<NetworkData>(), networkId, authToken,
            { MNCallback.safeInvoke(onSuccess, Network.from(it)) }, onError)

    // networkId 0 means no X-Network-Id header is sent for this call, while the token is still
    // looked up in the session for 0.
    @JvmStatic
    fun createNetwork(handler: SubscriptionHandler?, body: UserBody, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        request(handler, "POST", "networks", body, null, 0, null, action(onSuccess), onError)

    // ---- spaces ----

    // The space as its type says: the network itself, or a flex space.
    private fun toOwnableSpace(data: SpaceData): OwnableSpace =
        if (data.id == Network.current().id) Network.current() else FlexSpaceImpl(data)

    // The success callback gets an OwnableSpace, not the raw SpaceData, through toOwnableSpace,
    // which runs on the main thread when the answer is delivered.
    @JvmStatic
    fun getSpace(handler: SubscriptionHandler?, spaceId: Long, onSuccess: (OwnableSpace) -> Unit, onError: MNConsumer<in CommandError>?) =
        request<SpaceData>(handler, "GET", "spaces/$spaceId", null, typeOf<SpaceData>(), onSuccess = { onSuccess(toOwnableSpace(it)) },
            onError = onError)

    // Same SpaceData type as getSpace but from the live_spaces path, handed back raw without the
    // OwnableSpace mapping.
    @JvmStatic
    fun getLiveSpaceData(handler: SubscriptionHandler?, spaceId: Long, onSuccess: (SpaceData) -> Unit, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "live_spaces/$spaceId", null, typeOf<SpaceData>(), onSuccess = onSuccess, onError = onError)

    // force is sent as "true" or "false" in the query.
    @JvmStatic
    fun getSpaceIndicators(handler: SubscriptionHandler?, spaceId: Long, force: Boolean, onSuccess: (SpaceIndicators) -> Unit, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "spaces/$spaceId/indicators?force=$force", null, typeOf<SpaceIndicators>(), onSuccess = onSuccess, onError = onError)

    // fields and include are not sent: the whole space comes back.
    @JvmStatic
    fun getSpace(handler: SubscriptionHandler?, spaceId: Long, fields: String?, include: String?,
                 onSuccess: MNConsumer<in OwnableSpace>?, onError: MNConsumer<in CommandError>?) =
        getSpace(handler, spaceId, { MNCallback.safeInvoke(onSuccess, it) }, onError)

    // ---- members ----

    private fun <T> consume(onSuccess: MNConsumer<in T>?): (T) -> Unit = { MNCallback.safeInvoke(onSuccess, it) }

    // Drops null values, URL-encodes each value (keys are not encoded) and gives "" when nothing
    // is left. Example: page 2, search null, sort "a b" gives "?page=2&sort=a+b". Paths passed
    // with it must not already carry a "?".
    private fun query(params: Map<String, Any?>): String =
        params.filterValues { it != null }.entries.joinToString("&", prefix = "?") { (k, v) -> "$k=" + java.net.URLEncoder.encode(v.toString(), "UTF-8") }
            .let { if (it == "?") "" else it }

    // consume adapts the nullable MNConsumer to request's (T) -> Unit; the same adaptation is used
    // by most calls below.
    @JvmStatic
    fun getMember(handler: SubscriptionHandler?, memberId: Long, onSuccess: MNConsumer<in MemberData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "members/$memberId", null, typeOf<MemberData>(), onSuccess = consume(onSuccess), onError = onError)

    // page is 1-based.
    @JvmStatic
    fun getSpaceAllMembers(handler: SubscriptionHandler?, spaceId: Long, page: Int, pageSize: Int, options: MemberQueryOptions?,
                           searchTerm: String?, sort: String?, onSuccess: MNConsumer<in ListData<MemberData>>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "spaces/$spaceId/members" + query(mapOf("page" to page, "per_page" to pageSize, "search" to searchTerm, "sort" to sort) +
            (options?.toQuery() ?: emptyMap())), null, typeOf<ListData<MemberData>>(), onSuccess = consume(onSuccess), onError = onError)

    // One request with no paging parameters.
    @JvmStatic
    fun getNotificationMembers(handler: SubscriptionHandler?, notificationId: Long, onSuccess: MNConsumer<in ListData<MemberData>>?,
                               onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "notifications/$notificationId/members", null, typeOf<ListData<MemberData>>(), onSuccess = consume(onSuccess), onError = onError)

    // The space is a query parameter, so the path names only the referring user.
    @JvmStatic
    fun getReferredMembers(handler: SubscriptionHandler?, userId: Long, spaceId: Long, page: Int, pageSize: Int,
                           onSuccess: MNConsumer<in ListData<MemberData>>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "users/$userId/referred_members" + query(mapOf("space_id" to spaceId, "page" to page, "per_page" to pageSize)),
            null, typeOf<ListData<MemberData>>(), onSuccess = consume(onSuccess), onError = onError)

    // The relations below answer nothing but success.
    private fun relation(handler: SubscriptionHandler?, method: String, path: String, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        request(handler, method, path, if (method == "DELETE") null else emptyMap<String, Any>(), null, onSuccess = action(onSuccess), onError = onError)

    // relation sends PUT with "{}"; the answer body is not read as JSON, only success or failure
    // matters.
    @JvmStatic
    fun blacklistMember(handler: SubscriptionHandler?, memberId: Long, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        relation(handler, "PUT", "users/me/blacklist/$memberId", onSuccess, onError)

    // DELETE through relation, so no body is sent.
    @JvmStatic
    fun unBlacklistMember(handler: SubscriptionHandler?, memberId: Long, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        relation(handler, "DELETE", "users/me/blacklist/$memberId", onSuccess, onError)

    // Joining is a PUT on the user's own spaces collection, answered with success only.
    @JvmStatic
    fun joinSpace(handler: SubscriptionHandler?, spaceId: Long, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        relation(handler, "PUT", "users/me/spaces/$spaceId", onSuccess, onError)

    // Follow and unfollow below use the same path, told apart only by PUT and DELETE.
    @JvmStatic
    fun followUser(handler: SubscriptionHandler?, memberId: Long, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        relation(handler, "PUT", "users/me/following/$memberId", onSuccess, onError)

    // Reverses followUser with DELETE on the same path.
    @JvmStatic
    fun unFollowUser(handler: SubscriptionHandler?, memberId: Long, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        relation(handler, "DELETE", "users/me/following/$memberId", onSuccess, onError)

    // ---- content ----

    // Sets the current user's marks on a post ("bookmarked", "cheered", "muted"), answering the post.
    fun markPost(handler: SubscriptionHandler?, postId: Long, marks: Map<String, Boolean>, onSuccess: (PostData) -> Unit,
                 onError: MNConsumer<in CommandError>?) =
        request(handler, "PATCH", "posts/$postId", marks, typeOf<PostData>(), onSuccess = onSuccess, onError = onError)

    // Both delete calls send DELETE with no body and expect no answer data.
    @JvmStatic
    fun deletePost(handler: SubscriptionHandler?, postId: Long, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        request(handler, "DELETE", "posts/$postId", null, null, onSuccess = action(onSuccess), onError = onError)

    // The comment is addressed under its post, so both ids are needed.
    @JvmStatic
    fun deleteComment(handler: SubscriptionHandler?, postId: Long, commentId: Long, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        request(handler, "DELETE", "posts/$postId/comments/$commentId", null, null, onSuccess = action(onSuccess), onError = onError)

    // A post's comments, or a comment's replies.
    fun getComments(handler: SubscriptionHandler?, path: String, onSuccess: (ListData<CommentData>) -> Unit) =
        request(handler, "GET", path, null, typeOf<ListData<CommentData>>(), onSuccess = onSuccess, onError = null)

    // An event's one instance, or the whole event.
    @JvmStatic
    fun deleteEvent(handler: SubscriptionHandler?, eventId: Long, instanceId: Long?, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        request(handler, "DELETE", if (instanceId != null) "events/$eventId/instances/$instanceId" else "posts/$eventId", null, null,
            onSuccess = action(onSuccess), onError = onError)

    // Hides the post from the current user's feeds; type says why (BlacklistTypes).
    @JvmStatic
    fun blacklistPost(handler: SubscriptionHandler?, postId: Long, type: String, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        request(handler, "PUT", "users/me/blacklisted_posts/$postId", mapOf("type" to type), null, onSuccess = action(onSuccess), onError = onError)

    // reason goes in the JSON body as {"reason": ...}.
    @JvmStatic
    fun reportPost(handler: SubscriptionHandler?, postId: Long, reason: String, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        request(handler, "POST", "posts/$postId/reports", mapOf("reason" to reason), null, onSuccess = action(onSuccess), onError = onError)

    // The raw PostData is passed on without mapping.
    @JvmStatic
    fun getPost(handler: SubscriptionHandler?, postId: Long, onSuccess: MNConsumer<in PostData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "posts/$postId", null, typeOf<PostData>(), onSuccess = consume(onSuccess), onError = onError)

    // Moves the post to the space [spaceId].
    @JvmStatic
    fun movePost(handler: SubscriptionHandler?, postId: Long, spaceId: Long, onSuccess: MNConsumer<in PostData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "PUT", "posts/$postId", mapOf("space_id" to spaceId), typeOf<PostData>(), onSuccess = consume(onSuccess), onError = onError)

    // Looked up by announcement id alone, under the current network's token.
    @JvmStatic
    fun getAnnouncement(handler: SubscriptionHandler?, announcementId: Long, onSuccess: MNConsumer<in AnnouncementData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "announcements/$announcementId", null, typeOf<AnnouncementData>(), onSuccess = consume(onSuccess), onError = onError)

    // page is 1-based.
    @JvmStatic
    fun getCheers(handler: SubscriptionHandler?, postId: Long, page: Int, pageSize: Int, onSuccess: MNConsumer<in List<CheerData>>?,
                  onError: MNConsumer<in CommandError>?) =
        request<ListData<CheerData>>(handler, "GET", "posts/$postId/cheers" + query(mapOf("page" to page, "per_page" to pageSize)), null,
            typeOf<ListData<CheerData>>(), onSuccess = { MNCallback.safeInvoke(onSuccess, it.items.toList()) }, onError = onError)

    // type says what the link is for ("personal_link"...).
    @JvmStatic
    fun resolveEmbeddedLink(handler: SubscriptionHandler?, url: String, type: String, onSuccess: MNConsumer<in EmbeddedLinkData>?,
                            onError: MNConsumer<in CommandError>?) =
        request(handler, "POST", "embedded_links", mapOf("url" to url, "type" to type), typeOf<EmbeddedLinkData>(),
            onSuccess = consume(onSuccess), onError = onError)

    // ---- events ----

    // scope: "upcoming" or "past"; index: the index of the last instance already loaded, null for the first page.
    @JvmStatic
    fun getSpaceEventInstances(handler: SubscriptionHandler?, spaceId: Long, scope: String, index: Int?, count: Int,
                               onSuccess: MNConsumer<in ListData<EventInstanceData>>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "spaces/$spaceId/event_instances" + query(mapOf("scope" to scope, "after_index" to index, "per_page" to count)),
            null, typeOf<ListData<EventInstanceData>>(), onSuccess = consume(onSuccess), onError = onError)

    // The network id goes only into the query; the headers and token still follow the current
    // network, as networkId is left at its default.
    @JvmStatic
    fun getMemberEventInstances(handler: SubscriptionHandler?, networkId: Long, memberId: Long, index: Int?, count: Int,
                                onSuccess: MNConsumer<in ListData<EventInstanceData>>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "members/$memberId/event_instances" + query(mapOf("network_id" to networkId, "after_index" to index, "per_page" to count)),
            null, typeOf<ListData<EventInstanceData>>(), onSuccess = consume(onSuccess), onError = onError)

    // Tells the server the user has seen the space's events; nobody waits for the answer.
    @JvmStatic
    fun markEventsSeen(spaceId: Long) =
        request<Unit>(null, "PUT", "users/me/events_seen/$spaceId", emptyMap<String, Any>(), null, onSuccess = {},
            onError = MNConsumer { Timber.w("Events seen not recorded: ${it.message}") })

    // A page of the hashtags that a space highlights.
    @JvmStatic
    fun getHighlightedHashtags(handler: SubscriptionHandler?, spaceId: Long, page: Int, pageSize: Int,
                               onSuccess: MNConsumer<in ListData<HashtagData>>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "spaces/$spaceId/highlighted_hashtags" + query(mapOf("page" to page, "per_page" to pageSize)), null,
            typeOf<ListData<HashtagData>>(), onSuccess = consume(onSuccess), onError = onError)

    // A page of the gifts that the user received.
    @JvmStatic
    fun getReceivedGifts(handler: SubscriptionHandler?, page: Int, pageSize: Int,
                         onSuccess: MNConsumer<in ListData<GiftTransactionData>>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "users/me/received_gifts" + query(mapOf("page" to page, "per_page" to pageSize)), null,
            typeOf<ListData<GiftTransactionData>>(), onSuccess = consume(onSuccess), onError = onError)

    // The event's pass (an event held elsewhere: its link).
    @JvmStatic
    fun getEventPass(handler: SubscriptionHandler?, eventId: Long, onSuccess: MNConsumer<in com.syrino.android.data.json.EventPassData>?,
                     onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "events/$eventId/pass", null, typeOf<com.syrino.android.data.json.EventPassData>(),
            onSuccess = consume(onSuccess), onError = onError)

    // Where the event can be added to a calendar from (an .ics link).
    @JvmStatic
    fun getEventExportData(handler: SubscriptionHandler?, eventId: Long, onSuccess: MNConsumer<in com.syrino.android.data.json.LinkData>?,
                           onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "events/$eventId/export", null, typeOf<com.syrino.android.data.json.LinkData>(),
            onSuccess = consume(onSuccess), onError = onError)

    // The member's answer to an event's occurrence.
    fun rsvpToEvent(handler: SubscriptionHandler?, eventId: Long, instanceIndex: Int?, response: RsvpResponse, onSuccess: MNAction?,
                    onError: MNConsumer<in CommandError>?) =
        request(handler, "POST", "events/$eventId/rsvps", mapOf("instance" to instanceIndex, "response" to response.name.lowercase()), null,
            onSuccess = action(onSuccess), onError = onError)

    // instanceIndex is not nullable here, so the instance parameter is always sent.
    fun getEventRsvps(handler: SubscriptionHandler?, eventId: Long, instanceIndex: Int, onSuccess: MNConsumer<in ListData<MemberData>>?,
                      onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "events/$eventId/rsvps" + query(mapOf("instance" to instanceIndex)), null, typeOf<ListData<MemberData>>(),
            onSuccess = consume(onSuccess), onError = onError)

    // ---- spaces' settings ----

    @JvmStatic
    fun updateSpaceNotificationSetting(handler: SubscriptionHandler?, spaceId: Long, enabled: Boolean,
                                       onSuccess: MNConsumer<in NotificationSettingsData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "PUT", "users/me/notification_settings/$spaceId", NotificationSettingsData(spaceId, enabled = enabled),
            typeOf<NotificationSettingsData>(), onSuccess = consume(onSuccess), onError = onError)

    // All of the user's per-space settings in one list.
    @JvmStatic
    fun getNotificationSettings(handler: SubscriptionHandler?, onSuccess: MNConsumer<in ListData<NotificationSettingsData>>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "users/me/notification_settings", null, typeOf<ListData<NotificationSettingsData>>(), onSuccess = consume(onSuccess), onError = onError)

    // Wrapping onSuccess in an explicit MNConsumer<NotificationSettingsData> makes this call
    // resolve to the overload above rather than to itself; the answered settings are then dropped.
    @JvmStatic
    fun updateSpaceNotificationSetting(handler: SubscriptionHandler?, spaceId: Long, enabled: Boolean, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        updateSpaceNotificationSetting(handler, spaceId, enabled, MNConsumer<NotificationSettingsData> { MNCallback.safeInvoke(onSuccess) }, onError)

    // A PUT through relation, so the server only records the seen state.
    @JvmStatic
    fun updateSpaceTableOfContentsSeen(handler: SubscriptionHandler?, spaceId: Long, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        relation(handler, "PUT", "users/me/table_of_contents_seen/$spaceId", onSuccess, onError)

    // ---- invitations and referrals ----

    @JvmStatic
    fun getInviteToken(handler: SubscriptionHandler?, inviteId: String, token: String?, onSuccess: MNConsumer<in InviteData>?,
                       onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "invites/$inviteId" + query(mapOf("token" to token)), null, typeOf<InviteData>(),
            onSuccess = consume(onSuccess), onError = onError)

    // The link is read for the space given; no body is sent.
    @JvmStatic
    fun getReferralLink(handler: SubscriptionHandler?, spaceId: Long, onSuccess: MNConsumer<in ReferralLinkData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "spaces/$spaceId/referral_link", null, typeOf<ReferralLinkData>(), onSuccess = consume(onSuccess), onError = onError)

    // ---- bundles and payments ----

    @JvmStatic
    fun getBundles(handler: SubscriptionHandler?, options: BundleQueryOptions, onSuccess: MNConsumer<in ListData<BundleData>>?,
                   onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "bundles" + query(options.toQuery()), null, typeOf<ListData<BundleData>>(), onSuccess = consume(onSuccess), onError = onError)

    // networkId is passed through, so the token and X-Network-Id header are those of the given
    // network, not of the current one.
    @JvmStatic
    fun getBundle(handler: SubscriptionHandler?, networkId: Long, bundleId: Long, inviteToken: String?, onSuccess: MNConsumer<in BundleData>?,
                  onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "bundles/$bundleId" + query(mapOf("invite_token" to inviteToken)), null, typeOf<BundleData>(), networkId,
            onSuccess = consume(onSuccess), onError = onError)

    // One purchased bundle of the current user, by bundle id.
    @JvmStatic
    fun getPurchasedBundle(handler: SubscriptionHandler?, bundleId: Long, onSuccess: MNConsumer<in PurchasedBundleData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "users/me/purchased_bundles/$bundleId", null, typeOf<PurchasedBundleData>(), onSuccess = consume(onSuccess), onError = onError)

    // A summary object, read without paging.
    @JvmStatic
    fun getPaymentsSummary(handler: SubscriptionHandler?, onSuccess: MNConsumer<in PaymentsSummaryData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "users/me/payments_summary", null, typeOf<PaymentsSummaryData>(), onSuccess = consume(onSuccess), onError = onError)

    // The current user's customer record.
    @JvmStatic
    fun getCustomerData(handler: SubscriptionHandler?, onSuccess: MNConsumer<in CustomerData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "users/me/customer", null, typeOf<CustomerData>(), onSuccess = consume(onSuccess), onError = onError)

    // ---- wallets ----

    @JvmStatic
    fun createWallet(handler: SubscriptionHandler?, body: com.syrino.android.features.web3.models.json.body.CreateWalletBody,
                     onSuccess: MNConsumer<in com.syrino.android.features.web3.models.json.Wallet>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "POST", "users/me/wallets", body, typeOf<com.syrino.android.features.web3.models.json.Wallet>(),
            onSuccess = consume(onSuccess), onError = onError)

    // Only the wallet's id is used, in the path.
    @JvmStatic
    fun unlinkWallet(handler: SubscriptionHandler?, wallet: com.syrino.android.features.web3.models.json.Wallet, onSuccess: MNAction?,
                     onError: MNConsumer<in CommandError>?) = relation(handler, "DELETE", "users/me/wallets/${wallet.id}", onSuccess, onError)

    // The purchase is recorded by the server; a payment provider is not part of this build.
    @JvmStatic
    fun buyBundle(handler: SubscriptionHandler?, bundleId: Long, planId: Long, inviteToken: String?, couponCode: String?, walletAddress: String?,
                  onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        request(handler, "PUT", "users/me/purchased_bundles/$bundleId",
            mapOf("bundle_id" to bundleId, "plan_id" to planId, "invite_token" to inviteToken, "coupon_code" to couponCode,
                "wallet_address" to walletAddress, "status" to "active"), null, onSuccess = action(onSuccess), onError = onError)

    // PATCH sends only plan_id, leaving the rest of the purchase as it is.
    @JvmStatic
    fun changeBundlePlan(handler: SubscriptionHandler?, bundleId: Long, planId: Long, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        request(handler, "PATCH", "users/me/purchased_bundles/$bundleId", mapOf("plan_id" to planId), null, onSuccess = action(onSuccess), onError = onError)

    // A POST with no body, so request sends "{}".
    @JvmStatic
    fun sendImportedSubscriptionsVerificationEmail(handler: SubscriptionHandler?, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        request(handler, "POST", "users/me/imported_subscriptions/verification_emails", null, null, onSuccess = action(onSuccess), onError = onError)

    // verificationToken: the token of the verification email's link; null when none was needed.
    @JvmStatic
    fun finalizeImportedSubscriptions(handler: SubscriptionHandler?, verificationToken: String?, onSuccess: MNConsumer<Any?>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "POST", "users/me/imported_subscriptions/finalizations", mapOf("verification_token" to verificationToken), null,
            onSuccess = { _: Unit -> MNCallback.safeInvoke(onSuccess, null) }, onError = onError)

    // ---- chat ----

    @JvmStatic
    fun sendMessage(handler: SubscriptionHandler?, conversationId: Long, body: ChatMessageBody, parentMessageId: Long?,
                    onSuccess: MNConsumer<in ChatMessageData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "POST", "conversations/$conversationId/messages", body.copy(parentId = parentMessageId ?: body.parentId),
            typeOf<ChatMessageData>(), onSuccess = consume(onSuccess), onError = onError)

    // The first message to a member opens the conversation with them.
    @JvmStatic
    fun sendFirstPairMessage(handler: SubscriptionHandler?, body: ChatMessageBody, onSuccess: MNConsumer<in ConversationData>?,
                             onError: MNConsumer<in CommandError>?) =
        request(handler, "POST", "conversations", body, typeOf<ConversationData>(), onSuccess = consume(onSuccess), onError = onError)

    // ---- AI ----

    @JvmStatic
    fun generateAboutMe(handler: SubscriptionHandler?, questions: AboutMeQuestions, onSuccess: MNConsumer<in AboutMeData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "POST", "ai/about_me", mapOf("questions" to questions.questions, "answers" to questions.answers),
            typeOf<AboutMeData>(), onSuccess = consume(onSuccess), onError = onError)

    // Body shared by the three chat-completion calls; tokenCount may be null, and whether a null
    // max_tokens goes out depends on the app's Gson settings.
    private fun chat(systemPrompt: String, userInput: String, tokenCount: Int?) =
        mapOf("system_prompt" to systemPrompt, "user_input" to userInput, "max_tokens" to tokenCount)

    // The answer is a single text.
    fun getAiChatCompletion(handler: SubscriptionHandler?, systemPrompt: String, userInput: String, tokenCount: Int?,
                            onSuccess: MNConsumer<in AiChatTextData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "POST", "ai/chat_completion", chat(systemPrompt, userInput, tokenCount), typeOf<AiChatTextData>(),
            onSuccess = consume(onSuccess), onError = onError)

    // Adds item_count to the shared body; the answer is an array of items.
    fun getAiChatCompletionItems(handler: SubscriptionHandler?, systemPrompt: String, userInput: String, itemCount: Int, tokenCount: Int?,
                                 onSuccess: MNConsumer<in AiChatArrayData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "POST", "ai/chat_completion/items", chat(systemPrompt, userInput, tokenCount) + ("item_count" to itemCount),
            typeOf<AiChatArrayData>(), onSuccess = consume(onSuccess), onError = onError)

    // Passes no token limit; the answer is a boolean.
    fun getAiChatCompletionYesNo(handler: SubscriptionHandler?, systemPrompt: String, userInput: String,
                                 onSuccess: MNConsumer<in AiChatBooleanData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "POST", "ai/chat_completion/yes_no", chat(systemPrompt, userInput, null), typeOf<AiChatBooleanData>(),
            onSuccess = consume(onSuccess), onError = onError)

    // onError takes Any?, which MNConsumer<in CommandError> accepts through contravariance;
    // onSuccess is called with null, as the answer carries nothing.
    fun rateAiInteraction(handler: SubscriptionHandler?, targetId: Long, sentiment: com.syrino.android.features.ai.constants.AiSentiment, targetableType: String, interactionId: Long?,
                          onSuccess: MNConsumer<in Any?>?, onError: MNConsumer<in Any?>?) =
        request<Unit>(handler, "POST", "ai_interactions/ratings",
            mapOf("target_id" to targetId, "sentiment" to sentiment.name.lowercase(), "targetable_type" to targetableType,
                "interaction_id" to interactionId), null, onSuccess = { MNCallback.safeInvoke(onSuccess, null) }, onError = onError)

    // A space's course items, in order.
    fun getCourseContents(handler: SubscriptionHandler?, spaceId: Long, onSuccess: (List<CourseContentTinyData>) -> Unit,
                          onError: MNConsumer<in CommandError>?) =
        request<ListData<CourseContentTinyData>>(handler, "GET", "spaces/$spaceId/course_contents", null,
            typeOf<ListData<CourseContentTinyData>>(), onSuccess = { onSuccess(it.items) }, onError = onError)

    // A space's course as the member stands in it: the post to continue at, and its items.
    fun getCourseProgress(handler: SubscriptionHandler?, spaceId: Long, onSuccess: (CourseProgressAndContent) -> Unit,
                          onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "spaces/$spaceId/course", null, typeOf<CourseProgressAndContent>(), onSuccess = onSuccess, onError = onError)

    // Begins the member's attempt at the quiz of post [postId].
    fun startQuizAttempt(handler: SubscriptionHandler?, postId: Long, onSuccess: (com.syrino.android.features.quiz.data.QuizAttemptThinData) -> Unit,
                         onError: MNConsumer<in CommandError>?) =
        request(handler, "POST", "posts/$postId/quiz_attempts", null, typeOf<com.syrino.android.features.quiz.data.QuizAttemptThinData>(),
            onSuccess = onSuccess, onError = onError)

    // A page of a feed (a space's, or a member's in it), 1-based.
    fun getFeedPage(handler: SubscriptionHandler?, path: String, page: Int, pageSize: Int,
                    onSuccess: (List<FeedData>) -> Unit, onError: MNConsumer<in CommandError>?) =
        request<ListData<FeedData>>(handler, "GET", "$path?page=$page&per_page=$pageSize", null, typeOf<ListData<FeedData>>(),
            onSuccess = { onSuccess(it.items) }, onError = onError)

    // ---- the user and the session ----

    @JvmStatic
    fun getCurrentUserData(handler: SubscriptionHandler?, onSuccess: (UserData) -> Unit, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "users/me", null, typeOf<UserData>(), onSuccess = onSuccess, onError = onError)

    // Only the entries in changes are sent with PATCH; the server's updated user comes back.
    @JvmStatic
    fun updateCurrentUser(handler: SubscriptionHandler?, changes: Map<String, Any?>, onSuccess: (UserData) -> Unit,
                          onError: MNConsumer<in CommandError>?) =
        request(handler, "PATCH", "users/me", changes, typeOf<UserData>(), onSuccess = onSuccess, onError = onError)

    // Goes through getCurrentUserData, so User.from runs on the main thread inside the delivered
    // callback.
    @JvmStatic
    fun getCurrentUser(handler: SubscriptionHandler?, onSuccess: MNConsumer<in User>?, onError: MNConsumer<in CommandError>?) =
        getCurrentUserData(handler, { MNCallback.safeInvoke(onSuccess, User.from(it)) }, onError)

    // The given token and network are used instead of the session's, for reading a user before the
    // session holds their token.
    @JvmStatic
    fun getCurrentUser(handler: SubscriptionHandler?, networkId: Long, authToken: String,
                       onSuccess: MNConsumer<in User>?, onError: MNConsumer<in CommandError>?) =
        request<UserData>(handler, "GET", "users/me", null, typeOf<UserData>(), networkId, authToken,
            { MNCallback.safeInvoke(onSuccess, User.from(it)) }, onError)

    // Two requests in a row: the POST's answer is ignored (type null), and only its success starts
    // getCurrentUser. An error from either request reaches onError, and each answer passes the
    // handler check on its own.
    @JvmStatic
    fun synchronizeSSOUser(handler: SubscriptionHandler?, onSuccess: MNConsumer<in User>?, onError: MNConsumer<in CommandError>?) =
        request<UserData>(handler, "POST", "users/me/sso_synchronization", null, null, onSuccess = {
            getCurrentUser(handler, onSuccess, onError)
        }, onError = onError)

    // authToken "" sends the call without Authorization; the network is still named by
    // X-Network-Id when its id is above 0.
    @JvmStatic
    fun userAccessToken(handler: SubscriptionHandler?, networkId: Long, body: UserAccessTokenBody,
                        onSuccess: MNConsumer<in String>?, onError: MNConsumer<in CommandError>?) =
        request<TokenData>(handler, "POST", "networks/$networkId/user_access_token", body, TokenData::class.java, networkId, "",
            { MNCallback.safeInvoke(onSuccess, it.token) }, onError)

    // Same token answer and unauthenticated sending as userAccessToken, but creating the user
    // first.
    @JvmStatic
    fun registerNewUser(handler: SubscriptionHandler?, networkId: Long, body: UserBody,
                        onSuccess: MNConsumer<in String>?, onError: MNConsumer<in CommandError>?) =
        request<TokenData>(handler, "POST", "networks/$networkId/users", body, TokenData::class.java, networkId, "",
            { MNCallback.safeInvoke(onSuccess, it.token) }, onError)

    // The muat goes in the body and the call is sent without Authorization; the whole
    // UserTokenData is handed back.
    @JvmStatic
    fun resolveMuat(handler: SubscriptionHandler?, networkId: Long, muat: String,
                    onSuccess: MNConsumer<in UserTokenData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "POST", "networks/$networkId/muat", mapOf("muat" to muat), UserTokenData::class.java, networkId, "",
            consume(onSuccess), onError)

    // The token being ended authorizes its own DELETE, so this works whatever token the session
    // holds for the network.
    @JvmStatic
    fun signOut(handler: SubscriptionHandler?, networkId: Long, userToken: String, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        request(handler, "DELETE", "networks/$networkId/user_access_token", null, null, networkId, userToken, action(onSuccess), onError)

    // Ends the member's membership of a space.
    @JvmStatic
    fun leaveSpace(handler: SubscriptionHandler?, spaceId: Long, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        request(handler, "DELETE", "spaces/$spaceId/membership", null, null, onSuccess = action(onSuccess), onError = onError)

    // DELETE of users/me, with no body, under the current network's token.
    @JvmStatic
    fun deleteNetworkMembership(handler: SubscriptionHandler?, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        request(handler, "DELETE", "users/me", null, null, onSuccess = action(onSuccess), onError = onError)

    // PATCH of membership_status only, under the session's token; the answered user is not read.
    @JvmStatic
    fun restoreNetworkMembership(handler: SubscriptionHandler?, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        request(handler, "PATCH", "users/me", mapOf("membership_status" to "active"), null, onSuccess = action(onSuccess), onError = onError)

    // The same under the given user token, answering the user it restored.
    fun restoreNetworkMembership(handler: SubscriptionHandler?, authToken: String, onSuccess: (UserData) -> Unit,
                                 onError: MNConsumer<in CommandError>?) =
        request(handler, "PATCH", "users/me", mapOf("membership_status" to "active"), typeOf<UserData>(),
            authToken = authToken, onSuccess = onSuccess, onError = onError)

    // Where the signed-in visitor's membership of the current network stands.
    fun getMembershipStatus(handler: SubscriptionHandler?, onSuccess: MNConsumer<in ExternalMembershipStatusData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "GET", "users/me/membership_status", null, typeOf<ExternalMembershipStatusData>(), onSuccess = consume(onSuccess), onError = onError)

    // The bundle id is sent nested as {"bundle": {"id": ...}}, while plan_id and invite_token sit
    // at the top level.
    @JvmStatic
    fun createMembershipStatus(handler: SubscriptionHandler?, bundleId: Long, planId: Long, inviteToken: String?,
                               onSuccess: MNConsumer<in ExternalMembershipStatusData>?, onError: MNConsumer<in CommandError>?) =
        request(handler, "PUT", "users/me/membership_status", mapOf("bundle" to mapOf("id" to bundleId), "plan_id" to planId, "invite_token" to inviteToken),
            typeOf<ExternalMembershipStatusData>(), onSuccess = consume(onSuccess), onError = onError)
}
