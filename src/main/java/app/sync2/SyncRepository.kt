/*
 * Turns the rows stored in the sync mirror tables into typed mirror entries and id mappings,
 * skipping any row it cannot interpret instead of failing the whole load. loadChanges picks a
 * serializer from each row's collection name and decodes the row's JSON with the shared syncJson
 * instance. loadIds does the same filtering for id rows by parsing each row's kind as a SyncScope.
 * Both read through SyncModule.mirrorDao, using the lazily held database.
 */
package app.sync2

import app.sync4.MirrorEntry
import app.sync4.SyncMirror
import app.sync4.SyncIdMapping
import app.sync4.SyncScope
import com.evvatra.brariren.data.sync.SyncModule
import com.evvatra.brariren.data.sync.api.FavoriteChange
import com.evvatra.brariren.data.sync.api.PlaylistChange
import com.evvatra.brariren.data.sync.api.ProfileChange
import com.evvatra.brariren.data.sync.api.ProgressChange
import com.evvatra.brariren.data.sync.api.SettingChange
import com.evvatra.brariren.data.sync.api.SyncChange
import com.evvatra.brariren.data.sync.api.SyncCollection
import com.evvatra.brariren.data.sync.api.syncJson
import com.evvatra.brariren.data.sync.store.SyncDatabase

/**
 * [SyncApi] that reads the stored mirror rows and id mappings; rows that cannot be
 * decoded are skipped.
 */
class SyncRepository(val context: Lazy<SyncDatabase>) : SyncMirror {

    override suspend fun loadChanges(): List<MirrorEntry> =
        SyncModule.mirrorDao(context).all().mapNotNull { row ->
            val change: SyncChange? = try {
                // An unknown collection name reaches the null branch, so that row decodes to no
                // change.
                when (SyncCollection.of(row.collection)) {
                    SyncCollection.PROFILES ->
                        syncJson.decodeFromString(ProfileChange.serializer(), row.data)
                    SyncCollection.PLAYLISTS ->
                        syncJson.decodeFromString(PlaylistChange.serializer(), row.data)
                    SyncCollection.FAVORITES ->
                        syncJson.decodeFromString(FavoriteChange.serializer(), row.data)
                    SyncCollection.PROGRESS ->
                        syncJson.decodeFromString(ProgressChange.serializer(), row.data)
                    SyncCollection.SETTINGS ->
                        syncJson.decodeFromString(SettingChange.serializer(), row.data)
                    null -> null
                }
            } catch (exception: Exception) {
                // Any exception thrown while decoding, such as malformed JSON, is swallowed here,
                // and the row is skipped by mapNotNull.
                null
            }
            // The row's dirty flag, localMask and localRow are copied unchanged into the entry
            // alongside the decoded change.
            change?.let { MirrorEntry(it, row.dirty, row.localMask, row.localRow) }
        }

    /**
     * valueOf throws for a kind that is not a SyncScope name. runCatching turns that into null, so
     * such id rows are dropped.
     */
    override suspend fun loadIds(): List<SyncIdMapping> =
        SyncModule.mirrorDao(context).ids().mapNotNull { row ->
            runCatching { SyncScope.valueOf(row.kind) }.getOrNull()
                ?.let { SyncIdMapping(it, row.localKey, row.syncId, row.primary) }
        }
}
