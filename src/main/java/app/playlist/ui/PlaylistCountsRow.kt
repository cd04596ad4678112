/*
 * Renders two pieces of a playlist card's metadata: a relative "added" time and a row of per-type
 * content counts. Both composables branch on the concrete Source kind. An XtreamGroup combines
 * several playlists, while a StandaloneSource carries one stats object. Each count is compared
 * with the playlist's stored previous count, so PlaylistCountRow gets both the total and the
 * change since the last stats update.
 */
package app.playlist.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import theme.AppColors.TextSecondary
import app.ui.common.AddedTimeIcon
import com.evvatra.brariren.tv.R

/**
 * Resolves one timestamp for the source and draws an icon plus label only when that timestamp is
 * positive. A group with no playlists gets null from minOfOrNull and so falls back to 0, as does
 * any Source that is neither a group nor standalone, and nothing is drawn for them.
 */
@Composable
internal fun Source.PlaylistAddedTime() {
    // A group shows the oldest stats update among its playlists
    val updatedAt = when (val item = this) {
        is XtreamGroup -> item.group.playlists.minOfOrNull { it.playlist.statsUpdatedAt } ?: 0L
        is StandaloneSource -> item.stats.playlist.statsUpdatedAt
        else -> 0L
    }
    // Zero or negative values are treated as having no update time, so the whole row is skipped
    // rather than showing a meaningless relative time.
    if (updatedAt > 0L) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null content description the icon is not announced by accessibility services,
            // and only the text carries the meaning.
            Icon(
                imageVector = AddedTimeIcon,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = TextSecondary,
            )
            // relativeTimeLabel turns the epoch value into a relative phrase, which is then
            // inserted into the ui_added_time format string.
            Text(
                text = stringResource(R.string.ui_added_time, relativeTimeLabel(updatedAt)),
                color = TextSecondary,
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * newCount is the current count minus the previous one, so 120 channels now against 100 before
 * gives 20. It goes negative if items were removed. isUpdated passes hasPreviousCounts, so the
 * callee can tell whether a previous value exists to compare against.
 */
@Composable
internal fun Source.PlaylistCountsRow() {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        when (val item = this@PlaylistCountsRow) {
            is XtreamGroup -> {
                // Group sections appear whenever their stats object is non-null, even with a count
                // of zero. The live entry here uses the "live" label, whereas standalone sources
                // use the "channels" label.
                item.group.liveStats?.let { stats ->
                    PlaylistCountRow(
                        typeLabel = stringResource(R.string.feat_playlist_mgmt_type_live),
                        count = stats.channelCount,
                        color = PlaylistCountRowColor.Live,
                        newCount = stats.channelCount - stats.playlist.prevChannelCount,
                        isUpdated = stats.hasPreviousCounts,
                    )
                }
                item.group.vodStats?.let { stats ->
                    PlaylistCountRow(
                        typeLabel = stringResource(R.string.feat_playlist_mgmt_type_movies),
                        count = stats.movieCount,
                        color = PlaylistCountRowColor.Movies,
                        newCount = stats.movieCount - stats.playlist.prevMovieCount,
                        isUpdated = stats.hasPreviousCounts,
                    )
                }
                item.group.seriesStats?.let { stats ->
                    PlaylistCountRow(
                        typeLabel = stringResource(R.string.feat_playlist_mgmt_type_shows),
                        count = stats.seriesCount,
                        color = PlaylistCountRowColor.Series,
                        newCount = stats.seriesCount - stats.playlist.prevSeriesCount,
                        isUpdated = stats.hasPreviousCounts,
                    )
                }
            }
            is StandaloneSource -> {
                // Standalone sources show a type only when its count is above zero, so an empty
                // category leaves no chip in the row.
                val stats = item.stats
                val pl = stats.playlist
                if (stats.channelCount > 0) PlaylistCountRow(stringResource(R.string.feat_playlist_mgmt_type_channels), stats.channelCount, PlaylistCountRowColor.Live, stats.channelCount - pl.prevChannelCount, stats.hasPreviousCounts)
                if (stats.movieCount > 0) PlaylistCountRow(stringResource(R.string.feat_playlist_mgmt_type_movies), stats.movieCount, PlaylistCountRowColor.Movies, stats.movieCount - pl.prevMovieCount, stats.hasPreviousCounts)
                if (stats.seriesCount > 0) PlaylistCountRow(stringResource(R.string.feat_playlist_mgmt_type_shows), stats.seriesCount, PlaylistCountRowColor.Series, stats.seriesCount - pl.prevSeriesCount, stats.hasPreviousCounts)
            }
        }
    }
}
