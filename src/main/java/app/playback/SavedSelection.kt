package app.playback

import androidx.media3.common.Format

/**
 * Stores a selected track format with its track type and the time it was chosen.
 */
data class SavedSelection(val type: Int, val format: Format, val timestamp: Long) {
    /**
     * Stamps the selection with the current wall-clock time in milliseconds.
     */
    constructor(type: Int, format: Format) : this(type, format, System.currentTimeMillis())
}
