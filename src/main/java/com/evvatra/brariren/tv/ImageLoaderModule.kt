/*
 * Provides the app-wide Coil ImageLoader as a Hilt singleton, built on its own OkHttp client with
 * 8-second connect, read and write timeouts and a RetryInterceptor. The loader keeps a memory
 * cache sized from the device by memoryCacheBytes and a 1 GiB disk cache under the app's cache
 * directory. It caches images regardless of server cache headers.
 */
package com.evvatra.brariren.tv

import android.app.ActivityManager
import android.content.Context
import app.net.RetryInterceptor
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ImageLoaderModule {

    // 64 MiB on devices with at least 3 GiB of RAM, else 32 MiB; never more than a quarter of the app's memory class
    private fun memoryCacheBytes(context: Context): Int {
        val activityManager = context.getSystemService(ActivityManager::class.java)!!
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // totalMem is in bytes, so this compares against 3 GiB, and the Long literal keeps the
        // product from overflowing Int.
        val preferredMb = if (!activityManager.isLowRamDevice && memoryInfo.totalMem >= 3L * 1024 * 1024 * 1024) 64 else 32
        // memoryClass is in megabytes; with 192 the cap is 192 * 1024 * 1024 / 4 bytes, which is
        // 48 MiB, so a high-RAM device gets 48 MiB instead of 64.
        return minOf(preferredMb * 1024 * 1024, activityManager.memoryClass * 1024 * 1024 / 4)
    }

    @Singleton
    @Provides
    fun provideImageLoader(
        @ApplicationContext context: Context
    ): ImageLoader {
        val client = OkHttpClient.Builder().apply {
            connectTimeout(8, TimeUnit.SECONDS)
            readTimeout(8, TimeUnit.SECONDS)
            writeTimeout(8, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            addInterceptor(RetryInterceptor(1))
        }.build()

        return ImageLoader.Builder(context).apply {
            callFactory(client)
            memoryCache {
                MemoryCache.Builder(context)
                    .maxSizeBytes(memoryCacheBytes(context))
                    .build()
            }
            diskCache {
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("image_cache"))
                    .maxSizeBytes(1024L * 1024 * 1024)
                    .build()
            }
            respectCacheHeaders(false)
            diskCachePolicy(CachePolicy.ENABLED)
            memoryCachePolicy(CachePolicy.ENABLED)
            networkCachePolicy(CachePolicy.ENABLED)
            crossfade(100)
            crossfade(200)
        }.build()
    }
}
