/*
 * Runs one of three statements on an SQLiteConnection passed to invoke: reading a page of followed
 * series for a profile, inserting a profile-channel row, or setting that row's seen value. The
 * variant field chooses the branch, and the three numeric fields change meaning between branches,
 * so the constructor used must match the layout the branch reads. The read branch returns a list
 * of FollowedSeries, and the write branches return Unit.INSTANCE.
 */
package app.data.query;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;



import com.evvatra.brariren.data.database.model.FollowedSeries;

import java.util.ArrayList;



public final class FollowedSeriesQuery implements Function1 {
  // 0: page of followed series, 1: insert channel data, otherwise: update channel seen value
  public final int variant;

  public final long $profileId;

  public final int $limit;

  public final int $offset;

  // Variant 1 keeps profile id, channel id and seen value in $limit, $offset and $profileId.
  public FollowedSeriesQuery(int limit, int offset, long profileId) {
    this.variant = 1;
    this.$limit = limit;
    this.$offset = offset;
    this.$profileId = profileId;
  }

  /**
   * Used for the page query (variant 0) and for the seen update (any variant other than 0 or 1).
   * In the update, limit, offset and profileId carry the profile id, channel id and seen value
   * respectively.
   */
  public FollowedSeriesQuery(int limit, int offset, int variant, long profileId) {
    this.variant = variant;
    this.$profileId = profileId;
    this.$limit = limit;
    this.$offset = offset;
  }

  @Override
  public final Object invoke(Object o) {
    try {
      switch (this.variant) {
        case 0:
          {
            long profileId = this.$profileId;
            int limit = this.$limit;
            int offset = this.$offset;
            SQLiteConnection connection = (SQLiteConnection) o;
            // Rows are sorted newest first by added_at, then LIMIT and OFFSET pick the page. Limit
            // 20 with offset 40 returns rows 41 to 60 of that order.
            SQLiteStatement statement = connection.prepare("\n        SELECT * FROM followed_series\n        WHERE profile_id = ?\n        ORDER BY added_at DESC\n        LIMIT ? OFFSET ?\n    ");
            ArrayList list;
            try {
              statement.bindLong(1, profileId);
              statement.bindLong(2, limit);
              statement.bindLong(3, offset);
              // Column positions are looked up by name once, before the loop, and a missing column
              // throws instead of reading the wrong field.
              int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
              int profileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "profile_id");
              int seriesRelationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_relation_id");
              int seriesStreamIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "series_stream_id");
              int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
              int posterUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "poster_url");
              int addedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "added_at");
              int lastEpisodeIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_episode_id");
              int nextEpisodeIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_episode_id");
              int newEpisodesCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "new_episodes_count");
              list = new ArrayList<>();
              // Each step moves to the next row, and the loop ends when step returns false. No
              // rows gives an empty list, not null.
              while (statement.step()) {
                long id = statement.getLong(idIndex);
                long rowProfileId = statement.getLong(profileIdIndex);
                String seriesRelationId = statement.getText(seriesRelationIdIndex);
                int seriesStreamId = (int) statement.getLong(seriesStreamIdIndex);
                String title = statement.getText(titleIndex);
                // poster_url, last_episode_id and next_episode_id are nullable, so each is checked
                // with isNull first. The other columns are read directly, with integer columns
                // narrowed from long to int.
                boolean posterMissing = statement.isNull(posterUrlIndex);
                Integer nextEpisodeId = null;
                String posterUrl = posterMissing ? null : statement.getText(posterUrlIndex);
                long addedAt = statement.getLong(addedAtIndex);
                Integer lastEpisodeId;
                if (statement.isNull(lastEpisodeIdIndex)) {
                  lastEpisodeId = null;
                } else {
                  lastEpisodeId = (int) statement.getLong(lastEpisodeIdIndex);
                }
                if (!statement.isNull(nextEpisodeIdIndex)) {
                  nextEpisodeId = (int) statement.getLong(nextEpisodeIdIndex);
                }
                int newEpisodesCount = (int) statement.getLong(newEpisodesCountIndex);
                list.add(new FollowedSeries(id, rowProfileId, seriesRelationId, seriesStreamId, title, posterUrl, addedAt, lastEpisodeId, nextEpisodeId, newEpisodesCount));
              }
            } finally {
              // The finally block closes the statement even if a read or a FollowedSeries
              // construction throws mid-loop.
              statement.close();
            }
            return list;
          }
        case 1:
          {
            int profileId = this.$limit;
            int channelId = this.$offset;
            long seen = this.$profileId;
            SQLiteConnection connection = (SQLiteConnection) o;
            // INSERT OR IGNORE makes SQLite skip the row instead of failing when it would break a
            // constraint, so an existing row keeps its seen value.
            SQLiteStatement statement = connection.prepare("\n        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, seen)\n        VALUES (?, ?, ?)\n    ");
            long profileIdValue = profileId;
            try {
              statement.bindLong(1, profileIdValue);
              statement.bindLong(2, channelId);
              statement.bindLong(3, seen);
              statement.step();
            } finally {
              statement.close();
            }
            break;
          }
        default:
          {
            long seen = this.$profileId;
            int profileId = this.$limit;
            int channelId = this.$offset;
            SQLiteConnection connection = (SQLiteConnection) o;
            // Changes no row when the profile and channel pair has none, and this branch does not
            // insert one.
            SQLiteStatement statement = connection.prepare("\n        UPDATE profile_channel_data\n        SET seen = ?\n        WHERE profile_id = ? AND channel_id = ?\n    ");
            try {
              statement.bindLong(1, seen);
              statement.bindLong(2, profileId);
              statement.bindLong(3, channelId);
              statement.step();
            } finally {
              statement.close();
            }
            break;
          }
      }
      // Both write variants return Unit.INSTANCE instead of a value.
      return Unit.INSTANCE;
    } catch (Throwable thrown) {
      // Failures propagate as the original throwable, checked or not.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
