/*
 * Renders the date and the per-type content counts for a playlist entry, which is either a single
 * playlist or a group of playlists. Both composables branch on the entry type: a group reads its
 * live, movies and shows members, and a single entry reads one stats object. Each count becomes a
 * StatChip that gets a label, the count, an accent, the change and whether previous stats exist.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.evvatra.brariren.tv.R

/**
 * Shows an Added row with the formatted timestamp only when the chosen timestamp is positive; for
 * a group whose playlists are stamped 100 and 250, it uses 100.
 */
@Composable
internal fun PlaylistAddedDate(entry: PlaylistEntry) {
    // A group shows its oldest stats timestamp.
    val addedAt = when (entry) {
        is GroupedPlaylistEntry -> entry.group.playlists.minOfOrNull { it.playlist.statsUpdatedAt } ?: 0L
        is SinglePlaylistEntry -> entry.stats.playlist.statsUpdatedAt
    }
    // Zero means no date, and it is also the result for a group with no playlists, so in both
    // cases the row is hidden.
    if (addedAt > 0L) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = i1.d_2.u) {
            Icon(
                se.a_2.B(),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Color(0xFF8A7677)
            )
            // The icon and the text share the same grey color.
            Text(
                "Added: " + formatAddedDate(addedAt),
                color = Color(0xFF8A7677),
                fontSize = 13.sp
            )
        }
    }
}

@Composable
internal fun PlaylistContentCounts(entry: PlaylistEntry) {
    // Chips sit 8dp apart in a row, in the fixed order live, movies, shows.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = i1.d_2.t) {
        when (entry) {
            is GroupedPlaylistEntry -> {
                val group = entry.group
                // In a group, a type appears only when that member is non-null, even if its count
                // is zero.
                group.live?.let { live ->
                    StatChip(
                        stringResource(R.string.feat_playlist_mgmt_type_live),
                        live.channelCount,
                        LiveStatAccent,
                        live.channelCount - live.playlist.prevChannelCount,
                        live.hasPreviousStats()
                    )
                }
                group.movies?.let { movies ->
                    StatChip(
                        stringResource(R.string.feat_playlist_mgmt_type_movies),
                        movies.movieCount,
                        MovieStatAccent,
                        movies.newMovieCount(),
                        movies.hasPreviousStats()
                    )
                }
                group.shows?.let { shows ->
                    StatChip(
                        stringResource(R.string.feat_playlist_mgmt_type_shows),
                        shows.showCount,
                        ShowStatAccent,
                        shows.newShowCount(),
                        shows.hasPreviousStats()
                    )
                }
            }
            is SinglePlaylistEntry -> {
                val stats = entry.stats
                // A single entry instead hides each type whose count is zero.
                if (stats.channelCount > 0) {
                    // The change is computed inline, so 120 channels now against 100 before gives
                    // +20, whereas movies and shows use newMovieCount and newShowCount.
                    StatChip(
                        stringResource(R.string.feat_playlist_mgmt_type_channels),
                        stats.channelCount,
                        LiveStatAccent,
                        stats.channelCount - stats.playlist.prevChannelCount,
                        stats.hasPreviousStats()
                    )
                }
                if (stats.movieCount > 0) {
                    StatChip(
                        stringResource(R.string.feat_playlist_mgmt_type_movies),
                        stats.movieCount,
                        MovieStatAccent,
                        stats.newMovieCount(),
                        stats.hasPreviousStats()
                    )
                }
                if (stats.showCount > 0) {
                    StatChip(
                        stringResource(R.string.feat_playlist_mgmt_type_shows),
                        stats.showCount,
                        ShowStatAccent,
                        stats.newShowCount(),
                        stats.hasPreviousStats()
                    )
                }
            }
        }
    }
}
