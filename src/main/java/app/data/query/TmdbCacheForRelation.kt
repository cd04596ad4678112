package app.data.query

import com.evvatra.brariren.data.database.model.TmdbCache

/** TmdbCache alongside its relation id. */
data class TmdbCacheForRelation(
    val cache: TmdbCache,
    val relationId: String,
)
