package com.evvatra.brariren.data.database.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Registro de reproducción (historial/continuar viendo).
 */
@Entity(
    tableName = "watch_history",
    foreignKeys = [
        ForeignKey(
            entity = Channel::class,
            parentColumns = ["id"],
            childColumns = ["channelId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["profileId", "channelId"]),
        Index(value = ["watchedAt"])
    ]
)
/**
 * Deleting a Channel deletes its history rows. channelId must match an existing Channel id. The
 * (profileId, channelId) index is not unique, so a profile may have several rows per channel.
 */
data class WatchHistory(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    // Perfil
    val profileId: Int,

    // ID del contenido (canal)
    val channelId: Int,

    // Timestamp de la reproducción
    val watchedAt: Long = System.currentTimeMillis(),

    // Progreso en milisegundos (para "continuar viendo")
    val progressMs: Long = 0,

    // Duración total en milisegundos
    val durationMs: Long = 0,

    // Si se completó el visionado
    val completed: Boolean = false
)
