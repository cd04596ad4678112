package app.sync4

import app.sync2.SyncRepository
import com.evvatra.brariren.data.sync.SyncModule
import com.evvatra.brariren.data.sync.store.SyncIdRow

/**
 * Keeps the sync id mappings in memory and in the local store,
 * together with an index of mirror entries by their sync key.
 */
class SyncIdRepository(
    val owner: SyncEngine,
    mirror: List<MirrorEntry>,
    initial: List<SyncIdMapping>
) {
    // Mirror entries indexed by sync key
    val itemsById: HashMap<String, MirrorEntry> =
        HashMap<String, MirrorEntry>().also { map -> mirror.forEach { map[it.syncKey()] = it } }

    /**
     * Copied from initial. putMapping keeps at most one entry per kind and sync id, but duplicates
     * already present in initial are kept.
     */
    val mappings: ArrayList<SyncIdMapping> = ArrayList(initial)

    // Keys of the entries added through register()
    val registeredIds = mutableSetOf<String>()


    /**
     * Memory is updated before the store write, so if the DAO call throws, the in-memory list
     * already holds the new mapping. A replaced mapping moves to the end of the list.
     */
    suspend fun putMapping(kind: SyncScope, localKey: String, syncId: String, isPrimary: Boolean) {
        // Replace any mapping with the same kind and sync id, then persist it
        mappings.removeAll { it.kind == kind && it.syncId == syncId }
        mappings += SyncIdMapping(
            kind = kind,
            localKey = localKey,
            syncId = syncId,
            primary = isPrimary
        )


        // flush to Local Dao
        val dao = SyncModule.syncIdDao((owner.mirror as SyncRepository).context)
        dao.putId(SyncIdRow(
            kind = kind.name,
            syncId = syncId,
            localKey = localKey,
            primary = isPrimary
        ))
    }

    suspend fun removeMapping(kind: SyncScope, syncId: String) {
        // Remove the mapping from memory and from the store
        mappings.removeAll { it.kind == kind && it.syncId == syncId }

        // flush to Local Dao
        val dao = SyncModule.syncIdDao((owner.mirror as SyncRepository).context)
        dao.removeId(kind = kind.name, syncId = syncId)
    }

    /**
     * The first match wins, whether or not it is primary.
     */
    fun findLocalKey(kind: SyncScope, syncId: String): String? =
        mappings.firstOrNull { it.kind == kind && it.syncId == syncId }?.localKey

    /**
     * Null when there is no primary mapping. If several primary mappings share a local key, the
     * earliest in list order wins.
     */
    fun findPrimaryId(kind: SyncScope, localKey: String): String? =
        mappings.firstOrNull { it.kind == kind && it.localKey == localKey && it.primary }?.syncId

    fun findSecondaryIds(kind: SyncScope, localKey: String): List<String> =
        mappings.filter { it.kind == kind && it.localKey == localKey && !it.primary }.map { it.syncId }

    fun getMappingsOfKind(kind: SyncScope): List<SyncIdMapping> =
        mappings.filter { it.kind == kind }

    /** Indexes the entry and records its key as registered. */
    fun register(item: MirrorEntry) {
        // A later entry with the same sync key replaces the earlier one. The same happens in the
        // constructor, where the last mirror entry wins.
        itemsById[item.syncKey()] = item
        registeredIds += item.syncKey()
    }
}
