package app.batch;

import android.database.Cursor;
import android.util.Log;

import androidx.media3.transformer.q_2;
import androidx.room.j0_2;

import io.sentry.android.core.SentryLogcatAdapter;

import j5.q0;

import java.util.ArrayList;

import te.s_2;
import te.y_2;

public final class SqliteCapabilityProbe extends j0_2 {
    public static final SqliteCapabilityProbe INSTANCE = new SqliteCapabilityProbe();

    @Override
    public final void a(d6.a_2 db) {
        // NORMAL syncs less often than FULL; foreign key checks are off for this connection, and
        // temporary tables are kept in memory.
        db.n("PRAGMA synchronous = NORMAL");
        db.n("PRAGMA foreign_keys = OFF");
        db.n("PRAGMA temp_store = MEMORY");
        // The heap ceiling in MB divided by eight is passed with 16 and 128 to q0.y, and that
        // result times 1024 is negated, which SQLite reads as a size in KiB; for a 512 MB heap the
        // first argument is 64.
        db.n("PRAGMA cache_size = -" + (q0.y(((int) (Runtime.getRuntime().maxMemory() / 1048576)) / 8, 16, 128) * 1024));
        Log.d("SQLiteProbe", "\ud83d\udd0d Probing SQLite capabilities");
        Cursor cursor = db.query("SELECT sqlite_version()");
        try {
            if (cursor.moveToFirst()) {
                String string = cursor.getString(0);
                FtsHelper.sqliteVersion = string;
                Log.d("SQLiteProbe", "SQLite version: ".concat(string));
                // Only pieces that y_2.C0 turns into a non-null Integer are kept, so the first two
                // kept numbers serve as major and minor.
                Iterable list = s_2.i1(FtsHelper.sqliteVersion, new String[]{"."}, 0, 6);
                ArrayList<Integer> arrayList = new ArrayList<>();
                for (String e : (Iterable<String>) list) {
                    Integer intOrNull = y_2.C0(e);
                    if (intOrNull != null) {
                        arrayList.add(intOrNull);
                    }
                }
                // Window functions need SQLite 3.25 or newer
                if (arrayList.size() >= 2) {
                    // Example: [3, 25] or [4, 0] gives true and [3, 24] gives false; with fewer
                    // than two numbers the flag keeps its previous value.
                    FtsHelper.windowFunctionsAvailable = arrayList.get(0).intValue() > 3
                            || arrayList.get(0).intValue() == 3 && arrayList.get(1).intValue() >= 25;
                }
            }
        } catch (Throwable th) {
            je.a_2.t(cursor, th);
            throw th;
        }
        cursor.close();
        boolean fts5Ok;
        try {
            // Creating a table with the module is the test itself: a missing module throws, and
            // fts5Ok stays false.
            db.n("CREATE VIRTUAL TABLE IF NOT EXISTS temp.fts5_test USING fts5(content)");
            db.n("DROP TABLE IF EXISTS temp.fts5_test");
            Log.d("SQLiteProbe", "\u2705 FTS5 available");
            fts5Ok = true;
        } catch (Exception e2) {
            q_2.D("\u274c FTS5 unavailable: ", e2.getMessage(), "SQLiteProbe");
            fts5Ok = false;
        }
        FtsHelper.fts5Available = fts5Ok;
        if (FtsHelper.fts5Available) {
            try {
                // Only reached with FTS5 present; otherwise trigramAvailable keeps its previous
                // value.
                db.n("CREATE VIRTUAL TABLE IF NOT EXISTS temp.trigram_test USING fts5(content, tokenize='trigram')");
                db.n("DROP TABLE IF EXISTS temp.trigram_test");
                Log.d("SQLiteProbe", "Trigram tokenizer available");
                fts5Ok = true;
            } catch (Exception e3) {
                q_2.t("Trigram tokenizer unavailable: ", e3.getMessage(), "SQLiteProbe");
                fts5Ok = false;
            }
            FtsHelper.trigramAvailable = fts5Ok;
        }
        boolean fts4Ok;
        if (!FtsHelper.fts5Available) {
            try {
                // Skipped when FTS5 works, so fts4Available then keeps whatever value it already
                // had.
                db.n("CREATE VIRTUAL TABLE IF NOT EXISTS temp.fts4_test USING fts4(content)");
                db.n("DROP TABLE IF EXISTS temp.fts4_test");
                Log.d("SQLiteProbe", "\u2705 FTS4 available (fallback)");
                fts4Ok = true;
            } catch (Exception e4) {
                q_2.D("\u274c FTS4 unavailable: ", e4.getMessage(), "SQLiteProbe");
                fts4Ok = false;
            }
            FtsHelper.fts4Available = fts4Ok;
        }
        String summary = k5.q_2.j0("\n            Capabilities Summary:\n            - SQLite: " + FtsHelper.sqliteVersion + "\n            - FTS5: " + FtsHelper.fts5Available + "\n            - FTS4: " + FtsHelper.fts4Available + "\n            - Trigram: " + FtsHelper.trigramAvailable + "\n            - Window functions: " + FtsHelper.windowFunctionsAvailable + "\n        ");
        Log.d("SQLiteProbe", summary);
        try {
            // Runs last because ensureFts picks FTS5, FTS4 or nothing from the flags set above;
            // ensureFts catches its own errors, and this catch is a second guard.
            FtsHelper.ensureFts(db);
        } catch (Exception e5) {
            SentryLogcatAdapter.e("DatabaseModule", "FTS ensure failed (non-fatal)", e5);
        }
    }
}
