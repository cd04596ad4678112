/*
 * Defines what the engine loads at the start of each pass, the stored mirror entries and the sync
 * id map, together with small value types it uses for signatures and synced settings.
 */
package app.sync4

/** The sync mirror: the server's copy of each synced item as last seen here, and the sync id map. */
interface SyncMirror {
    suspend fun loadChanges(): List<MirrorEntry>

    suspend fun loadIds(): List<SyncIdMapping>
}

typealias SyncApi = SyncMirror

/** The message a group-keyed signature is made of; [cacheKey] keys its cached signature. */
data class ForyouParams(val message: String) {
    fun cacheKey(): String = message
}

/** One synced setting: its key, the type of its value and which values it takes. */
data class SettingDefinition(
    @JvmField val key: androidx.datastore.preferences.core.Preferences.Key<*>,
    @JvmField val type: ValueType,
    @JvmField val validator: (Any?) -> Boolean,
)
