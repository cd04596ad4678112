/*
 * Wraps a SyncChange with its local dirty flag, mask and optional row.
 */
package app.sync4

import com.evvatra.brariren.data.sync.api.SyncChange

data class MirrorEntry(
    val change: SyncChange,
    val dirty: Boolean,
    val localMask: Int,
    val localRow: Long? = null
) {
    /**
     * Pipe-joined collection wire value and change key, e.g. "x|7".
     */
    fun syncKey(): String = "${change.collection.wire}|${change.key}"
}
