/*
 * Reads and writes the two sync tables, sync_mirror and sync_ids, through Room's connection-based
 * API. Every method runs its SQL inside performSuspending: reads use a read-only connection
 * without a transaction, while upsert, putId and the deletes run on a writable connection inside a
 * transaction, so each write commits or rolls back as a whole. Reads look up column indexes by
 * name once, then step through the result and build one row object per result row. Each prepared
 * statement is closed in a finally block, so a throw partway through a read never leaves it open.
 */
package app.sync2

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.evvatra.brariren.data.sync.store.SyncDatabase_Impl
import com.evvatra.brariren.data.sync.store.SyncIdRow
import com.evvatra.brariren.data.sync.store.SyncMirrorDao
import com.evvatra.brariren.data.sync.store.SyncMirrorRow

/** The sync database's DAO, in the form Room generates. */
public class SyncMirrorDaoImpl(
    db: SyncDatabase_Impl,
) : SyncMirrorDao {
    private val __db: RoomDatabase = db

    /**
     * upsert passes each mirror row to this adapter, whose insert writes it on the open
     * connection; putId does the same for id rows through idRowAdapter.
     */
    public val mirrorRowAdapter: EntityInsertAdapter = EntityInsertAdapter(0)

    public val idRowAdapter: EntityInsertAdapter = EntityInsertAdapter(1)

    public override suspend fun all(): List<SyncMirrorRow> = performSuspending(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM sync_mirror")
        try {
            // Columns are looked up by name, so SELECT * works whatever the column order, and a
            // missing column throws instead of reading the wrong one.
            val _collection = getColumnIndexOrThrow(_stmt, "collection")
            val _itemKey = getColumnIndexOrThrow(_stmt, "item_key")
            val _data = getColumnIndexOrThrow(_stmt, "data")
            val _updatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
            val _deleted = getColumnIndexOrThrow(_stmt, "deleted")
            val _dirty = getColumnIndexOrThrow(_stmt, "dirty")
            val _localMask = getColumnIndexOrThrow(_stmt, "local_mask")
            val _localRow = getColumnIndexOrThrow(_stmt, "local_row")
            val _result = mutableListOf<SyncMirrorRow>()
            while (_stmt.step()) {
                _result.add(SyncMirrorRow(
                    _stmt.getText(_collection),
                    _stmt.getText(_itemKey),
                    _stmt.getText(_data),
                    _stmt.getLong(_updatedAt),
                    _stmt.getLong(_deleted).toInt() != 0,
                    _stmt.getLong(_dirty).toInt() != 0,
                    _stmt.getLong(_localMask).toInt(),
                    if (_stmt.isNull(_localRow)) null else _stmt.getLong(_localRow),
                ))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun ids(): List<SyncIdRow> = performSuspending(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM sync_ids")
        try {
            val _kind = getColumnIndexOrThrow(_stmt, "kind")
            val _syncId = getColumnIndexOrThrow(_stmt, "sync_id")
            val _localKey = getColumnIndexOrThrow(_stmt, "local_key")
            // is_primary is an integer flag like deleted, so nonzero means true.
            val _isPrimary = getColumnIndexOrThrow(_stmt, "is_primary")
            val _result = mutableListOf<SyncIdRow>()
            while (_stmt.step()) {
                _result.add(SyncIdRow(
                    _stmt.getText(_kind),
                    _stmt.getText(_syncId),
                    _stmt.getText(_localKey),
                    _stmt.getLong(_isPrimary).toInt() != 0,
                ))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun upsert(row: SyncMirrorRow): Unit = performSuspending(__db, false, true) { _connection ->
        mirrorRowAdapter.insert(_connection, row)
    }

    public override suspend fun putId(row: SyncIdRow): Unit = performSuspending(__db, false, true) { _connection ->
        idRowAdapter.insert(_connection, row)
    }

    public override suspend fun removeId(kind: String, syncId: String): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM sync_ids WHERE kind = ? AND sync_id = ?")
        try {
            _stmt.bindText(1, kind)
            _stmt.bindText(2, syncId)
            // Deletes every row that matches both kind and sync id; when no row matches, nothing
            // changes and no error is raised.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun clearMirror(): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM sync_mirror")
        try {
            // Empties the whole mirror table but keeps the id map, which only clearIds removes.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun clearIds(): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM sync_ids")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
