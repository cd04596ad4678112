/*
 * Keeps an SQLite FTS5 full-text index over the title and group columns of streams, held in step
 * by insert, delete and update triggers. setupFtsIndex creates the table, fills it from existing
 * rows, then adds the triggers. ensureFtsIndex either drops everything, or recreates what's
 * missing and rebuilds an index that is empty while streams has rows. SessionState.isAnonymous
 * decides which: setup runs only when it is true, and ensure drops the index when it is false.
 * Every statement uses IF [NOT] EXISTS, so repeat calls leave existing objects as they are.
 */
package app.fts

import android.util.Log
import androidx.sqlite.db.SupportSQLiteDatabase
import io.sentry.android.core.SentryLogcatAdapter
import session.SessionState

/**
 * Expects a streams table with id, title and group columns, as the SQL names them.
 */
fun setupFtsIndex(db: SupportSQLiteDatabase) {
    // Does nothing outside an anonymous session; ensureFtsIndex is where the index is removed in
    // that case.
    if (!SessionState.isAnonymous) return
    Log.d("FTSHelper", "Setting up FTS5 for streams search")

    try {
        // The table must exist before the triggers below, because they write to it. It is an
        // external-content table keyed by streams.id.
        db.execSQL(
            """
                CREATE VIRTUAL TABLE IF NOT EXISTS streams_fts USING fts5(
                    title,
                    `group`,
                    content=streams,
                    content_rowid=id,
                    tokenize='unicode61 remove_diacritics 2'
                )
            """
        )

        // The triggers only cover later changes, so rows already in streams are indexed through
        // 'rebuild'.
        val streamCount = db.query("SELECT COUNT(*) FROM streams").use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }

        if (streamCount > 0) {
            Log.d("FTSHelper", "Rebuilding FTS5 index with $streamCount existing channels")
            // 'rebuild' is the FTS5 command that rereads every row of the content table, here
            // streams, into the index.
            db.execSQL("INSERT INTO streams_fts(streams_fts) VALUES('rebuild')")
        }

        // new.id becomes the rowid, tying each index row to its streams row through content_rowid.
        db.execSQL(
            """
                CREATE TRIGGER IF NOT EXISTS streams_fts_insert AFTER INSERT ON streams BEGIN
                    INSERT INTO streams_fts(rowid, title, `group`)
                    VALUES (new.id, new.title, new.`group`);
                END
            """
        )

        // An external-content index can't read old values back, so 'delete' is given the old title
        // and group, which must match what was indexed.
        db.execSQL(
            """
                CREATE TRIGGER IF NOT EXISTS streams_fts_delete AFTER DELETE ON streams BEGIN
                    INSERT INTO streams_fts(streams_fts, rowid, title, `group`)
                    VALUES ('delete', old.id, old.title, old.`group`);
                END
            """
        )

        // An update removes the old index row, then inserts the new one under the same rowid.
        db.execSQL(
            """
                CREATE TRIGGER IF NOT EXISTS streams_fts_update AFTER UPDATE ON streams BEGIN
                    INSERT INTO streams_fts(streams_fts, rowid, title, `group`)
                    VALUES ('delete', old.id, old.title, old.`group`);
                    INSERT INTO streams_fts(rowid, title, `group`)
                    VALUES (new.id, new.title, new.`group`);
                END
            """
        )

        Log.d("FTSHelper", "FTS5 setup complete")
    } catch (e: Exception) {
        // Failures are logged and not rethrown, so startup goes on without search indexing.
        SentryLogcatAdapter.e("FTSHelper", "FTS5 setup failed", e)
    }
}

