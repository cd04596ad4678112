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
import app.theme.TextSecondary
import app.ui.common.AddedTimeIcon
import com.evvatra.brariren.tv.R

@Composable
internal fun Source.PlaylistAddedTime() {
    // A group shows the oldest stats update among its playlists
    val updatedAt = when (val item = this) {
        is XtreamGroup -> item.group.playlists.minOfOrNull { it.playlist.statsUpdatedAt } ?: 0L
        is StandaloneSource -> item.stats.playlist.statsUpdatedAt
    }
    // Zero means no stats update yet, so the whole row is skipped; a group with no playlists also
    // falls back to 0.
    if (updatedAt > 0L) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = AddedTimeIcon,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = TextSecondary,
            )
            Text(
                text = stringResource(R.string.ui_added_time, relativeTimeLabel(updatedAt)),
                color = TextSecondary,
                fontSize = 14.sp,
            )
        }
    }
}

@Composable
internal fun Source.PlaylistCountsRow() {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        when (val item = this@PlaylistCountsRow) {
            is XtreamGroup -> {
                // Xtream groups show a type whenever its stats exist, even with a zero count.
                // newCount is the change from the previous count and can be negative, e.g. 120
                // channels after 130 gives -10.
                item.group.liveStats?.let { stats ->
                    PlaylistCountRow(
                        typeLabel = stringResource(R.string.feat_playlist_mgmt_type_live),
                        count = stats.channels,
                        color = PlaylistCountRowColor.Live,
                        newCount = stats.channels - stats.playlist.prevChannelCount,
                        isUpdated = stats.isUpdated,
                    )
                }
                item.group.vodStats?.let { stats ->
                    PlaylistCountRow(
                        typeLabel = stringResource(R.string.feat_playlist_mgmt_type_movies),
                        count = stats.movies,
                        color = PlaylistCountRowColor.Movies,
                        newCount = stats.movies - stats.playlist.prevMovieCount,
                        isUpdated = stats.isUpdated,
                    )
                }
                item.group.seriesStats?.let { stats ->
                    PlaylistCountRow(
                        typeLabel = stringResource(R.string.feat_playlist_mgmt_type_shows),
                        count = stats.series,
                        color = PlaylistCountRowColor.Series,
                        newCount = stats.series - stats.playlist.prevSeriesCount,
                        isUpdated = stats.isUpdated,
                    )
                }
            }
            is StandaloneSource -> {
                // Standalone sources show only the types that have at least one item, and label
                // live items as channels.
                val stats = item.stats
                val pl = stats.playlist
                if (stats.channels > 0) PlaylistCountRow(stringResource(R.string.feat_playlist_mgmt_type_channels), stats.channels, PlaylistCountRowColor.Live, stats.channels - pl.prevChannelCount, stats.isUpdated)
                if (stats.movies > 0) PlaylistCountRow(stringResource(R.string.feat_playlist_mgmt_type_movies), stats.movies, PlaylistCountRowColor.Movies, stats.movies - pl.prevMovieCount, stats.isUpdated)
                if (stats.series > 0) PlaylistCountRow(stringResource(R.string.feat_playlist_mgmt_type_shows), stats.series, PlaylistCountRowColor.Series, stats.series - pl.prevSeriesCount, stats.isUpdated)
            }
        }
    }
}
