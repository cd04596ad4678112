/*
 * Stateless image helpers set once at load: corner radius resolution by priority, asset URI
 * detection, MIME lookup from a URL's extension, and a close that swallows checked exceptions.
 */
package app.image2

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import app.collections.ListUtils
import app.factory.CornerSize
import app.factory.Priority
import app.shape.CornerRadius
import app.strings.StringTable
import app.text.StringUtils
import io.netty.util.a_2
import java.io.Closeable
import java.util.ArrayList

internal object ImageUtils {
    @JvmField
    val EMPTY_STRING_LIST: StringTable

    @JvmField
    val ALLOWED_CONFIGS: Array<Bitmap.Config> = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)

    @JvmField
    val HARDWARE_CONFIG: Bitmap.Config = Bitmap.Config.HARDWARE

    @JvmStatic
    fun CornerRadius.resolvePriority(priority: Priority): Int = when (this) {
        is CornerSize -> size
        else -> when (priority.ordinal) {
            0 -> Integer.MIN_VALUE
            1 -> Integer.MAX_VALUE
            else -> {
                a_2.a()
                0
            }
        }
    }

    @JvmStatic
    fun Uri.isAndroidAssetUri(): Boolean {
        return scheme == ContentResolver.SCHEME_FILE && ListUtils.first(pathSegments) == "android_asset"
    }

    @JvmStatic
    fun MimeTypeMap.getMimeTypeFromUrl(url: String?): String? {
        if (url == null || StringUtils.isBlank(url)) return null

        // The fragment and then the query are dropped, and the extension after the last dot of the
        // last segment is kept. For example, "dir/photo.jpg?size=2#top" gives "jpg".
        val withoutQuery = StringUtils.substringBefore(StringUtils.substringBefore(url, '#'), '?')
        return getMimeTypeFromExtension(
            StringUtils.substringAfterLast('.', StringUtils.substringAfterLast('/', withoutQuery, withoutQuery), "")
        )
    }

    @JvmStatic
    fun Closeable.closeQuietly() {
        try {
            close()
        } catch (e: RuntimeException) {
            // Runtime exceptions still propagate; only checked ones, such as an IOException from
            // close, are dropped.
            throw e
        } catch (e: Exception) {
            // ignored
        }
    }

    init {
        // A capacity of 20 adds no elements, so the table wraps an empty array.
        EMPTY_STRING_LIST = StringTable(ArrayList<String>(20).toTypedArray())
    }
}
