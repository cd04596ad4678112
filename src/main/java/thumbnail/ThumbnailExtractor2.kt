/*
 * Keeps seek-bar preview frames keyed by millisecond position. start builds the position list and
 * launches extraction. The extraction helpers share this object's player, surface, EGL handles, GL
 * program and texture id through its public mutable fields. setupEgl and setupGlTexture have to
 * run before captureGlFrame, and ioDispatcher keeps one thread alive until release. The cache
 * holds MAX_FRAMES entries, as many positions as start can ask for, so one run never evicts its
 * own frames. After release undoes everything, start may run again.
 */
package thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.util.LruCache
import android.view.Surface
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.player.ui.ThumbnailCapture
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The seek bar's thumbnails (written from its pieces: ThumbnailExtractTask.kt, ThumbnailCapture,
 * the retriever task ThumbnailExtractor, PlaybackSeekController and the starter in LoadActions):
 * a second, muted player decodes the stream into an offscreen texture, frames are read back through
 * EGL, or else through MediaMetadataRetriever, and kept by their position. Where neither works (no
 * EGL, no decoder) no frame is kept and the seek bar shows the time alone.
 */
class ThumbnailExtractor2(private val scope: CoroutineScope) {
    /**
     * Only the width is fixed; start derives thumbHeight from it and from the video's aspect.
     */
    @JvmField var thumbWidth = 320
    @JvmField var thumbHeight = 180
    /** The positions (ms) a frame is asked for, ascending; empty until [start]. */
    @JvmField val timestamps = ArrayList<Long>()
    /** Frames by position. */
    val frameCache = LruCache<Long, Bitmap>(MAX_FRAMES)
    internal val _isReady = MutableStateFlow(false)
    /** Whether the extracting player got ready. */
    val isReady: StateFlow<Boolean> get() = _isReady
    /**
     * Assigned by start and cancelled by release.
     */
    var extractionJob: Job? = null
    var exoPlayer: ExoPlayer? = null
    var surfaceTexture: SurfaceTexture? = null
    var surface: Surface? = null
    var eglDisplay: EGLDisplay? = null
    var eglContext: EGLContext? = null
    var eglSurface: EGLSurface? = null
    var glProgram = 0
    var textureId = 0
    /** One thread for the GL work, where the EGL context stays current; closed by [release]. */
    private var glThread: ExecutorCoroutineDispatcher? = null
    /**
     * Created on first access and then reused; after release sets glThread to null, the next
     * access makes a new thread.
     */
    internal val ioDispatcher: CoroutineDispatcher
        get() = glThread ?: Executors.newSingleThreadExecutor().asCoroutineDispatcher().also { glThread = it }

    /**
     * An index outside timestamps yields 0L, which cannot be told apart from the first position.
     */
    fun getTimestampAt(index: Int): Long = timestamps.getOrElse(index) { 0L }

    /** The frame kept for [positionMs], if any. */
    fun frameAt(positionMs: Long): Bitmap? = frameCache[positionMs]

    /**
     * Asks for a frame every [INTERVAL_MS] of [durationMs] of [url], sized to the video's aspect
     * (16:9 when unknown), and extracts them on [scope]; a second call while timestamps exist does nothing.
     */
    fun start(context: Context, url: String, durationMs: Long, videoWidth: Int, videoHeight: Int) {
        // A non-positive duration returns with timestamps still empty, so a later call with a real
        // duration can still start.
        if (timestamps.isNotEmpty() || durationMs <= 0) return
        // Integer math: 1920x1080 gives 320*1080/1920 = 180 and 640x480 gives 240; a result of 0
        // is raised to 1.
        if (videoWidth > 0 && videoHeight > 0) thumbHeight = (thumbWidth * videoHeight / videoWidth).coerceAtLeast(1)
        var position = 0L
        // A 95 s video gives ten positions, 0 through 90 000; for longer videos the MAX_FRAMES cap
        // stops the list at 1 190 000 ms.
        while (position < durationMs && timestamps.size < MAX_FRAMES) {
            timestamps += position
            position += INTERVAL_MS
        }
        // The task gets a copy, so release clearing timestamps does not alter the list it walks.
        val list = ArrayList(timestamps)
        extractionJob = scope.launch(Dispatchers.Main) { extractTask(context, url, list) }
    }

    /** Sets up an offscreen EGL context and the GL program (ThumbnailCapture 0); false where EGL is missing. */
    suspend fun setupEgl(texture: SurfaceTexture): Boolean = ThumbnailCapture(this, texture, 0).invoke(scope) as Boolean

    /** Draws the texture's newest frame and reads it back (ThumbnailCapture 1); null on failure. */
    suspend fun captureGlFrame(texture: SurfaceTexture): Bitmap? = ThumbnailCapture(this, texture, 1).invoke(scope) as Bitmap?

