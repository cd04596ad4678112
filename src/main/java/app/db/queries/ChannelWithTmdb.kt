package app.db.queries

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.evvatra.brariren.data.database.model.Channel

/**
 * Channel data with embedded TMDB metadata
 */
data class ChannelWithTmdb(
    @Embedded
    val channel: Channel,
    @ColumnInfo(name = "vote_average")
    val voteAverage: Float?,
    @ColumnInfo(name = "year")
    val year: Int?,
    @ColumnInfo(name = "poster_url")
    val posterUrl: String?,
    @ColumnInfo(name = "backdrop_url")
    val backdropUrl: String?,
)
