/*
 * Room row of embedded Channel columns plus nullable rating, year, poster and backdrop values.
 */
package app.data.query

import com.evvatra.brariren.data.database.model.Channel

data class ChannelWithTmdb(
    @androidx.room.Embedded val channel: Channel,
    val voteAverage: Float?,
    val year: Int?,
    val posterUrl: String?,
    val backdropUrl: String?,
)
