/*
 * Keeps process-wide SQLite capability flags, which SqliteCapabilityProbe fills in, and uses them
 * to build a full-text index over the title and group columns of streams. FTS5 is preferred and
 * FTS4 is the fallback; with neither, nothing is created. ensureFts is the repeatable path: it
 * creates the table and triggers only if they are missing, and it repopulates only when the index
 * is empty while streams has rows. setupFts always repopulates from streams whenever it has rows,
 * and then creates the triggers. The flags must be set before either method runs, because they
 * start false and would send both methods down the no-FTS branch. The class also holds the
 * 51-to-52 migration, list encode and decode helpers, and a string-to-source-type mapping.
 */
package app.batch;

import android.database.Cursor;
import android.util.Log;

import app.model.PlaylistSource;
import app.model.SourceType;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.List;

import xf.q1_2;

public abstract class FtsHelper {

    /**
     * Set by SqliteCapabilityProbe when a throwaway fts5 table can be created; when it is true,
     * both methods here take only the FTS5 branch.
     */
    public static boolean fts5Available;

    /**
     * Probed only after FTS5 has failed, so it is never set while fts5Available is true; it
     * selects the fts4 branches below.
     */
    public static boolean fts4Available;

    /**
     * True once the probe has parsed a SQLite version of 3.25 or newer; nothing in this class
     * reads it.
     */
    public static boolean windowFunctionsAvailable;

    /**
     * Probed only when FTS5 works; the index built here uses the unicode61 tokenizer, not trigram.
     */
    public static boolean trigramAvailable;

    /**
     * Holds the sqlite_version() text after the probe has run.
     */
    public static String sqliteVersion = "";

    /**
     * Shared migration instance that moves the schema from version 51 to 52.
     */
    public static final AddUse24hTimeMigration MIGRATION_51_52 = new AddUse24hTimeMigration(51, 52);

