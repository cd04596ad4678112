/*
 * Reads profile-linked favourites, continue-watching progress and single stream matches, and
 * writes one profile column, all on the Room database through DBUtil.performSuspending. Each read
 * builds a block that receives a SQLiteConnection and prepares its SQL. It maps rows by column
 * position into SyncFavoriteRow, SyncProgressRow or SyncStreamRow values and closes the statement
 * in finally. Reads run read-only outside a transaction and the write runs inside one. The two
 * favourites queries share readFavorites, so both must select the same four columns in the same
 * order.
 */
package app.data.query;

import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import app.media2.ProfileType;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.SyncAppDao;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class SyncAppDaoImpl implements SyncAppDao {
   public final RoomDatabase database;

   public SyncAppDaoImpl(M3UDatabase_Impl database) {
      this.database = database;
   }

   @Override
   public final Object favoritesProfileChannel(Continuation $completion) {
      // Here favourites are flags on profile_channel_data rows, and the inner joins drop any row
      // that has no matching stream or profile.
      Function1 block = connection -> readFavorites((SQLiteConnection) connection, "\n        SELECT d.profile_id AS profileId, s.playlist_url AS playlistUrl,\n               s.content_type AS kind, s.relation_id AS relationId\n        FROM profile_channel_data d\n        INNER JOIN streams s ON s.id = d.channel_id\n        INNER JOIN profiles p ON p.id = d.profile_id\n        WHERE d.favourite = 1\n        ");
      return DBUtil.performSuspending(this.database, true, false, block, $completion);
   }

   @Override
   public final Object favoritesTable(Continuation $completion) {
      // Selects the same four columns as the query above, but reads them from the favorites table
      // and takes kind from the favourite row instead of the stream.
      Function1 block = connection -> readFavorites((SQLiteConnection) connection, "\n        SELECT f.profile_id AS profileId, s.playlist_url AS playlistUrl,\n               f.content_type AS kind, s.relation_id AS relationId\n        FROM favorites f\n        INNER JOIN streams s ON s.id = f.content_id\n        INNER JOIN profiles p ON p.id = f.profile_id\n        ");
      return DBUtil.performSuspending(this.database, true, false, block, $completion);
   }

   @Override
   public final Object findStream(final List urls, final String relationId, final String contentType, Continuation $completion) {
      // The IN list depends on how many urls are given, so the SQL text is rebuilt on every call.
      StringBuilder builder = new StringBuilder("\n        SELECT id, title, cover FROM streams\n        WHERE playlist_id IN (SELECT pid FROM playlist_keys WHERE url IN (");
      // Writes one placeholder per url, separated by commas, so three urls give IN (?,?,?); the
      // two placeholders appended next come after them.
      StringUtil.appendPlaceholders(builder, urls.size());
      builder.append("))").append("\n").append("          AND relation_id = ").append("?").append("\n").append("          AND content_type = ").append("?");
      builder.append("\n").append("        ORDER BY id").append("\n").append("        LIMIT 1");
      String sql = builder.append("\n").append("        ").toString();
      Function1 block = connection -> {
         // urls, relationId and contentType are passed in the order of their placeholders, with
         // the url list first.
         SQLiteStatement statement = Statements.prepare((SQLiteConnection) connection, sql, urls, relationId, contentType);
         try {
            // Only the first row is read. Position 0 is the id narrowed to int, 1 is the title and
            // 2 is the cover, which may be null. With no row the block yields null.
            return statement.step() ? new SyncStreamRow((int) statement.getLong(0), statement.getText(1), statement.isNull(2) ? null : statement.getText(2)) : null;
         } finally {
            statement.close();
         }
      };
      return DBUtil.performSuspending(this.database, true, false, block, $completion);
   }

   @Override
   public final Object progress(Continuation $completion) {
      Function1 block = connection -> {
         // Only MOVIE and SERIES rows are selected, and the inner joins leave out rows that have
         // no matching stream or profile.
         SQLiteStatement statement = Statements.prepare((SQLiteConnection) connection, "\n        SELECT cw.id AS rowId, cw.profile_id AS profileId, s.playlist_url AS playlistUrl,\n               cw.content_type AS contentType, s.relation_id AS streamRelationId,\n               cw.series_relation_id AS seriesRelationId, cw.current_season AS season,\n               cw.current_episode AS episode, cw.progress_ms AS progressMs,\n               cw.duration_ms AS durationMs, cw.completed AS completed, cw.updated_at AS updatedAt\n        FROM continue_watching_summary cw\n        INNER JOIN streams s ON s.id = cw.stream_id\n        INNER JOIN profiles p ON p.id = cw.profile_id\n        WHERE cw.content_type IN ('MOVIE', 'SERIES')\n        ");
         try {
            ArrayList<SyncProgressRow> rows = new ArrayList<>();
            while (statement.step()) {
               // Columns are read by position in SELECT order, so reordering the select list
               // shifts every value. Positions 4 to 7 may be null, season and episode become boxed
               // ints, and completed is true for any non-zero value.
               rows.add(new SyncProgressRow(statement.getLong(0), (int) statement.getLong(1), statement.getText(2), statement.getText(3),
                       statement.isNull(4) ? null : statement.getText(4), statement.isNull(5) ? null : statement.getText(5),
                       statement.isNull(6) ? null : (int) statement.getLong(6), statement.isNull(7) ? null : (int) statement.getLong(7),
                       statement.getLong(8), statement.getLong(9), ((int) statement.getLong(10)) != 0, statement.getLong(11)));
            }
            return rows;
         } finally {
            statement.close();
         }
      };
      return DBUtil.performSuspending(this.database, true, false, block, $completion);
   }

   @Override
   public final Object setProfileType(final int id, final ProfileType type, Continuation $completion) {
      // The type is stored by name: ordinal 0 is "KID" and 1 is "ADULT".
      Function1 block = connection -> Statements.execute((SQLiteConnection) connection, "UPDATE profiles SET type = ? WHERE id = ?", type.ordinal() == 0 ? "KID" : "ADULT", id);
      // The write is not read-only and runs in a transaction; the suspension marker goes back as
      // it is, and any finished result becomes Unit.
      Object result = DBUtil.performSuspending(this.database, false, true, block, $completion);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   /**
    * Shared row mapper for both favourites queries. It reads positions 0 to 3 as the profile id
    * narrowed to int, the playlist url, the kind and a nullable relation id. An empty result gives
    * an empty list, and the statement is closed even if mapping throws.
    */
   static List<SyncFavoriteRow> readFavorites(SQLiteConnection connection, String sql) {
      SQLiteStatement statement = connection.prepare(sql);
      try {
         ArrayList<SyncFavoriteRow> rows = new ArrayList<>();
         while (statement.step()) {
            rows.add(new SyncFavoriteRow((int) statement.getLong(0), statement.getText(1), statement.getText(2), statement.isNull(3) ? null : statement.getText(3)));
         }
         return rows;
      } finally {
         statement.close();
      }
   }
}
