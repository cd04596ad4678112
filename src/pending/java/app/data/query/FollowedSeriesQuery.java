package app.data.query;

import ag.k;

import b6.a_2;
import b6.c_2;

import com.evvatra.brariren.data.database.model.FollowedSeries;

import java.util.ArrayList;

import mf.d0_2;

import app.paywall.e_2;

/**
 * Runs one of three statements on the connection passed to invoke, chosen by variant; what each
 * field holds depends on that variant.
 */
public final class FollowedSeriesQuery implements k {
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
   * Field meanings match their names only for variant 0; any other variant reads them with the
   * same swapped layout as variant 1.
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
            a_2 connection = (a_2) o;
            // Binds profile id, limit and offset in that order; newest added_at rows come first,
            // so offset 20 with limit 20 is the second page.
            c_2 statement = connection.u0("\n        SELECT * FROM followed_series\n        WHERE profile_id = ?\n        ORDER BY added_at DESC\n        LIMIT ? OFFSET ?\n    ");
            ArrayList list;
            try {
              statement.g(1, profileId);
              statement.g(2, limit);
              statement.g(3, offset);
              // Column indexes are looked up by name once before the loop, so the table's column
              // order does not matter.
              int idIndex = e_2.l(statement, "id");
              int profileIdIndex = e_2.l(statement, "profile_id");
              int seriesRelationIdIndex = e_2.l(statement, "series_relation_id");
              int seriesStreamIdIndex = e_2.l(statement, "series_stream_id");
              int titleIndex = e_2.l(statement, "title");
              int posterUrlIndex = e_2.l(statement, "poster_url");
              int addedAtIndex = e_2.l(statement, "added_at");
              int lastEpisodeIdIndex = e_2.l(statement, "last_episode_id");
              int nextEpisodeIdIndex = e_2.l(statement, "next_episode_id");
              int newEpisodesCountIndex = e_2.l(statement, "new_episodes_count");
              list = new ArrayList<>();
              while (statement.p0()) {
                long id = statement.getLong(idIndex);
                long rowProfileId = statement.getLong(profileIdIndex);
                String seriesRelationId = statement.f0(seriesRelationIdIndex);
                // Stored as a long and narrowed to int; a value outside int range would wrap.
                int seriesStreamId = (int) statement.getLong(seriesStreamIdIndex);
                String title = statement.f0(titleIndex);
                // Nullable columns are checked with isNull first, so a missing poster or episode
                // stays null instead of being read as a number.
                boolean posterMissing = statement.isNull(posterUrlIndex);
                Integer nextEpisodeId = null;
                String posterUrl = posterMissing ? null : statement.f0(posterUrlIndex);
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
              // Closed in finally so the statement is released even when binding or reading
              // throws.
              statement.close();
            }
            // No matching rows gives an empty list, never null.
            return list;
          }
        case 1:
          {
            int profileId = this.$limit;
            int channelId = this.$offset;
            long seen = this.$profileId;
            a_2 connection = (a_2) o;
            // A row that conflicts with an existing one is skipped silently, so this only sets a
            // first seen value and never overwrites one.
            c_2 statement = connection.u0("\n        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, seen)\n        VALUES (?, ?, ?)\n    ");
            long profileIdValue = profileId;
            try {
              statement.g(1, profileIdValue);
              statement.g(2, channelId);
              statement.g(3, seen);
              // A single step runs the write; its result is not used.
              statement.p0();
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
            a_2 connection = (a_2) o;
            // Changes nothing when no row exists yet for this profile and channel.
            c_2 statement = connection.u0("\n        UPDATE profile_channel_data\n        SET seen = ?\n        WHERE profile_id = ? AND channel_id = ?\n    ");
            try {
              statement.g(1, seen);
              statement.g(2, profileId);
              statement.g(3, channelId);
              statement.p0();
            } finally {
              statement.close();
            }
            break;
          }
      }
      // Both write variants return d0_2.a instead of a value.
      return d0_2.a;
    } catch (Throwable thrown) {
      // Checked exceptions from the statement pass through unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
