/*
 * Provides the upload API for profile photos and a String holding BearCore.REGISTER_SECRET. The
 * API is built once with Retrofit over the shared OkHttpClient. It targets the backend base url
 * from ApiModule and uses syncJson to convert bodies.
 */
package com.evvatra.brariren.data.photo

import app.bear.BearCore
import app.photo.PhotoUploadApi
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.sync.api.syncJson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The profile photo upload service of the app backend and the secret its calls send. */
@InstallIn(SingletonComponent::class)
@Module
object ProfilePhotoModule {

    /**
     * This is an unqualified String binding, so any plain String injection in the singleton graph
     * receives this value. A second provider of the same kind in the component would clash with
     * it.
     */
    @Provides
    fun provideSecret(): String = BearCore.REGISTER_SECRET

    @Provides
    @Singleton
    fun provideApi(client: OkHttpClient): PhotoUploadApi = Retrofit.Builder()
        .baseUrl(ApiModule.backendBaseUrl())
        .client(client)
        .addConverterFactory(syncJson.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(PhotoUploadApi::class.java)
}