fun SupportSQLiteDatabase.ensureFtsIndex() {
    if (!SessionState.isAnonymous) {
        try {
            // The triggers are dropped before the table so that writes to streams never fire a
            // trigger that points at a missing streams_fts.
            execSQL("DROP TRIGGER IF EXISTS streams_fts_insert")
            execSQL("DROP TRIGGER IF EXISTS streams_fts_delete")
            execSQL("DROP TRIGGER IF EXISTS streams_fts_update")
            execSQL("DROP TABLE IF EXISTS streams_fts")
            Log.d("FTSHelper", "FTS tables and triggers dropped")
        } catch (e: Exception) {
            SentryLogcatAdapter.e("FTSHelper", "FTS cleanup failed", e)
        }
        // Returns even when dropping failed, so the create path never runs outside an anonymous
        // session.
        return
    }

    try {
        // Same definition as in setupFtsIndex. IF NOT EXISTS keeps whichever definition was
        // created first, so the two must stay identical.
        execSQL(
            """
                CREATE VIRTUAL TABLE IF NOT EXISTS streams_fts USING fts5(
                    title,
                    `group`,
                    content=streams,
                    content_rowid=id,
                    tokenize='unicode61 remove_diacritics 2'
                )
            """
        )

        // The triggers match setupFtsIndex's, and existing ones with these names are left as they
        // are.
        execSQL(
            """
                CREATE TRIGGER IF NOT EXISTS streams_fts_insert AFTER INSERT ON streams BEGIN
                    INSERT INTO streams_fts(rowid, title, `group`)
                    VALUES (new.id, new.title, new.`group`);
                END
            """
        )

        execSQL(
            """
                CREATE TRIGGER IF NOT EXISTS streams_fts_delete AFTER DELETE ON streams BEGIN
                    INSERT INTO streams_fts(streams_fts, rowid, title, `group`)
                    VALUES ('delete', old.id, old.title, old.`group`);
                END
            """
        )

        execSQL(
            """
                CREATE TRIGGER IF NOT EXISTS streams_fts_update AFTER UPDATE ON streams BEGIN
                    INSERT INTO streams_fts(streams_fts, rowid, title, `group`)
                    VALUES ('delete', old.id, old.title, old.`group`);
                    INSERT INTO streams_fts(rowid, title, `group`)
                    VALUES (new.id, new.title, new.`group`);
                END
            """
        )
    } catch (e: Exception) {
        SentryLogcatAdapter.e("FTSHelper", "FTS5 ensure failed", e)
        // Without the table and triggers, counting and rebuilding are skipped.
        return
    }

    // If the FTS count query fails, 0 is used, which leads to a rebuild attempt below whenever
    // streams has rows.
    val ftsCount = try {
        // streams_fts_docsize is the FTS5 shadow table with one row per indexed document, so its
        // count is the number of indexed rows.
        query("SELECT COUNT(*) FROM streams_fts_docsize").use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }
    } catch (e: Exception) {
        0
    }

    val streamsCount = try {
        query("SELECT COUNT(*) FROM streams").use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }
    } catch (e: Exception) {
        SentryLogcatAdapter.e("FTSHelper", "FTS5 ensure failed", e)
        // With streams uncounted, an empty index can't be told apart from an empty source, so no
        // rebuild is tried.
        return
    }

    try {
        // A non-empty index is trusted as is. Only an empty index with existing streams rows gets
        // a full rebuild.
        if (ftsCount > 0) {
            // Only zero versus non-zero matters: 500 indexed rows against 800 streams rows still
            // skip the rebuild.
            Log.d("FTSHelper", "FTS index exists with $ftsCount entries, skipping rebuild")
            return
        }

        // An ftsCount of 0 with a streamsCount of 800 rebuilds everything, while 0 and 0 leaves
        // nothing to index.
        if (streamsCount > 0) {
            SentryLogcatAdapter.w("FTSHelper", "FTS index empty but streams has $streamsCount rows -- running full rebuild as safety net")
            execSQL("INSERT INTO streams_fts(streams_fts) VALUES('rebuild')")
            Log.d("FTSHelper", "FTS5 safety rebuild complete")
        } else {
            Log.d("FTSHelper", "FTS5 table and triggers ensured (no data yet)")
        }
    } catch (e: Exception) {
        // Only logged, so the index stays empty until a later call rebuilds it.
        SentryLogcatAdapter.e("FTSHelper", "FTS5 ensure failed", e)
    }
}
