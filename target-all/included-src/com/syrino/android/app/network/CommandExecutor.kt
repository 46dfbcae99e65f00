package com.syrino.android.app.network

import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.Config
import com.syrino.android.data.json.AppConfigData
import com.syrino.android.presenters.utils.JsonConverter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.QueryMap
import java.lang.reflect.Type

/**
 * The typed service over the app's server, for the requests made through Retrofit; the application
 * token goes with each of them.
 */
object CommandExecutor
{
    interface CommandService
    {
        @GET("configuration")
        fun getConfiguration(@QueryMap params: Map<String, String>): Call<AppConfigData>
    }

    // JSON through the app's Gson, both ways.
    private object GsonConverterFactory : Converter.Factory()
    {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
            Converter<ResponseBody, Any?> { body -> body.use { JsonConverter.gson.fromJson<Any?>(it.charStream(), type) } }

        override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>,
                                          methodAnnotations: Array<out Annotation>, retrofit: Retrofit) =
            Converter<Any?, RequestBody> { value -> JsonConverter.gson.toJson(value, type).toRequestBody("application/json".toMediaType()) }
    }

    // Made on first use, so it takes the server URL in force then.
    @JvmStatic
    val commandService: CommandService by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = AppConfig.appToken
            val request = chain.request().newBuilder()
            if (token.isNotEmpty()) request.header("X-App-Token", token)
            chain.proceed(request.build())
        }.build()
        Retrofit.Builder().baseUrl(Config.getServerUrl()).client(client).addConverterFactory(GsonConverterFactory).build()
            .create(CommandService::class.java)
    }
}
