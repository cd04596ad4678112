/*
 * Immutable set of inputs that select and filter a playlist's channels.
 */
package app.data.stream

import app.data.store.Catalog

data class ChannelParameters(
  val playlistUrl: String,
  val query: String,
  val sort: Catalog,
  val categories: List<String>,
  val hideSeparators: Boolean,
)
