/*
 * Holds one provider group: its key, display name, its playlists, and optional live, VOD and
 * series counts.
 */
package app.playlist.ui

import app.model.PlaylistWithStats as PlaylistCounts

data class XtreamProviderGroup(
val groupKey: String,
val displayName: String,
val playlists: List<PlaylistCounts>,
val liveStats: PlaylistCounts?,
val vodStats: PlaylistCounts?,
val seriesStats: PlaylistCounts?
)
