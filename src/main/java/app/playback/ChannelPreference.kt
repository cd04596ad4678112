/*
 * Immutable record of one channel's saved position, type string and thumbnail, where -1 and nulls
 * mean unset.
 */
package app.playback

import android.net.Uri

data class ChannelPreference(
    val cwPosition: Long = -1L,
    val mineType: String? = null,
    val thumbnail: Uri? = null,
)
