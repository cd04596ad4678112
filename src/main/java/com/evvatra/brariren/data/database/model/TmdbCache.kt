package com.evvatra.brariren.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * Entidad para caché de películas y series obtenidas desde TMDB
 */
@Serializable
@Entity(
    tableName = "tmdb_cache",
    indices = [
        Index(value = ["channelId"], unique = true),
        Index(value = ["contentType"]),
        Index(value = ["lastUpdated"])
    ]
)
/**
 * The unique index on channelId allows only one cache row per channel, whatever its tmdbId or
 * contentType.
 */
data class TmdbCache(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    // ID del canal
    @ColumnInfo(index = true)
    val channelId: Int,

    // ID de TMDB (movie_id o tv_id)
    val tmdbId: Int,

    // Tipo de contenido
    val contentType: String,

    // Respuesta completa de TMDB en JSON
    val responseJson: String,

    // Campos extraídos para búsquedas rápidas (flattening)
    val posterUrl: String? = null,
    val backdropUrl: String? = null,
    val voteAverage: Float = 0f,
    val year: Int? = null,
    val genres: String = "[]", // JSON string
    val overview: String? = null,

    // Timestamp de última actualización
    val lastUpdated: Long = System.currentTimeMillis(),

    // Prioridad de fetch (0-2)
    val fetchPriority: Int = 0,

    // Clasificación por edad
    val contentRating: String? = null,

    // Nivel de rating para filtrado rápido
    val ratingLevel: Int? = null
) {
    companion object {
        /**
         * The 30L literal makes the product a Long. As Int it would overflow, since 2,592,000,000
         * ms exceeds Int.MAX_VALUE (2,147,483,647).
         */
        const val CACHE_DURATION_MS = 30L * 24 * 60 * 60 * 1000 // 30 días

        // Prioridades de fetch
        const val PRIORITY_BACKGROUND = 0
        const val PRIORITY_PREFETCH = 1
        const val PRIORITY_VISIBLE = 2
    }
}
