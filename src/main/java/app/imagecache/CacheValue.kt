/*
 * Pairs a Bitmap with string extras, and toString labels it Value.
 */
package app.imagecache

import android.graphics.Bitmap

data class CacheValue(
    val bitmap: Bitmap,
    val extras: Map<String, String>,
) {
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
