/*
 * Runs GL work for ThumbnailExtractor2 as a coroutine body whose job depends on mode. Mode 0
 * brings up an offscreen EGL display, context and pbuffer sized thumbWidth by thumbHeight, and
 * stores all three on the extractor. It then calls attachExternalTexture with the SurfaceTexture
 * and returns whether EGL setup succeeded. Any other mode relies on that stored state: it draws
 * the texture's newest frame with extractor.shaderProgram, reads the pixels back and returns an
 * ARGB_8888 Bitmap, or null when a step fails. Neither branch suspends, so invokeSuspend returns
 * its result directly.
 */
package thumbnail

import io.sentry.android.core.SentryLogcatAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class ThumbnailFrameLambda(
    private val extractor: ThumbnailExtractor2,
    private val texture: android.graphics.SurfaceTexture,
    completion: Continuation<Any?>?,
    private val mode: Int,
) : SuspendLambda(2, completion),
    (CoroutineScope, Continuation<Any?>) -> Any? {

    /**
     * The copy keeps the setup or render role, and every non-zero mode becomes 1.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (mode) {
            0 -> ThumbnailFrameLambda(extractor, texture, completion as Continuation<Any?>, 0)
            else -> ThumbnailFrameLambda(extractor, texture, completion as Continuation<Any?>, 1)
        }

    override fun invoke(coroutineScope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(coroutineScope, completion) as ThumbnailFrameLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (mode) {
            0 -> {
                result.throwOnFailure()

                // ok stays false on each failed step and on any exception inside the try. It
                // becomes true only after the context is current and stored.
                var ok = false
                try {
                    val display = android.opengl.EGL14.eglGetDisplay(0)
                    if (display == android.opengl.EGL14.EGL_NO_DISPLAY) {
                        SentryLogcatAdapter.w("ThumbnailExtractor", "EGL: no display")
                    } else {
                        val v = IntArray(2)
                        if (!android.opengl.EGL14.eglInitialize(display, v, 0, v, 1)) {
                            SentryLogcatAdapter.w("ThumbnailExtractor", "EGL: init failed")
                        } else {
                            val configAttr = intArrayOf(
                                12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12339, 1, 12344,
                            )
                            val configs = arrayOfNulls<android.opengl.EGLConfig>(1)
                            val numConfigs = IntArray(1)
                            // With a config array size of 1, at most one config is written, and
                            // numConfigs receives the count written, so 0 means no match.
                            android.opengl.EGL14.eglChooseConfig(
                                display, configAttr, 0, configs, 0, 1, numConfigs, 0,
                            )
                            if (numConfigs[0] == 0) {
                                SentryLogcatAdapter.w("ThumbnailExtractor", "EGL: no config")
                                // Only this failure path terminates the display, since only here
                                // has eglInitialize already succeeded.
                                android.opengl.EGL14.eglTerminate(display)
                            } else {
                                val contextAttr = intArrayOf(12440, 2, 12344)
                                // configs[0] is non-null here because numConfigs[0] is non-zero.
                                val context = android.opengl.EGL14.eglCreateContext(
                                    display,
                                    configs[0]!!,
                                    android.opengl.EGL14.EGL_NO_CONTEXT,
                                    contextAttr,
                                    0,
                                )
                                // The pbuffer matches the thumbnail size, so the render branch's
                                // viewport and glReadPixels cover exactly this surface.
                                val pbufferAttr = intArrayOf(
                                    12375, extractor.thumbWidth, 12374, extractor.thumbHeight, 12344,
                                )
                                val surface = android.opengl.EGL14.eglCreatePbufferSurface(
                                    display, configs[0]!!, pbufferAttr, 0,
                                )
                                android.opengl.EGL14.eglMakeCurrent(
                                    display,
                                    surface,
                                    surface,
                                    context,
                                )
                                extractor.eglDisplay = display
                                extractor.eglContext = context
                                extractor.eglSurface = surface
                                android.util.Log.d("ThumbnailExtractor", "EGL context created successfully")
                                ok = true
                            }
                        }
                    }
                } catch (e: Exception) {
                    android.util.Log.e("ThumbnailExtractor", "EGL setup failed: ${e.message}")
                }

                // ok reflects EGL setup alone: an exception from attachExternalTexture is logged,
                // and the method still returns true.
                if (ok) {
                    try {
                        extractor.attachExternalTexture(texture)
                    } catch (e: Exception) {
                        android.util.Log.e("ThumbnailExtractor", "GL program setup failed: ${e.message}")
                    }
                }
                return ok
            }
            else -> {
                result.throwOnFailure()
                val display = extractor.eglDisplay
                val context = extractor.eglContext
                val surface = extractor.eglSurface
                // A render before a successful setup returns null instead of throwing.
                if (display == null || context == null || surface == null) {
                    return null
                }

                // EGL binds a context per thread, so the stored context is made current on
                // whichever thread runs this render, before updateTexImage and the GL calls.
                android.opengl.EGL14.eglMakeCurrent(
                    display, surface, surface, context,
                )

                try {
                    // updateTexImage latches the newest frame queued on the SurfaceTexture. If it
                    // throws, the render ends with null before anything is drawn.
                    texture.updateTexImage()
                } catch (e: Exception) {
                    android.util.Log.e("ThumbnailExtractor", "updateTexImage failed: ${e.message}")
                    return null
                }

                android.opengl.GLES20.glUseProgram(extractor.shaderProgram)
                android.opengl.GLES20.glViewport(0, 0, extractor.thumbWidth, extractor.thumbHeight)

                val texMatrix = FloatArray(16)
                // The transform is fetched only after updateTexImage, so it belongs to the frame
                // just latched. It is then loaded into the uTexMatrix uniform of shaderProgram.
                texture.getTransformMatrix(texMatrix)
                val uTexMatrix = android.opengl.GLES20.glGetUniformLocation(
                    extractor.shaderProgram, "uTexMatrix",
                )
                android.opengl.GLES20.glUniformMatrix4fv(uTexMatrix, 1, false, texMatrix, 0)

                // There are four triangle-strip vertices covering the viewport, each laid out as
                // x, y, u, v. The v values run opposite to y, so y=-1 pairs with v=1.
                val vertices = floatArrayOf(
                    -1f, -1f, 0f, 1f,
                    1f, -1f, 1f, 1f,
                    -1f, 1f, 0f, 0f,
                    1f, 1f, 1f, 0f,
                )
                // GL reads vertex data from native memory, so the 16 floats go into a 64-byte
                // direct buffer in native byte order.
                val vb = (java.nio.ByteBuffer.allocateDirect(vertices.size * 4)
                    .order(java.nio.ByteOrder.nativeOrder())
                    .asFloatBuffer()
                    .put(vertices) as java.nio.Buffer).position(0)

                val aPos = android.opengl.GLES20.glGetAttribLocation(extractor.shaderProgram, "aPosition")
                val aTex = android.opengl.GLES20.glGetAttribLocation(extractor.shaderProgram, "aTexCoord")

                // The 16-byte stride is one vertex of four floats. Position 0 feeds aPosition the
                // x, y pair, and position 2 skips those floats so aTexCoord reads u, v.
                vb.position(0)
                android.opengl.GLES20.glVertexAttribPointer(aPos, 2, android.opengl.GLES20.GL_FLOAT, false, 16, vb)
                android.opengl.GLES20.glEnableVertexAttribArray(aPos)
                vb.position(2)
                android.opengl.GLES20.glVertexAttribPointer(aTex, 2, android.opengl.GLES20.GL_FLOAT, false, 16, vb)
                android.opengl.GLES20.glEnableVertexAttribArray(aTex)

                android.opengl.GLES20.glActiveTexture(android.opengl.GLES20.GL_TEXTURE0)
                android.opengl.GLES20.glBindTexture(
                    android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES, extractor.textureId,
                )
                android.opengl.GLES20.glDrawArrays(android.opengl.GLES20.GL_TRIANGLE_STRIP, 0, 4)

                // Each pixel takes four bytes, so a 2 by 2 thumbnail needs 16.
                val pixelBuf = java.nio.ByteBuffer.allocateDirect(
                    extractor.thumbWidth * extractor.thumbHeight * 4,
                ).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                // glReadPixels writes rows starting at the bottom of the framebuffer, and the loop
                // below stores them from bitmap row 0 in that order.
                android.opengl.GLES20.glReadPixels(
                    0, 0, extractor.thumbWidth, extractor.thumbHeight,
                    android.opengl.GLES20.GL_RGBA,
                    android.opengl.GLES20.GL_UNSIGNED_BYTE,
                    pixelBuf,
                )

                // glGetError reports any error raised since the last check, so a failure in the
                // draw calls above also ends here with null.
                val err = android.opengl.GLES20.glGetError()
                if (err != android.opengl.GLES20.GL_NO_ERROR) {
                    SentryLogcatAdapter.w("ThumbnailExtractor", "glReadPixels error: $err")
                    return null
                }

                pixelBuf.rewind()

                // RGBA bytes from glReadPixels packed into ARGB ints
                val argb = IntArray(extractor.thumbWidth * extractor.thumbHeight)
                for (row in 0 until extractor.thumbHeight) {
                    for (col in 0 until extractor.thumbWidth) {
                        // Masking with 0xFF undoes sign extension, so byte 0xFF becomes 255 rather
                        // than -1.
                        val r = pixelBuf.get().toInt() and 0xFF
                        val g = pixelBuf.get().toInt() and 0xFF
                        val b = pixelBuf.get().toInt() and 0xFF
                        val a = pixelBuf.get().toInt() and 0xFF
                        // For example, r=0x10, g=0x20, b=0x30 and a=0xFF pack to 0xFF102030.
                        argb[row * extractor.thumbWidth + col] =
                            (a shl 24) or (r shl 16) or (g shl 8) or b
                    }
                }

                val bmp = android.graphics.Bitmap.createBitmap(
                    extractor.thumbWidth, extractor.thumbHeight, android.graphics.Bitmap.Config.ARGB_8888,
                )
                // A stride of thumbWidth matches the row-major layout filled above, so the array
                // covers the bitmap with no gaps.
                bmp.setPixels(argb, 0, extractor.thumbWidth, 0, 0, extractor.thumbWidth, extractor.thumbHeight)
                return bmp
            }
        }
    }
}
