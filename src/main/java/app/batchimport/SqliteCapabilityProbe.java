package app.batchimport;

import android.database.Cursor;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.fts.FtsIndexKt;
import session.SessionState;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;

import kotlin.text.StringsKt;

/**
 * Connection setup hook. Results are stored in static flags on SessionState, so the last probe run
 * wins.
 */
public final class SqliteCapabilityProbe extends RoomDatabase.Callback {
   public static final SqliteCapabilityProbe INSTANCE = new SqliteCapabilityProbe();

   // Tunes the connection and records which full-text search features this SQLite build supports
   @Override
   public final void onOpen(SupportSQLiteDatabase db) {
      db.execSQL("PRAGMA synchronous = NORMAL");
      db.execSQL("PRAGMA foreign_keys = OFF");
      db.execSQL("PRAGMA temp_store = MEMORY");
      // The page cache is one eighth of the maximum heap in MiB, clamped to 16..128, times 1024,
      // and the minus sign makes SQLite read it as KiB. A 512 MiB heap gives 64, so -65536 (64
      // MiB). A 96 MiB heap gives 12, which is raised to 16, so -16384.
      db.execSQL("PRAGMA cache_size = -" + Math.max(16, Math.min((int) (Runtime.getRuntime().maxMemory() / 1048576) / 8, 128)) * 1024);
      Log.d("SQLiteProbe", "Probing SQLite capabilities");
      Cursor cursor = db.query("SELECT sqlite_version()");
      // Starts true and is cleared only if the FTS4 probe throws; it is published only when FTS5
      // is missing.
      boolean fts4Available = true;
      try {
         if (cursor.moveToFirst()) {
            String version = cursor.getString(0);
            SessionState.lastError = version;
            Log.d("SQLiteProbe", "SQLite version: ".concat(version));
            Iterable parts = StringsKt.split(SessionState.lastError, new String[]{"."}, false, 0);
            ArrayList<Integer> numbers = new ArrayList<>();
            for (String part : (Iterable<String>) parts) {
               Integer number = StringsKt.toIntOrNull(part);
               if (number != null) {
                  numbers.add(number);
               }
            }

            // Window functions need SQLite 3.25 or later
            if (numbers.size() >= 2) {
               // Worked case: "3.39.2" becomes [3, 39, 2], and 3 == 3 with 39 >= 25 gives true.
               // Non-integer parts are dropped, and with fewer than two numbers the flag is left
               // untouched.
               SessionState.isSynced = numbers.get(0).intValue() > 3 || numbers.get(0).intValue() == 3 && numbers.get(1).intValue() >= 25;
            }
         }
      } catch (Throwable e) {
         // The cursor is closed on the failure path before the rethrow and on the normal path just
         // below.
         cursor.close();
         throw e;
      }
      cursor.close();

      boolean fts5Available;
      try {
         // IF NOT EXISTS stops a leftover table of the same name from failing the probe, and the
         // immediate DROP leaves nothing behind.
         db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS temp.fts5_test USING fts5(content)");
         db.execSQL("DROP TABLE IF EXISTS temp.fts5_test");
         Log.d("SQLiteProbe", "FTS5 available");
         fts5Available = true;
      } catch (Exception e) {
         Log.w("SQLiteProbe", "FTS5 unavailable: " + e.getMessage());
         fts5Available = false;
      }

      SessionState.isAnonymous = fts5Available;
      if (fts5Available) {
         boolean trigramAvailable;
         try {
            db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS temp.trigram_test USING fts5(content, tokenize='trigram')");
            db.execSQL("DROP TABLE IF EXISTS temp.trigram_test");
            Log.d("SQLiteProbe", "Trigram tokenizer available");
            trigramAvailable = true;
         } catch (Exception e) {
            Log.d("SQLiteProbe", "Trigram tokenizer unavailable: " + e.getMessage());
            trigramAvailable = false;
         }

         SessionState.isEnabled = trigramAvailable;
      }

      if (!SessionState.isAnonymous) {
         try {
            db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS temp.fts4_test USING fts4(content)");
            db.execSQL("DROP TABLE IF EXISTS temp.fts4_test");
            Log.d("SQLiteProbe", "FTS4 available (fallback)");
         } catch (Exception e) {
            Log.w("SQLiteProbe", "FTS4 unavailable: " + e.getMessage());
            fts4Available = false;
         }

         SessionState.isLoading = fts4Available;
      }

      Log.d("SQLiteProbe", StringsKt.trimIndent("\n            Capabilities Summary:\n            - SQLite: " + SessionState.lastError + "\n            - FTS5: " + SessionState.isAnonymous + "\n            - FTS4: " + SessionState.isLoading + "\n            - Trigram: " + SessionState.isEnabled + "\n            - Window functions: " + SessionState.isSynced + "\n        "));

      try {
         // Index setup errors are logged through SentryLogcatAdapter and swallowed, so opening
         // continues with the capability flags already set.
         FtsIndexKt.ensureFtsIndex(db);
      } catch (Exception e) {
         SentryLogcatAdapter.e("DatabaseModule", "FTS ensure failed (non-fatal)", e);
      }
   }
}