    /**
     * Designed to run on every open: existing objects are left alone, and an index that already
     * has entries is never rebuilt.
     */
    public static void ensureFts(d6.a_2 db) {
        if (fts5Available) {
            try {
                // External-content table: it stores only the index and reads title and group from
                // streams by id; remove_diacritics 2 lets accented and plain letters match.
                db.n("\n                CREATE VIRTUAL TABLE IF NOT EXISTS streams_fts USING fts5(\n                    title,\n                    `group`,\n                    content=streams,\n                    content_rowid=id,\n                    tokenize='unicode61 remove_diacritics 2'\n                )\n            ");
                db.n("\n                CREATE TRIGGER IF NOT EXISTS streams_fts_insert AFTER INSERT ON streams BEGIN\n                    INSERT INTO streams_fts(rowid, title, `group`)\n                    VALUES (new.id, new.title, new.`group`);\n                END\n            ");
                // An external-content FTS5 index must be told which tokens to drop, so the special
                // 'delete' command is given the old values.
                db.n("\n                CREATE TRIGGER IF NOT EXISTS streams_fts_delete AFTER DELETE ON streams BEGIN\n                    INSERT INTO streams_fts(streams_fts, rowid, title, `group`)\n                    VALUES ('delete', old.id, old.title, old.`group`);\n                END\n            ");
                // An update is a delete of the old tokens followed by an insert of the new ones,
                // which keeps the index in step with streams.
                db.n("\n                CREATE TRIGGER IF NOT EXISTS streams_fts_update AFTER UPDATE ON streams BEGIN\n                    INSERT INTO streams_fts(streams_fts, rowid, title, `group`)\n                    VALUES ('delete', old.id, old.title, old.`group`);\n                    INSERT INTO streams_fts(rowid, title, `group`)\n                    VALUES (new.id, new.title, new.`group`);\n                END\n            ");
                int i, channelCount;
                // A failing index count counts as an empty index
                try {
                    // Counts the docsize shadow table, which has one row per indexed document,
                    // because a plain count on an external-content table reads streams rather than
                    // the index.
                    Cursor ftsCursor = db.query("SELECT COUNT(*) FROM streams_fts_docsize");
                    try {
                        i = ftsCursor.moveToFirst() ? ftsCursor.getInt(0) : 0;
                    } catch (Throwable th) {
                        je.a_2.t(ftsCursor, th);
                        throw th;
                    }
                    ftsCursor.close();
                } catch (Exception ignored) {
                    i = 0;
                }
                // Unlike the index count, a failure here is not caught locally; it reaches the
                // outer catch, which logs the error and returns without touching the index.
                Cursor streamsCursor = db.query("SELECT COUNT(*) FROM streams");
                try {
                    channelCount = streamsCursor.moveToFirst() ? streamsCursor.getInt(0) : 0;
                } catch (Throwable th) {
                    je.a_2.t(streamsCursor, th);
                    throw th;
                }
                streamsCursor.close();
                // Example: with 1200 indexed entries the triggers are assumed to have kept the
                // index current, so the method returns whatever streams holds.
                if (i > 0) {
                    Log.d("FTSHelper", "FTS index exists with " + i + " entries, skipping rebuild");
                    return;
                }
                // Example: an index count of 0 with 1200 streams rows issues the 'rebuild'
                // command, which rereads every row of streams into the index.
                if (channelCount > 0) {
                    SentryLogcatAdapter.w("FTSHelper", "FTS index empty but streams has " + channelCount + " rows -- running full rebuild as safety net");
                    db.n("INSERT INTO streams_fts(streams_fts) VALUES('rebuild')");
                    Log.d("FTSHelper", "FTS5 safety rebuild complete");
                    return;
                }
                Log.d("FTSHelper", "FTS5 table and triggers ensured (no data yet)");
                return;
            } catch (Exception e) {
                SentryLogcatAdapter.e("FTSHelper", "FTS5 ensure failed", e);
                return;
            }
        }
        // Reached only without FTS5; when FTS4 is also missing, the method only logs a warning and
        // creates nothing.
        if (!fts4Available) {
            SentryLogcatAdapter.w("FTSHelper", "No FTS support, using prefix search fallback");
            return;
        }
        try {
            db.n("\n                CREATE VIRTUAL TABLE IF NOT EXISTS streams_fts USING fts4(\n                    title,\n                    `group`,\n                    content=streams\n                )\n            ");
            db.n("\n                CREATE TRIGGER IF NOT EXISTS streams_fts_insert AFTER INSERT ON streams BEGIN\n                    INSERT INTO streams_fts(docid, title, `group`)\n                    VALUES (new.id, new.title, new.`group`);\n                END\n            ");
            // FTS4 external-content entries must be removed while the old streams row still
            // exists, so deletes and the first half of updates run BEFORE the change.
            db.n("\n                CREATE TRIGGER IF NOT EXISTS streams_fts_delete BEFORE DELETE ON streams BEGIN\n                    DELETE FROM streams_fts WHERE docid = old.id;\n                END\n            ");
            db.n("\n                CREATE TRIGGER IF NOT EXISTS streams_fts_update_before BEFORE UPDATE ON streams BEGIN\n                    DELETE FROM streams_fts WHERE docid = old.id;\n                END\n            ");
            // The second half of an update inserts the new values under the same docid after the
            // row has changed.
            db.n("\n                CREATE TRIGGER IF NOT EXISTS streams_fts_update AFTER UPDATE ON streams BEGIN\n                    INSERT INTO streams_fts(docid, title, `group`)\n                    VALUES (new.id, new.title, new.`group`);\n                END\n            ");
            int i, channelCount4;
            // A failing index count counts as an empty index
            try {
                // With both index and streams empty, neither branch below fires and the method
                // only logs.
                Cursor ftsCursor = db.query("SELECT COUNT(*) FROM streams_fts");
                try {
                    i = ftsCursor.moveToFirst() ? ftsCursor.getInt(0) : 0;
                } catch (Throwable th) {
                    je.a_2.t(ftsCursor, th);
                    throw th;
                }
                ftsCursor.close();
            } catch (Exception ignored) {
                i = 0;
            }
            Cursor streamsCursor = db.query("SELECT COUNT(*) FROM streams");
            try {
                channelCount4 = streamsCursor.moveToFirst() ? streamsCursor.getInt(0) : 0;
            } catch (Throwable th) {
                je.a_2.t(streamsCursor, th);
                throw th;
            }
            streamsCursor.close();
            if (i > 0) {
                Log.d("FTSHelper", "FTS4 index exists with " + i + " entries, skipping rebuild");
                return;
            }
            if (channelCount4 > 0) {
                SentryLogcatAdapter.w("FTSHelper", "FTS4 index empty but streams has " + channelCount4 + " rows -- running full rebuild as safety net");
                // Clears any partial index state first, then copies every streams row in, using
                // its id as the docid.
                db.n("DELETE FROM streams_fts");
                db.n("\n                    INSERT INTO streams_fts(docid, title, `group`)\n                    SELECT id, title, `group` FROM streams\n                ");
                Log.d("FTSHelper", "FTS4 safety rebuild complete");
                return;
            }
            Log.d("FTSHelper", "FTS4 table and triggers ensured (no data yet)");
        } catch (Exception e2) {
            SentryLogcatAdapter.e("FTSHelper", "FTS4 ensure failed", e2);
        }
    }

