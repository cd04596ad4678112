package app.imagekey

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.imagerequest.ImageLoaderContext

/**
 * Cache key for `android.resource://` URIs: the URI string followed by the
 * night-mode bits of the current UI mode, so day and night variants get
 * different keys. Other URIs are keyed by their string form.
 */
class UriCacheKeyer : Keyer {
    override fun key(data: Any, options: ImageLoaderContext): String {
        // Non-Uri data throws ClassCastException here.
        val uri = data as Uri
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Masking keeps only the night bits, so other UI mode changes leave the key unchanged.
            val uiMode = options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            uri.toString() + "-$uiMode"
        } else {
            uri.toString()
        }
    }
}
