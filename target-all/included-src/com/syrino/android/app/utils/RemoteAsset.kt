package com.syrino.android.app.utils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.util.Collections

/**
 * Remote images fetched ahead of showing, kept in memory by URL.
 */
object RemoteAsset
{
    private const val MAX_CACHED = 32

    private val client: OkHttpClient by lazy { OkHttpClient() }

    private val cache: MutableMap<String, ByteArray> = Collections.synchronizedMap(
        object : LinkedHashMap<String, ByteArray>(16, 0.75f, true)
        {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ByteArray>?) = size > MAX_CACHED
        })

    @JvmStatic
    fun clear() = cache.clear()

    // A blank or non-web URL, or one already cached, is not fetched.
    @JvmStatic
    fun preloadImage(url: String?)
    {
        if (url.isNullOrBlank() || cache.containsKey(url)) return
        fetch(url) { }
    }

    // The bytes at the URL, from the cache or fetched (and then cached); onLoaded runs on a
    // background thread, and not at all when the fetch fails.
    @JvmStatic
    fun fetch(url: String, onLoaded: (ByteArray) -> Unit)
    {
        cache[url]?.let { onLoaded(it); return }
        if (!(url.startsWith("http://") || url.startsWith("https://"))) return
        client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback
        {
            override fun onFailure(call: Call, e: IOException) = Timber.w("Could not fetch $url: ${e.message}")

            override fun onResponse(call: Call, response: Response) = response.use {
                val bytes = if (it.isSuccessful) it.body?.bytes() else null
                if (bytes != null)
                {
                    cache[url] = bytes
                    onLoaded(bytes)
                }
            }
        })
    }
}