    /**
     * Counterpart of decodeList; both pass an xf.d_2 built from q1_2.a and 0 to the shared
     * yf.d_2.d instance.
     */
    public static String encodeList(List list) {
        yf.d_2 jsonParser = yf.d_2.d;
        return jsonParser.b(new xf.d_2(q1_2.a, 0), list);
    }

    /**
     * Unlike ensureFts, it never checks what the index already holds; existing streams rows are
     * always reindexed.
     */
    public static void setupFts(d6.a_2 db) {
        if (fts5Available) {
            Log.d("FTSHelper", "\ud83d\udcda Setting up FTS5 for streams search");
            try {
                db.n("\n                CREATE VIRTUAL TABLE IF NOT EXISTS streams_fts USING fts5(\n                    title,\n                    `group`,\n                    content=streams,\n                    content_rowid=id,\n                    tokenize='unicode61 remove_diacritics 2'\n                )\n            ");
                int channelCount;
                Cursor streamsCursor = db.query("SELECT COUNT(*) FROM streams");
                try {
                    channelCount = streamsCursor.moveToFirst() ? streamsCursor.getInt(0) : 0;
                } catch (Throwable th) {
                    je.a_2.t(streamsCursor, th);
                    throw th;
                }
                streamsCursor.close();
                // Example: 300 rows trigger a rebuild before the triggers are created; with 0 rows
                // the rebuild is skipped, and rows inserted later are indexed by the insert
                // trigger.
                if (channelCount > 0) {
                    Log.d("FTSHelper", "\ud83d\udcca Rebuilding FTS5 index with " + channelCount + " existing channels");
                    db.n("INSERT INTO streams_fts(streams_fts) VALUES('rebuild')");
                }
                db.n("\n                CREATE TRIGGER IF NOT EXISTS streams_fts_insert AFTER INSERT ON streams BEGIN\n                    INSERT INTO streams_fts(rowid, title, `group`)\n                    VALUES (new.id, new.title, new.`group`);\n                END\n            ");
                db.n("\n                CREATE TRIGGER IF NOT EXISTS streams_fts_delete AFTER DELETE ON streams BEGIN\n                    INSERT INTO streams_fts(streams_fts, rowid, title, `group`)\n                    VALUES ('delete', old.id, old.title, old.`group`);\n                END\n            ");
                db.n("\n                CREATE TRIGGER IF NOT EXISTS streams_fts_update AFTER UPDATE ON streams BEGIN\n                    INSERT INTO streams_fts(streams_fts, rowid, title, `group`)\n                    VALUES ('delete', old.id, old.title, old.`group`);\n                    INSERT INTO streams_fts(rowid, title, `group`)\n                    VALUES (new.id, new.title, new.`group`);\n                END\n            ");
                Log.d("FTSHelper", "\u2705 FTS5 setup complete");
            } catch (Exception e) {
                SentryLogcatAdapter.e("FTSHelper", "\u274c FTS5 setup failed", e);
            }
        } else {
            if (!fts4Available) {
                SentryLogcatAdapter.w("FTSHelper", "\u26a0\ufe0f No FTS support, using prefix search fallback");
                return;
            }
            Log.d("FTSHelper", "\ud83d\udcda Setting up FTS4 for streams search (fallback)");
            try {
                db.n("\n                CREATE VIRTUAL TABLE IF NOT EXISTS streams_fts USING fts4(\n                    title,\n                    `group`,\n                    content=streams\n                )\n            ");
                // The FTS4 index is emptied every time and then refilled from streams only when
                // streams has rows; with 0 rows it stays empty.
                db.n("DELETE FROM streams_fts");
                int i;
                Cursor streamsCursor = db.query("SELECT COUNT(*) FROM streams");
                try {
                    i = streamsCursor.moveToFirst() ? streamsCursor.getInt(0) : 0;
                } catch (Throwable th) {
                    je.a_2.t(streamsCursor, th);
                    throw th;
                }
                streamsCursor.close();
                if (i > 0) {
                    Log.d("FTSHelper", "\ud83d\udcca Populating FTS4 with " + i + " existing channels");
                    db.n("\n                    INSERT INTO streams_fts(docid, title, `group`)\n                    SELECT id, title, `group` FROM streams\n                ");
                }
                db.n("\n                CREATE TRIGGER IF NOT EXISTS streams_fts_insert AFTER INSERT ON streams BEGIN\n                    INSERT INTO streams_fts(docid, title, `group`)\n                    VALUES (new.id, new.title, new.`group`);\n                END\n            ");
                db.n("\n                CREATE TRIGGER IF NOT EXISTS streams_fts_delete BEFORE DELETE ON streams BEGIN\n                    DELETE FROM streams_fts WHERE docid = old.id;\n                END\n            ");
                db.n("\n                CREATE TRIGGER IF NOT EXISTS streams_fts_update_before BEFORE UPDATE ON streams BEGIN\n                    DELETE FROM streams_fts WHERE docid = old.id;\n                END\n            ");
                db.n("\n                CREATE TRIGGER IF NOT EXISTS streams_fts_update AFTER UPDATE ON streams BEGIN\n                    INSERT INTO streams_fts(docid, title, `group`)\n                    VALUES (new.id, new.title, new.`group`);\n                END\n            ");
                Log.d("FTSHelper", "\u2705 FTS4 setup complete");
            } catch (Exception e2) {
                SentryLogcatAdapter.e("FTSHelper", "\u274c FTS4 setup failed", e2);
            }
        }
    }

    /**
     * Matching is exact and case-sensitive, so "m3u" yields M3U while "M3U" falls to the default
     * branch; a null key throws NullPointerException in the string switch.
     */
    public static PlaylistSource sourceTypeOf(String s) {
        switch (s) {
            case "xtream":
                return SourceType.XTREAM;
            case "epg":
                return SourceType.EPG;
            case "m3u":
                return SourceType.M3U;
            case "emby":
                return SourceType.EMBY;
            case "dropbox":
                return SourceType.DROPBOX;
            // For any other key, androidx.fragment.app.a_2.m() runs first, and null is returned
            // only if that call returns normally.
            default:
                androidx.fragment.app.a_2.m();
                return null;
        }
    }

    /**
     * Passes str and the same xf.d_2 argument used by encodeList to yf.d_2.d, then casts the
     * result to a raw List with no check on element types.
     */
    public static List decodeList(String str) {
        yf.d_2 jsonParser = yf.d_2.d;
        return (List) jsonParser.a(new xf.d_2(q1_2.a, 0), str);
    }
}
