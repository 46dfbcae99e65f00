// Stands in for the app's server (its JSON REST API), which cannot be had: a small HTTP server on
// 127.0.0.1 that keeps what it is sent in memory and answers from it.
package com.syrino.server

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * Resources are JSON documents kept by path ("networks/7", "users/3"). Plain requests work on them:
 * GET answers the document at the path (or, for a collection, the list of documents under it), PUT
 * stores the body there, PATCH merges the body's fields into it, POST adds the body to the
 * collection under a new "id", and DELETE removes it. A few paths do the server's own work:
 * accounts and their access tokens, and "users/me" (the account that the request's token names).
 * Errors answer {"error": {"code": .., "message": ..}} with an HTTP status.
 */
class Backend private constructor(private val server: HttpServer)
{
    private val documents = linkedMapOf<String, JsonObject>()
    private val tokens = mutableMapOf<String, Long>()     // access token -> user ID
    private val nextId = AtomicLong(1000)

    val baseUrl: String = "http://127.0.0.1:${server.address.port}/"

    class Failure(val status: Int, val code: Int, message: String) : Exception(message)

    init
    {
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
    }

    fun stop() = server.stop(0)

    // Stores a document directly, as a test's setup or the start command does.
    @Synchronized
    fun put(path: String, json: String): JsonObject =
        JsonParser.parseString(json).asJsonObject.also { documents[path.trim('/')] = it }

    @Synchronized
    fun get(path: String): JsonObject? = documents[path.trim('/')]

    @Synchronized
    fun isTokenValid(token: String): Boolean = tokens.containsKey(token)

    // The account that an access token names, as kept (a setup may add fields to it).
    @Synchronized
    fun userOf(token: String): JsonObject? = tokens[token]?.let { documents["users/$it"] }

    // Makes an account in a network and gives back an access token for it.
    @Synchronized
    fun createAccount(networkId: Long, email: String, password: String, firstName: String = "", lastName: String = ""): String
    {
        val body = JsonObject().apply {
            addProperty("email", email); addProperty("password", password)
            addProperty("first_name", firstName); addProperty("last_name", lastName)
        }
        return register(networkId, body)
    }

    private fun handle(exchange: HttpExchange)
    {
        val (status, answer) = try
        {
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val json = if (body.isBlank()) JsonObject() else JsonParser.parseString(body)
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            synchronized(this) { 200 to route(exchange.requestMethod, exchange.requestURI.path.trim('/'), json, token) }
        }
        catch (failure: Failure)
        {
            failure.status to error(failure.code, failure.message ?: "")
        }
        catch (e: Exception)
        {
            400 to error(400, "Bad request: ${e.message}")
        }
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun error(code: Int, message: String) = JsonObject().apply {
        add("error", JsonObject().apply { addProperty("code", code); addProperty("message", message) })
    }

    private fun route(method: String, path: String, body: JsonElement, token: String?): JsonElement
    {
        val parts = path.split('/')
        // Accounts and tokens: networks/{id}/users, networks/{id}/user_access_token, networks/{id}/muat
        if (parts.size == 3 && parts[0] == "networks")
        {
            val networkId = parts[1].toLongOrNull() ?: throw Failure(404, 300, "No such network")
            when
            {
                parts[2] == "users" && method == "POST" -> return tokenAnswer(register(networkId, body.asJsonObject))
                parts[2] == "user_access_token" && method == "POST" -> return tokenAnswer(signIn(networkId, body.asJsonObject))
                parts[2] == "user_access_token" && method == "DELETE" ->
                {
                    tokens.remove(token)
                    return JsonObject()
                }
                parts[2] == "muat" && method == "POST" -> return tokenAnswer(resolveMuat(body.asJsonObject))
            }
        }
        if (parts[0] == "users" && parts.getOrNull(1) == "me")
        {
            val userId = tokens[token] ?: throw Failure(401, 200, "Not signed in")
            val answer = plain(method, (listOf("users", userId.toString()) + parts.drop(2)).joinToString("/"), body)
            // The password is kept, never given back.
            return if (answer is JsonObject && answer.has("password")) answer.deepCopy().apply { remove("password") } else answer
        }
        if (parts[0] == "ai" && method == "POST") return assistant(path, body.asJsonObject)
        // A member is an account seen by others: without a member document, the account answers.
        if (method == "GET" && parts.size == 2 && parts[0] == "members" && !documents.containsKey(path))
        {
            return documents["users/${parts[1]}"]?.deepCopy()?.apply { remove("password") } ?: throw Failure(404, 300, "Not found: $path")
        }
        return plain(method, path, body)
    }

    private fun plain(method: String, path: String, body: JsonElement): JsonElement = when (method)
    {
        // Paths alternate collection and ID ("spaces/5/members"): an odd number of segments names a
        // collection, which with nothing in it is an empty list; a missing document is not found.
        "GET" -> documents[path] ?: collection(path)
            ?: if (path.split('/').size % 2 == 1) emptyList() else throw Failure(404, 300, "Not found: $path")
        "PUT" -> body.asJsonObject.also { documents[path] = it }
        "PATCH" ->
        {
            val document = documents[path] ?: throw Failure(404, 300, "Not found: $path")
            body.asJsonObject.entrySet().forEach { (key, value) -> document.add(key, value) }
            document
        }
        "POST" ->
        {
            val document = if (body.isJsonObject) body.asJsonObject else JsonObject()
            val id = nextId.incrementAndGet()
            document.addProperty("id", id)
            documents["$path/$id"] = document
            document
        }
        "DELETE" -> (documents.remove(path) ?: throw Failure(404, 300, "Not found: $path")).let { JsonObject() }
        else -> throw Failure(405, 400, "Method not allowed")
    }

    // The documents directly under a path, as {"items": [...]}; null when there are none.
    private fun collection(path: String): JsonElement?
    {
        val items = documents.filterKeys { it.startsWith("$path/") && !it.substring(path.length + 1).contains('/') }.values
        if (items.isEmpty()) return null
        return JsonObject().apply { add("items", com.google.gson.JsonArray().apply { items.forEach { add(it) } }) }
    }

    // The assistant (a language model service, not rebuilt) as a plain stand-in: it answers with
    // the user's own words.
    private fun assistant(path: String, body: JsonObject) = JsonObject().apply {
        val input = body.string("user_input")
        when (path)
        {
            "ai/about_me" -> {
                addProperty("text", body.getAsJsonObject("answers").entrySet().joinToString(" ") { it.value.asString })
                addProperty("interaction_id", nextId.incrementAndGet())
            }
            "ai/chat_completion/items" -> add("items", com.google.gson.JsonArray().apply {
                repeat(body.get("item_count").asInt) { add(JsonObject().apply { addProperty("text", input) }) }
            })
            "ai/chat_completion/yes_no" -> addProperty("response", input.isNotBlank())
            else -> addProperty("text", input)
        }
    }

    private fun emptyList() = JsonObject().apply { add("items", com.google.gson.JsonArray()) }

    private fun tokenAnswer(token: String) = JsonObject().apply { addProperty("token", token) }

    private fun issueToken(userId: Long): String = UUID.randomUUID().toString().also { tokens[it] = userId }

    private fun users() = documents.filterKeys { it.startsWith("users/") && it.count { c -> c == '/' } == 1 }.values

    private fun register(networkId: Long, body: JsonObject): String
    {
        val email = body.string("email")
        if (email.isBlank()) throw Failure(422, 2, "An email address is needed")
        if (users().any { it.string("email").equals(email, true) }) throw Failure(422, 110, "An account already exists for $email")
        val id = nextId.incrementAndGet()
        val user = body.deepCopy().apply {
            addProperty("id", id)
            addProperty("network_id", networkId)
        }
        documents["users/$id"] = user
        return issueToken(id)
    }

    // Email and password; or a token from an external sign-in (taken as verified) with the email
    // it names, which makes the account first when the body asks to sign up; or a mobile user
    // access token ("muat"), an access token already issued.
    private fun signIn(networkId: Long, body: JsonObject): String
    {
        val provider = body.string("external_provider")
        val external = body.string("external_token")
        if (provider == "muat") return resolveMuat(JsonObject().apply { addProperty("muat", external) })
        val email = body.string("email")
        val existing = users().firstOrNull { it.string("email").equals(email, true) }
        val user = when
        {
            existing != null -> existing
            external.isNotEmpty() && body.get("sign_up")?.asBoolean == true ->
                return register(networkId, body.deepCopy().apply { remove("external_token"); remove("sign_up") })
            else -> throw Failure(401, 100, "Unknown email or password")
        }
        if (external.isEmpty() && user.string("password") != body.string("password"))
        {
            throw Failure(401, 100, "Unknown email or password")
        }
        if (user.get("network_id")?.asLong != networkId) throw Failure(403, 200, "Not a member of this network")
        return issueToken(user.get("id").asLong)
    }

    // A mobile user access token is an access token already issued; it gives a fresh one.
    private fun resolveMuat(body: JsonObject): String
    {
        val userId = tokens[body.string("muat")] ?: throw Failure(401, 200, "Invalid access token")
        return issueToken(userId)
    }

    private fun JsonObject.string(name: String): String =
        get(name)?.takeUnless { it is JsonNull }?.asString ?: ""

    companion object
    {
        // The setting that the app's network layer reads its base URL from.
        const val SERVER_URL_PROPERTY = "syrino.server.url"

        @Volatile
        var current: Backend? = null
            private set

        // Starts a server on a free port of 127.0.0.1, points the app at it, and gives its base URL.
        @JvmStatic
        fun start(): String = startServer().baseUrl

        @JvmStatic
        @Synchronized
        fun startServer(): Backend
        {
            current?.stop()
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            return Backend(server).also {
                current = it
                System.setProperty(SERVER_URL_PROPERTY, it.baseUrl)
            }
        }
    }
}
