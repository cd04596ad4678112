package app.player

import androidx.media3.common.Format

/**
 * A track together with the parts of its display label.
 */
public data class RawTrack(
    val format: Format,
    val baseLabel: String,
    val langName: String,
    val formatSuffix: String?,
    val index: Int,
    /**
     * True when the track is flagged as forced.
     */
    val isForced: Boolean,
)