    /** The frame at [positionMs] through MediaMetadataRetriever (ThumbnailExtractor), on IO. */
    @Suppress("UNCHECKED_CAST")
    suspend fun extractViaMetadataRetriever(url: String, positionMs: Long): Bitmap? =
        withContext(Dispatchers.IO, ThumbnailExtractor(this, url, positionMs, null) as suspend CoroutineScope.() -> Bitmap?)

    /** Attaches [texture] to a new external texture and builds the program that draws it. */
    fun setupGlTexture(texture: SurfaceTexture) {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        textureId = ids[0]
        // SurfaceTexture frames are sampled through the external OES target, with linear filtering
        // for both minification and magnification.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // attachToGLContext needs a GL context current on this thread and a SurfaceTexture not
        // attached to another context.
        texture.attachToGLContext(textureId)
        glProgram = GLES20.glCreateProgram()
        GLES20.glAttachShader(glProgram, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
        GLES20.glAttachShader(glProgram, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
        GLES20.glLinkProgram(glProgram)
    }

    private fun shader(type: Int, source: String): Int = GLES20.glCreateShader(type).also {
        GLES20.glShaderSource(it, source)
        GLES20.glCompileShader(it)
    }

    /** Waits up to [timeoutMs] for [player] to be ready; false on timeout or a player error. */
    suspend fun waitForPlaybackReady(player: Player, timeoutMs: Long): Boolean = withTimeoutOrNull(timeoutMs) {
        // Polls every 50 ms, so a 5000 ms timeout allows about 100 checks before withTimeoutOrNull
        // gives null; a player error ends the wait at once.
        while (player.playbackState != Player.STATE_READY) {
            if (player.playerError != null) return@withTimeoutOrNull false
            delay(50)
        }
        true
    } ?: false

    /** Frees the extracting player, its surface and the EGL context. */
    fun releaseResources() {
        // The player is released before the surface and texture it renders into.
        exoPlayer?.release()
        exoPlayer = null
        surface?.release()
        surface = null
        surfaceTexture?.release()
        surfaceTexture = null
        val display = eglDisplay ?: return
        eglSurface?.let { EGL14.eglDestroySurface(display, it) }
        eglContext?.let { EGL14.eglDestroyContext(display, it) }
        // Surface and context are destroyed before the display is terminated; then all three
        // fields are cleared, so a later call skips EGL.
        EGL14.eglTerminate(display)
        eglDisplay = null
        eglContext = null
        eglSurface = null
    }

    /** Stops extracting, frees everything and forgets the frames (the screen left). */
    fun release() {
        // Cancelling first stops the running extraction before the resources it uses are freed.
        extractionJob?.cancel()
        extractionJob = null
        releaseResources()
        frameCache.evictAll()
        timestamps.clear()
        // Closing ends the executor; setting the field to null lets ioDispatcher create a fresh
        // one.
        glThread?.close()
        glThread = null
    }

    companion object {
        /**
         * Together these cover 10 s x 120 = 1 200 000 ms, twenty minutes; a longer video gets
         * frames only within that span.
         */
        const val INTERVAL_MS = 10_000L
        const val MAX_FRAMES = 120

        /**
         * Passes vertex positions through and maps texture coordinates by uTexMatrix, the
         * transform a SurfaceTexture supplies for its frames.
         */
        private const val VERTEX_SHADER = """
            attribute vec4 aPosition;
            attribute vec4 aTexCoord;
            uniform mat4 uTexMatrix;
            varying vec2 vTexCoord;
            void main() {
                gl_Position = aPosition;
                vTexCoord = (uTexMatrix * aTexCoord).xy;
            }
        """
        private const val FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vTexCoord;
            uniform samplerExternalOES sTexture;
            void main() {
                gl_FragColor = texture2D(sTexture, vTexCoord);
            }
        """

        /** True when a sampled grid of [bitmap]'s pixels is all but black (a frame decoded before the picture). */
        @JvmStatic
        fun isBlackFrame(bitmap: Bitmap): Boolean {
            var brightest = 0
            for (y in 0 until 8) for (x in 0 until 8) {
                // x*(width-1)/7 spans column 0 to the last column; for width 320 the columns are
                // 0, 45, 91, ..., 319, and rows work the same way.
                val pixel = bitmap.getPixel(x * (bitmap.width - 1) / 7, y * (bitmap.height - 1) / 7)
                brightest = maxOf(brightest, Color.red(pixel), Color.green(pixel), Color.blue(pixel))
            }
            // A frame counts as black only when every sampled red, green and blue value is below
            // 16.
            return brightest < 16
        }

    }
}
