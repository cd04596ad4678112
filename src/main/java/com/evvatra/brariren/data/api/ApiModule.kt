/*
 * Hilt singletons for networking: OkHttp clients and three Retrofit services, each with its own
 * Json configuration. The Xtream service uses a placeholder base URL because its calls pass full
 * addresses. The backend and TMDB services read their base URLs from system properties, falling
 * back to fixed defaults.
 */
package com.evvatra.brariren.data.api

import android.content.Context
import app.api.DeviceApi
import app.api.SeriesInfoService
import app.api.TmdbApi
import app.net.RetryInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** Network clients and the Retrofit services of the app backend, the IPTV provider and TMDB. */
@InstallIn(SingletonComponent::class)
@Module
object ApiModule {

    /**
     * The app backend, at the address its sync client names. The system property
     * `backend.baseUrl` points a run at another server, such as a stand-in on this machine.
     */
    fun backendBaseUrl(): String = System.getProperty("backend.baseUrl") ?: "https://backend.example/api/"

    /** TMDB's API v3; the system property `tmdb.baseUrl` points a run at another server. */
    fun tmdbBaseUrl(): String = System.getProperty("tmdb.baseUrl") ?: "https://api.themoviedb.org/3/"

    /**
     * The content type handed to every converter factory.
     */
    private val jsonMediaType = "application/json".toMediaType()

    /**
     * Backend: with explicitNulls false, a missing key decodes to null for a nullable field, and
     * null fields are left out when encoding.
     */
    private val backendJson = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
    }

    /**
     * Xtream: isLenient also accepts unquoted strings and keys, which the backend configuration
     * does not.
     */
    private val xtreamJson = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
    }

    @OptIn(ExperimentalSerializationApi::class)
    private val tmdbJson = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        namingStrategy = JsonNamingStrategy.SnakeCase
    }

    /** The shared client; failed calls are retried twice and logged to the debug log. */
    @Provides
    @Singleton
    fun provideOkhttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .followRedirects(true)
        .addInterceptor(RetryInterceptor(3))
        .build()

    /**
     * Chucker is not served, so the inspecting client is the base client itself.
     */
    @Provides
    @Singleton
    fun provideChuckerOkhttpClient(@ApplicationContext context: Context, client: OkHttpClient): OkHttpClient = client

    /** Xtream calls carry full URLs (@Url), so the base URL is only Retrofit's required placeholder. */
    @Provides
    @Singleton
    fun provideRetrofitBuilder(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(client)
        .addConverterFactory(xtreamJson.asConverterFactory(jsonMediaType))
        .build()

    /**
     * The Xtream series service is built from this shared Retrofit, so its calls go through the
     * lenient Xtream Json.
     */
    @Provides
    @Singleton
    fun provideXtreamApi(retrofit: Retrofit): SeriesInfoService = retrofit.create(SeriesInfoService::class.java)

    /**
     * The backend service builds its own Retrofit on the injected client, using backendJson. The
     * base URL is read once, when the singleton is first created, so changing the property later
     * has no effect.
     */
    @Provides
    @Singleton
    fun provideBearCoreApi(client: OkHttpClient): DeviceApi = Retrofit.Builder()
        .baseUrl(backendBaseUrl())
        .client(client)
        .addConverterFactory(backendJson.asConverterFactory(jsonMediaType))
        .build()
        .create(DeviceApi::class.java)

    /**
     * A separate client with shorter timeouts, 10 s to connect and 20 s to read, and no
     * interceptors.
     */
    @Provides
    @Singleton
    fun provideTmdbOkhttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    /**
     * The base URL is read once, when the singleton is first created, and must end in "/" as
     * Retrofit requires.
     */
    @Provides
    @Singleton
    fun provideTmdbApi(client: OkHttpClient): TmdbApi = Retrofit.Builder()
        .baseUrl(tmdbBaseUrl())
        .client(client)
        .addConverterFactory(tmdbJson.asConverterFactory(jsonMediaType))
        .build()
        .create(TmdbApi::class.java)
}
