package app.batchimport;

import android.database.Cursor;
import android.util.Log;

import androidx.media3.transformer.q_2;
import androidx.room.g0_2;

import app.profile.ProfileUtils;
import app.util.AppUtilsKt;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;

import mg.p_2;
import mg.w_2;

/**
 * Connection setup hook. Results are stored in static flags on ProfileUtils, so the last probe run
 * wins.
 */
public final class SqliteCapabilityProbe extends g0_2 {
   public static final SqliteCapabilityProbe INSTANCE = new SqliteCapabilityProbe();

   // Tunes the connection and records which full-text search features this SQLite build supports
   @Override
   public final void a(c6.a_2 db) {
      db.n("PRAGMA synchronous = NORMAL");
      db.n("PRAGMA foreign_keys = OFF");
      db.n("PRAGMA temp_store = MEMORY");
      // A negative cache_size is read as KiB. The base is an eighth of max heap in MiB, so a 512
      // MiB heap gives 64. Passed through unchanged, that is -65536, or 64 MiB.
      db.n("PRAGMA cache_size = -" + g9.f_2.r((int) (Runtime.getRuntime().maxMemory() / 1048576) / 8, 16, 128) * 1024);
      Log.d("SQLiteProbe", "Probing SQLite capabilities");
      Cursor cursor = db.query("SELECT sqlite_version()");
      boolean fts4Available = true;
      try {
         if (cursor.moveToFirst()) {
            String version = cursor.getString(0);
            ProfileUtils.lastError = version;
            Log.d("SQLiteProbe", "SQLite version: ".concat(version));
            Iterable parts = p_2.d1(ProfileUtils.lastError, new String[]{"."}, 0, 6);
            ArrayList<Integer> numbers = new ArrayList<>();
            for (String part : (Iterable<String>) parts) {
               Integer number = w_2.x0(part);
               if (number != null) {
                  numbers.add(number);
               }
            }

            // Window functions need SQLite 3.25 or later
            if (numbers.size() >= 2) {
               // "3.39.2" parses to [3, 39, 2], which gives true. Non-numeric parts are dropped,
               // and fewer than two numbers leave the flag unchanged.
               ProfileUtils.isSynced = numbers.get(0).intValue() > 3 || numbers.get(0).intValue() == 3 && numbers.get(1).intValue() >= 25;
            }
         }
      } catch (Throwable e) {
         b9.b_2.e(cursor, e);
         throw e;
      }
      cursor.close();

      boolean fts5Available;
      try {
         // Support is tested by creating a throwaway temp table, which is dropped straight away.
         // Any exception counts as unavailable.
         db.n("CREATE VIRTUAL TABLE IF NOT EXISTS temp.fts5_test USING fts5(content)");
         db.n("DROP TABLE IF EXISTS temp.fts5_test");
         Log.d("SQLiteProbe", "FTS5 available");
         fts5Available = true;
      } catch (Exception e) {
         q_2.C("FTS5 unavailable: ", e.getMessage(), "SQLiteProbe");
         fts5Available = false;
      }

      ProfileUtils.isAnonymous = fts5Available;
      // Trigram is only probed when FTS5 works. Otherwise isEnabled keeps its previous value.
      if (fts5Available) {
         boolean trigramAvailable;
         try {
            db.n("CREATE VIRTUAL TABLE IF NOT EXISTS temp.trigram_test USING fts5(content, tokenize='trigram')");
            db.n("DROP TABLE IF EXISTS temp.trigram_test");
            Log.d("SQLiteProbe", "Trigram tokenizer available");
            trigramAvailable = true;
         } catch (Exception e) {
            q_2.y("Trigram tokenizer unavailable: ", e.getMessage(), "SQLiteProbe");
            trigramAvailable = false;
         }

         ProfileUtils.isEnabled = trigramAvailable;
      }

      // FTS4 is probed only as a fallback. fts4Available starts true, so only an exception clears
      // it.
      if (!ProfileUtils.isAnonymous) {
         try {
            db.n("CREATE VIRTUAL TABLE IF NOT EXISTS temp.fts4_test USING fts4(content)");
            db.n("DROP TABLE IF EXISTS temp.fts4_test");
            Log.d("SQLiteProbe", "FTS4 available (fallback)");
         } catch (Exception e) {
            q_2.C("FTS4 unavailable: ", e.getMessage(), "SQLiteProbe");
            fts4Available = false;
         }

         ProfileUtils.isLoading = fts4Available;
      }

      Log.d("SQLiteProbe", mg.q_2.e0("\n            Capabilities Summary:\n            - SQLite: " + ProfileUtils.lastError + "\n            - FTS5: " + ProfileUtils.isAnonymous + "\n            - FTS4: " + ProfileUtils.isLoading + "\n            - Trigram: " + ProfileUtils.isEnabled + "\n            - Window functions: " + ProfileUtils.isSynced + "\n        "));

      try {
         // A failure here is logged and swallowed, so opening the database still succeeds.
         AppUtilsKt.ensureFtsTables(db);
      } catch (Exception e) {
         SentryLogcatAdapter.e("DatabaseModule", "FTS ensure failed (non-fatal)", e);
      }
   }
}
