package app.image.keys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.image.request.FetchContext

/**
 * A [CacheKeyer] that includes the night mode to differentiate between light
 * and dark mode resources.
 */
class AndroidResourceCacheKeyer : CacheKeyer {
    override fun cacheKey(data: Any, options: FetchContext): String {
        // Any data that is not a Uri throws ClassCastException here.
        val uri = data as Uri
        if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
            return uri.toString()
        }

        // Append the night mode to prevent caching on different night modes.
        val uriString = uri.toString()
        // Only the night bits are kept, so the key ends in "-32" in night mode and "-16" in day
        // mode.
        val appearance = options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val key = buildString {
            append(uriString)
            append("-")
            append(appearance)
        }
        return key
    }
}
