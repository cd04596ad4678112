/*
 * Renders a SurfaceTexture frame offscreen with OpenGL ES 2.0 and turns it into a Bitmap, as a
 * suspend function whose switchIndex selects one of two steps. Index 0 creates an EGL display,
 * context and pbuffer surface sized to the extractor's thumbWidth and thumbHeight, stores the
 * three handles on the shared ThumbnailExtractor2, then calls its setupGlTexture with the texture.
 * Any other index reuses those stored handles, latches the newest frame, draws it across the
 * viewport with the extractor's glProgram and textureId, and reads the pixels back. Index 0 has to
 * run first, because until all three handles are stored the drawing step returns null.
 */
package app.player.ui

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import thumbnail.ThumbnailExtractor2

/**
 * Each instance performs one step, fixed by switchIndex at construction; invoke never uses its
 * scope argument.
 */
class ThumbnailCapture(
    val extractor: ThumbnailExtractor2,
    val texture: SurfaceTexture,
    val switchIndex: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (switchIndex) {
            // Sets up an offscreen EGL pbuffer context and the GL program; returns whether it worked.
            0 -> {
                // Set to true only as the last statement of the success path, so any early failure
                // or exception leaves the result false.
                var eglSetupOk = false
                try {
                    val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
                    if (display == EGL14.EGL_NO_DISPLAY) {
                        SentryLogcatAdapter.w("ThumbnailExtractor", "EGL: no display")
                    } else {
                        val version = IntArray(2)
                        // eglInitialize writes the major version into version[0] and the minor
                        // into version[1]; a false return means the display cannot be used.
                        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
                            SentryLogcatAdapter.w("ThumbnailExtractor", "EGL: init failed")
                        } else {
                            // Asks for 8 bits per RGBA channel, ES 2 rendering and pbuffer
                            // support; 4 bytes per pixel is also what the readback step assumes.
                            val configAttribs = intArrayOf(
                                EGL14.EGL_RED_SIZE, 8,
                                EGL14.EGL_GREEN_SIZE, 8,
                                EGL14.EGL_BLUE_SIZE, 8,
                                EGL14.EGL_ALPHA_SIZE, 8,
                                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                                EGL14.EGL_NONE
                            )
                            val configs = arrayOfNulls<EGLConfig>(1)
                            val configCount = IntArray(1)
                            // At most one config is requested, and the call's boolean result is
                            // ignored; configCount[0] is what decides whether a match was found.
                            EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1, configCount, 0)
                            if (configCount[0] == 0) {
                                SentryLogcatAdapter.w("ThumbnailExtractor", "EGL: no config")
                                // The display initialized above is terminated here because no
                                // context will be created on this path.
                                EGL14.eglTerminate(display)
                            } else {
                                // Client version 2 matches the EGL_OPENGL_ES2_BIT renderable type
                                // asked for in the config.
                                val contextAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
                                val config = configs[0]!!
                                val context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, contextAttribs, 0)
                                // The pbuffer has the same size as the thumbnail, so the later
                                // glReadPixels over thumbWidth by thumbHeight covers the whole
                                // surface.
                                val surfaceAttribs = intArrayOf(
                                    EGL14.EGL_WIDTH, extractor.thumbWidth,
                                    EGL14.EGL_HEIGHT, extractor.thumbHeight,
                                    EGL14.EGL_NONE
                                )
                                val surfaceConfig = configs[0]!!
                                val surface = EGL14.eglCreatePbufferSurface(display, surfaceConfig, surfaceAttribs, 0)
                                // Binding the context to the calling thread is what lets
                                // setupGlTexture below issue GL calls.
                                EGL14.eglMakeCurrent(display, surface, surface, context)
                                // These three fields are the only link to the drawing step, which
                                // bails out with null while any of them is null.
                                extractor.eglDisplay = display
                                extractor.eglContext = context
                                extractor.eglSurface = surface
                                Log.d("ThumbnailExtractor", "EGL context created successfully")
                                eglSetupOk = true
                            }
                        }
                    }
                } catch (e: Exception) {
                    SentryLogcatAdapter.w("ThumbnailExtractor", "EGL setup failed: " + e.message)
                }
                if (eglSetupOk) {
                    try {
                        extractor.setupGlTexture(texture)
                    } catch (e2: Exception) {
                        SentryLogcatAdapter.w("ThumbnailExtractor", "GL program setup failed: " + e2.message)
                    }
                }
                // The boxed Boolean reflects EGL setup alone, because a failure inside
                // setupGlTexture is logged without changing it.
                eglSetupOk
            }
            // Draws the current texture frame and reads it back into a bitmap, or null on failure.
            else -> {
                // Each handle is checked separately, so a single missing one makes the step return
                // null before any GL call.
                val eglDisplay = extractor.eglDisplay ?: return null
                val eglContext = extractor.eglContext ?: return null
                val eglSurface = extractor.eglSurface ?: return null
                // The stored context is made current again first, since every GL call below acts
                // on whichever context is current on this thread.
                EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
                try {
                    // updateTexImage latches the newest frame into the texture, and it needs the
                    // GL context that owns the texture to be current, which the line above
                    // arranges.
                    texture.updateTexImage()
                } catch (e: Exception) {
                    SentryLogcatAdapter.w("ThumbnailExtractor", "updateTexImage failed: " + e.message)
                    return null
                }
                android.opengl.GLES20.glUseProgram(extractor.glProgram)
                android.opengl.GLES20.glViewport(0, 0, extractor.thumbWidth, extractor.thumbHeight)
                val aData = FloatArray(16)
                // Fills a 4x4 matrix for mapping texture coordinates onto this frame; the program
                // receives it through uTexMatrix.
                texture.getTransformMatrix(aData)
                android.opengl.GLES20.glUniformMatrix4fv(
                    android.opengl.GLES20.glGetUniformLocation(extractor.glProgram, "uTexMatrix"),
                    1,
                    false,
                    aData,
                    0
                )
                // Interleaved quad: x, y, u, v per vertex.
                val floatArray = floatArrayOf(-1.0f, -1.0f, 0.0f, 1.0f, 1.0f, -1.0f, 1.0f, 1.0f, -1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f)
                // 16 floats times 4 bytes gives 64 bytes; the buffer is direct and in native order
                // because GL reads this client memory as raw floats.
                val allocateDirect = ByteBuffer.allocateDirect(floatArray.size * 4)
                val order = allocateDirect.order(ByteOrder.nativeOrder())
                val asFloatBuffer = order.asFloatBuffer()
                asFloatBuffer.put(floatArray)
                asFloatBuffer.position(0)
                val posLoc = android.opengl.GLES20.glGetAttribLocation(extractor.glProgram, "aPosition")
                val texLoc = android.opengl.GLES20.glGetAttribLocation(extractor.glProgram, "aTexCoord")
                asFloatBuffer.position(0)
                // glVertexAttribPointer starts at the buffer's current position, so position 0
                // feeds x and y; the 16-byte stride skips one whole vertex of four floats.
                android.opengl.GLES20.glVertexAttribPointer(posLoc, 2, android.opengl.GLES20.GL_FLOAT, false, 16, asFloatBuffer)
                android.opengl.GLES20.glEnableVertexAttribArray(posLoc)
                // Moving to position 2 makes aTexCoord start 8 bytes in, at each vertex's u and v.
                asFloatBuffer.position(2)
                android.opengl.GLES20.glVertexAttribPointer(texLoc, 2, android.opengl.GLES20.GL_FLOAT, false, 16, asFloatBuffer)
                android.opengl.GLES20.glEnableVertexAttribArray(texLoc)
                android.opengl.GLES20.glActiveTexture(android.opengl.GLES20.GL_TEXTURE0)
                android.opengl.GLES20.glBindTexture(android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES, extractor.textureId)
                // Four vertices in a triangle strip make two triangles covering the full viewport;
                // the quad gives clip corner (-1,-1) the texture coordinate (0,1) and (1,1) the
                // coordinate (0... (1,0), so v runs opposite to y.
                android.opengl.GLES20.glDrawArrays(android.opengl.GLES20.GL_TRIANGLE_STRIP, 0, 4)
                // Sized at 4 bytes per pixel, for example 320x180 needs 230,400 bytes; the bytes
                // are later read one at a time, so the byte order set here does not affect the
                // result.
                val pixelStorage = ByteBuffer.allocateDirect(extractor.thumbWidth * extractor.thumbHeight * 4)
                val pixels = pixelStorage.order(ByteOrder.LITTLE_ENDIAN)
                android.opengl.GLES20.glReadPixels(0, 0, extractor.thumbWidth, extractor.thumbHeight, android.opengl.GLES20.GL_RGBA, android.opengl.GLES20.GL_UNSIGNED_BYTE, pixels)
                // glGetError is checked only after the readback, so an error flag raised by any
                // earlier GL call in this step also ends in null.
                val error = android.opengl.GLES20.glGetError()
                if (error != android.opengl.GLES20.GL_NO_ERROR) {
                    SentryLogcatAdapter.w("ThumbnailExtractor", "glReadPixels error: $error")
                    return null
                }
                // Resets the position to 0 so the relative get() calls below start at the first
                // pixel.
                pixels.rewind()
                val colors = IntArray(extractor.thumbWidth * extractor.thumbHeight)
                var i = 0
                // glReadPixels returns the bottom row first, and that row is written into row 0 of
                // the bitmap, so the final orientation depends on this order together with the
                // flipped v in the quad.
                while (i < extractor.thumbHeight) {
                    var j = 0
                    while (j < extractor.thumbWidth) {
                        // Masking with 255 undoes the sign extension of Kotlin's Byte, so a byte
                        // of 0xFF becomes 255 and not -1.
                        val r = pixels.get().toInt() and 255
                        val g = pixels.get().toInt() and 255
                        val b = pixels.get().toInt() and 255
                        val a = pixels.get().toInt() and 255
                        // RGBA bytes are repacked as ARGB, so bytes 0x10, 0x20, 0x30, 0xFF become
                        // 0xFF102030, stored at row-major index i*thumbWidth + j.
                        colors[(i * extractor.thumbWidth) + j] = (a shl 24) or (r shl 16) or (g shl 8) or b
                        j++
                    }
                    i++
                }
                val createBitmap = android.graphics.Bitmap.createBitmap(extractor.thumbWidth, extractor.thumbHeight, android.graphics.Bitmap.Config.ARGB_8888)
                // The stride is thumbWidth because the rows in colors are packed with no padding.
                createBitmap.setPixels(colors, 0, extractor.thumbWidth, 0, 0, extractor.thumbWidth, extractor.thumbHeight)
                createBitmap
            }
        }
    }
}
