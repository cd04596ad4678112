/*
 * Fills bitmapCache with thumbnail frames from a remote video by seeking a silent, paused
 * ExoPlayer that renders into an offscreen SurfaceTexture. Once the player prepares, readyState is
 * set and a GL texture is attached on dispatcher. Each timestamp is then sought and captured
 * through GL, falling back to retrieveFrame when GL gave no frame or a black one. Resources are
 * released on every exit, including exceptions.
 */
package app.player.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@OptIn(UnstableApi::class)
suspend fun ThumbnailExtractor.extractFrames(extractionContext: Context, sourceUrl: String, extractionTimestamps: List<Long>) {
    try {
        // Sizes the offscreen buffer to thumbWidth by thumbHeight.
        val st2 = SurfaceTexture(false).apply {
            setDefaultBufferSize(thumbWidth, thumbHeight)
        }
        val surf2 = Surface(st2)
        surfaceTexture = st2
        surface = surf2

        val ep = ExoPlayer.Builder(extractionContext).build()
        ep.setVideoSurface(surf2)
        ep.volume = 0f
        // Never plays on its own; frames come only from seeking.
        ep.playWhenReady = false
        player = ep

        // Set VLC User-Agent
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent("VLC/3.0.20 LibVLC/3.0.20")
            .setConnectTimeoutMs(10000)
            .setReadTimeoutMs(10000)

        val mediaSource = DefaultMediaSourceFactory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(sourceUrl))
        ep.setMediaSource(mediaSource)
        ep.prepare()

        // Waits up to 15 s for preparation; on failure readyState becomes false and nothing is
        // extracted.
        val isPlayerReady = waitForPlayerReady(ep, 15000L)
        if (!isPlayerReady) {
            SentryLogcatAdapter.w("ThumbnailExtractor", "Extractor player failed to prepare")
            releaseResources()
            readyState.value = false
            return
        }
        Log.d("ThumbnailExtractor", "Extractor player ready")
        readyState.value = true

        val eglSetup = withContext(dispatcher) {
            setupGlTexture(st2)
        }
        if (!eglSetup) {
            SentryLogcatAdapter.w("ThumbnailExtractor", "EGL setup failed, falling back to MediaMetadataRetriever only")
        }

        // A negative position counts as 0 before the seek targets are ordered with
        // NearestPositionComparator.
        val currentPos = ep.currentPosition.takeIf { it >= 0L } ?: 0L
        val sortedForSeek = extractionTimestamps.sortedWith(NearestPositionComparator(currentPos))

        for (timestampMs in sortedForSeek) {
            // Checked on each pass, so cancelling extractionJob stops the loop between frames;
            // timestamps already cached are skipped.
            val job = extractionJob
            if (job == null || !job.isActive) break
            if (bitmapCache[timestampMs] != null) continue

            ep.seekTo(timestampMs)
            // A seek that isn't ready within 5 s skips only that timestamp.
            val seekReady = waitForPlayerReady(ep, 5000L)
            if (!seekReady) {
                SentryLogcatAdapter.w("ThumbnailExtractor", "Seek timeout at ${timestampMs}ms, skipping")
                continue
            }

            // Gives the surface time to receive the frame at the new position before capture.
            delay(200L)

            var bitmap: Bitmap? = null
            if (eglSetup) {
                bitmap = withContext(dispatcher) { captureFrame(st2) }
            }

            // Fall back to the retriever when the GL capture gave no usable frame
            if (bitmap == null || isBlackFrame(bitmap)) {
                // The rejected GL bitmap is recycled before it is replaced by one decoded on the
                // IO dispatcher.
                bitmap?.recycle()
                bitmap = withContext(Dispatchers.IO) { retrieveFrame(sourceUrl, timestampMs) }
            }

            // Timestamps that got no frame from either source stay absent from the cache.
            if (bitmap != null) {
                bitmapCache[timestampMs] = bitmap
            }
        }

        Log.d("ThumbnailExtractor", "Extraction complete: ${bitmapCache.size} valid frames cached out of ${extractionTimestamps.size}")
        releaseResources()
    } catch (e: Exception) {
        SentryLogcatAdapter.w("ThumbnailExtractor", "Extraction failed: ${e.message}")
        releaseResources()
    }
}
