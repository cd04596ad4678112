/*
 * Extracts thumbnail frames from a remote video into frameCache by driving a silent, paused
 * ExoPlayer that renders into an offscreen SurfaceTexture. The player is prepared first, and
 * _isReady reports whether that worked. EGL setup then decides whether frames are read through
 * OpenGL or only through extractViaMetadataRetriever. For each timestamp the code seeks, waits for
 * readiness, pauses briefly, captures and caches the bitmap. The texture, surface and player are
 * stored on the receiver before any waiting, so releaseResources can tear them down on each exit
 * path.
 */
package thumbnail

import android.content.Context
import android.util.Log
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import kotlin.math.abs

internal suspend fun ThumbnailExtractor2.extractTask(
    context: Context,
    videoUrl: String,
    timestamps: List<Long>
) {
    try {
        // Create SurfaceTexture and Surface for video decoding
        val st = SurfaceTexture(false).apply {
            setDefaultBufferSize(thumbWidth, thumbHeight)
        }
        val surface = Surface(st)
        // Stored on the receiver so releaseResources can release them later.
        surfaceTexture = st
        this.surface = surface

        // Build ExoPlayer
        val player = ExoPlayer.Builder(context).build().apply {
            setVideoSurface(surface)
            volume = 0f
            playWhenReady = false
        }
        exoPlayer = player

        // Load the video
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent("VLC/3.0.20 LibVLC/3.0.20")
            .setConnectTimeoutMs(10_000)
            .setReadTimeoutMs(10_000)

        val mediaSource = DefaultMediaSourceFactory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(videoUrl))

        player.setMediaSource(mediaSource)
        player.prepare()

        // Wait for player to be ready
        val prepared = waitForPlaybackReady(player, 15_000L)
        if (!prepared) {
            Log.w("ThumbnailExtractor", "Extractor player failed to prepare")
            releaseResources()
            // A failed prepare releases everything and marks the extractor not ready before
            // returning.
            _isReady.value = false
            return
        }

        Log.d("ThumbnailExtractor", "Extractor player ready")
        _isReady.value = true

        // Try to initialize EGL for OpenGL frame capture
        val eglValid = withContext(ioDispatcher) { setupEgl(st) }
        if (!eglValid) {
            Log.w("ThumbnailExtractor", "EGL setup failed, falling back to MediaMetadataRetriever only")
        }

        // Start with timestamps closest to current position
        val currentPos = player.currentPosition
        // Timestamps nearest the current position are handled first, and a negative position
        // counts as 0. For example, at 3000 ms the list [0, 5000, 2500] is ordered 2500, 5000, 0.
        val sortedTimestamps = timestamps.sortedBy { ts ->
            abs(ts - (currentPos.takeIf { it >= 0 } ?: 0L))
        }

        // Extract frames one at a time, stopping once the extraction job is gone or no longer active
        for (ts in sortedTimestamps) {
            // Checked before every seek, so clearing or cancelling extractionJob stops extraction
            // after the current frame.
            val job = extractionJob ?: break
            if (!job.isActive) break

            // Timestamps that are already cached are skipped without seeking.
            if (frameCache[ts] != null) continue

            player.seekTo(ts)

            // If a seek is not ready within 5 seconds, that timestamp is left uncached.
            val seekReady = waitForPlaybackReady(player, 5_000L)
            if (!seekReady) {
                Log.w("ThumbnailExtractor", "Seek timeout at ${ts}ms, skipping")
                continue
            }

            // Small delay after the seek before capturing
            delay(200)

            // Try OpenGL capture first
            var capturedBitmap: Bitmap? = null
            if (eglValid) {
                capturedBitmap = withContext(ioDispatcher) { captureGlFrame(st) }
                // Black GL frames are recycled and dropped, so the retriever fallback gets a
                // chance to supply a frame.
                if (capturedBitmap != null && ThumbnailExtractor2.isBlackFrame(capturedBitmap)) {
                    capturedBitmap.recycle()
                    capturedBitmap = null
                }
            }

            // Fallback to MediaMetadataRetriever if OpenGL failed or returned black
            if (capturedBitmap == null) {
                val bitmap = withContext(Dispatchers.IO) {
                    extractViaMetadataRetriever(videoUrl, ts)
                }
                // When both capture paths fail, nothing is cached for this timestamp. The final
                // count can then be below timestamps.size.
                if (bitmap != null) {
                    frameCache.put(ts, bitmap)
                }
            } else {
                frameCache.put(ts, capturedBitmap)
            }
        }

        Log.d("ThumbnailExtractor", "Extraction complete: ${frameCache.size()} valid frames cached out of ${timestamps.size}")
        releaseResources()

    } catch (e: Exception) {
        // Any exception still releases the player and surfaces.
        Log.w("ThumbnailExtractor", "Extraction failed: ${e.message}")
        releaseResources()
    }
}
