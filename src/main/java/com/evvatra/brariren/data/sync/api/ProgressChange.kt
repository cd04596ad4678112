package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

/**
 * Progreso de reproducción de un perfil: una fila compacta por ítem. Va
 * **ligado al perfil y a la lista** ([profileSyncId], [playlistSyncId]), así
 * cada lista guarda su propio progreso.
 *
 * Clave de merge: [profileSyncId] + [playlistSyncId] + [kind] + [itemKey].
 */
@Serializable
data class ProgressChange(
    val profileSyncId: String,
    val playlistSyncId: String,
    /** Tipo de ítem: [KIND_MOVIE] o [KIND_EPISODE]. */
    val kind: String,
    /** Identificador del ítem dentro de [kind]. */
    val itemKey: String,
    /** Clave de la serie de la que cuelga este progreso. `null` si no aplica. */
    val seriesKey: String? = null,
    val positionMs: Long? = null,
    val durationMs: Long? = null,
    val completed: Boolean? = null,
    override val updatedAt: Long,
    override val deleted: Boolean = false,
    override val rev: Long? = null,
) : SyncChange {
    /** Clave compuesta del merge: (profile, playlist, kind, itemKey). */
    override val key: String get() = "$profileSyncId:$playlistSyncId:$kind:$itemKey"
    override val collection: SyncCollection get() = SyncCollection.PROGRESS

    /** Firma de contenido para detectar cambios reales. */
    override fun content(): String =
        "$seriesKey\u0000${positionMs ?: 0L}\u0000${durationMs ?: 0L}\u0000${completed == true}"

    /**
     * A pushed copy goes through with(), so a deleted row is sent with only its key fields and
     * timestamp, and rev is never sent.
     */
    override fun forPush(): ProgressChange = with(updatedAt, deleted)

    /**
     * The tombstone also resets seriesKey, so its content() signature equals that of a row with no
     * series, zero position and duration, and not completed.
     */
    override fun with(updatedAt: Long, deleted: Boolean) = if (deleted) {
        // Tombstone: queda la clave y el timestamp, se vacían los datos del progreso.
        ProgressChange(
            profileSyncId = profileSyncId, playlistSyncId = playlistSyncId,
            kind = kind, itemKey = itemKey,
            updatedAt = updatedAt, deleted = true,
        )
    } else {
        // Both branches leave rev null, so a change rebuilt here never keeps its old revision.
        copy(updatedAt = updatedAt, deleted = false, rev = null)
    }

    companion object {
        const val KIND_MOVIE = "MOVIE"
        const val KIND_EPISODE = "EPISODE"
    }
}
