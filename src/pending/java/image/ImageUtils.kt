/*
 * Image loading helpers: bitmap config constants, closing streams without checked failures, MIME
 * lookup from a URL's extension, android_asset file URI detection, and cache priority selection
 * for a response.
 */
package image

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import app.memory.CacheEntry
import app.memory.CachePriority
import com.google.android.gms.internal.cast.o_2
import mg.p_2
import readonlycollections.n_2
import uh.q_2
import java.io.Closeable

internal object ImageUtils {
    @JvmField val SAFE_CONFIGS: Array<Bitmap.Config> = arrayOf(
        Bitmap.Config.ARGB_8888,
        Bitmap.Config.RGBA_F16
    )
    @JvmField val HARDWARE_CONFIG: Bitmap.Config = Bitmap.Config.HARDWARE
    @JvmField
    val extensionSet: q_2 = q_2(ArrayList<String>(20).toTypedArray())

    fun closeQuietly(c: Closeable) {
        try {
            c.close()
        } catch (e: RuntimeException) {
            // Runtime exceptions still propagate, while checked exceptions from close are dropped.
            throw e
        } catch (e: Exception) {
        }
    }

    fun getMimeType(mime: MimeTypeMap, url: String?): String? {
        if (url == null || p_2.N0(url)) {
            return null
        }
        var name = p_2.s1(url, '#')
        name = p_2.s1(name, '?')
        // The extension comes from the p_2 helpers applied to the URL with '#', '?', '/' and '.',
        // with an empty string as the fallback. That extension is then looked up in the
        // MimeTypeMap.
        val extension = p_2.n1('.', p_2.n1('/', name, name), "")
        return mime.getMimeTypeFromExtension(extension)
    }

    fun isAndroidAssetUri(uri: Uri): Boolean {
        // Both the file scheme and the android_asset match from n_2.t0 are required, so a content:
        // URI gives false.
        return uri.getScheme() == "file" &&
            n_2.t0(uri.getPathSegments()) == "android_asset"
    }

    fun resolveCachePriority(responseData: o_2, outPriority: CachePriority): Int {
        // A CacheEntry supplies its own priority, and outPriority is ignored for it.
        return if (responseData is CacheEntry) {
            responseData.priority
        } else {
            // Otherwise the ordinal picks an extreme. For example, ordinal 0 gives
            // Integer.MIN_VALUE and ordinal 1 gives Integer.MAX_VALUE.
            when (outPriority.ordinal) {
                0 -> Integer.MIN_VALUE
                1 -> Integer.MAX_VALUE
                else -> {
                    kotlin.reflect.jvm.internal.a_2.b()
                    0
                }
            }
        }
    }
}
