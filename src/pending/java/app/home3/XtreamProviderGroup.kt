/*
 * Groups playlists under one key and display name, with optional live, VOD and series stats.
 */
package app.home3

import app.model.PlaylistWithStats

data class XtreamProviderGroup(
    val groupKey: String,
    val displayName: String,
    val playlists: List<PlaylistWithStats>,
    val liveStats: PlaylistWithStats?,
    val vodStats: PlaylistWithStats?,
    val seriesStats: PlaylistWithStats?,
)
