/*
 * Runs one prepared SQL query for a profile's continue-watching rows and turns each result row
 * into a ContinueWatchingSummary, returning them all in an ArrayList. The constructor stores the
 * SQL text and every bind value. invoke receives the database as its argument. It prepares the
 * statement and binds the profile id, the completed flag, the id list, cutoff and limit, in that
 * order. It then reads rows until step reports no more. The statement is closed in a finally
 * block, so it is released whether mapping succeeds or throws.
 */
package app.db.queries;

import app.functions.Function1;
import app.model.StreamType;
import app.room.CursorUtil;
import app.sqlite.SqlDatabase;
import app.sqlite.SqliteStatement;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps every query input in a final field, so the object can be built once and invoked later with
 * the database; invoke copies the fields into locals and only reads them.
 */
public final class ContinueWatchingQuery implements Function1 {

    public final String sql;
    public final long profileId;
    public final boolean completed;
    public final List ids;
    /**
     * idCount has to equal ids.size(). It alone decides where cutoff and limit are bound, while
     * the loop binds one placeholder per list item, so a mismatch puts cutoff and limit on the
     * wrong placeholders.
     */
    public final int idCount;
    public final int cutoff;
    public final int limit;

    public ContinueWatchingQuery(String sql, long profileId, boolean completed, List ids, int idCount, int cutoff, int limit, ContinueWatchingDaoImpl continueWatchingDaoImpl) {
        this.sql = sql;
        this.profileId = profileId;
        this.completed = completed;
        this.ids = ids;
        this.idCount = idCount;
        this.cutoff = cutoff;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object it) {
        long profileId = this.profileId;
        boolean completed = this.completed;
        List ids = this.ids;
        int idCount = this.idCount;
        int cutoff = this.cutoff;
        int limit = this.limit;
        SqlDatabase sqlDatabase = (SqlDatabase) it;
        SqliteStatement statement = sqlDatabase.prepare(this.sql);
        try {
            statement.bindLong(1, profileId);
            // The flag is bound as an integer, 1 for true and 0 for false.
            statement.bindLong(2, completed ? 1L : 0L);
            // The id list fills the placeholders from index 3 on; cutoff and limit follow it.
            Iterator iterator = ids.iterator();
            int index = 3;
            while (iterator.hasNext()) {
                statement.bindText(index, (String) iterator.next());
                index++;
            }
            // Positions follow the id list. With two ids, the ids take 3 and 4, cutoff goes to 5
            // and limit to 6. With an empty list, cutoff is 3 and limit is 4.
            statement.bindLong(idCount + 3, cutoff);
            statement.bindLong(idCount + 4, limit);
            // Column positions are resolved by name once, before the row loop, so each row is read
            // by index and the order of columns in the SQL does not matter.
            int idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id");
            int profileIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "profile_id");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(statement, "content_type");
            int streamIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "stream_id");
            int seriesRelationIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "series_relation_id");
            int currentEpisodeIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "current_episode_id");
            int currentSeasonIndex = CursorUtil.getColumnIndexOrThrow(statement, "current_season");
            int currentEpisodeIndex = CursorUtil.getColumnIndexOrThrow(statement, "current_episode");
            int nextEpisodeIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "next_episode_id");
            int nextSeasonIndex = CursorUtil.getColumnIndexOrThrow(statement, "next_season");
            int nextEpisodeIndex = CursorUtil.getColumnIndexOrThrow(statement, "next_episode");
            int progressMsIndex = CursorUtil.getColumnIndexOrThrow(statement, "progress_ms");
            int durationMsIndex = CursorUtil.getColumnIndexOrThrow(statement, "duration_ms");
            int progressPercentIndex = CursorUtil.getColumnIndexOrThrow(statement, "progress_percent");
            int completedIndex = CursorUtil.getColumnIndexOrThrow(statement, "completed");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(statement, "title");
            int posterUrlIndex = CursorUtil.getColumnIndexOrThrow(statement, "poster_url");
            int backdropUrlIndex = CursorUtil.getColumnIndexOrThrow(statement, "backdrop_url");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(statement, "updated_at");
            int lastWatchedAtIndex = CursorUtil.getColumnIndexOrThrow(statement, "last_watched_at");
            // When no row matches, the caller gets this list empty rather than null.
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                long rowProfileId = statement.getLong(profileIdIndex);
                StreamType contentType = ContinueWatchingDaoImpl.toStreamType(statement.getText(contentTypeIndex));
                // Integer columns are read as long and cast to int, which keeps only the low 32
                // bits of a value outside int range.
                int streamId = (int) statement.getLong(streamIdIndex);
                // Nullable columns are checked with isNull first, so SQL NULL becomes Java null
                // instead of a default value; the non-nullable columns are read without that
                // check.
                String seriesRelationId = statement.isNull(seriesRelationIdIndex) ? null : statement.getText(seriesRelationIdIndex);
                Integer currentEpisodeId = statement.isNull(currentEpisodeIdIndex) ? null : Integer.valueOf((int) statement.getLong(currentEpisodeIdIndex));
                Integer currentSeason = statement.isNull(currentSeasonIndex) ? null : Integer.valueOf((int) statement.getLong(currentSeasonIndex));
                Integer currentEpisode = statement.isNull(currentEpisodeIndex) ? null : Integer.valueOf((int) statement.getLong(currentEpisodeIndex));
                Integer nextEpisodeId = statement.isNull(nextEpisodeIdIndex) ? null : Integer.valueOf((int) statement.getLong(nextEpisodeIdIndex));
                Integer nextSeason = statement.isNull(nextSeasonIndex) ? null : Integer.valueOf((int) statement.getLong(nextSeasonIndex));
                Integer nextEpisode = statement.isNull(nextEpisodeIndex) ? null : Integer.valueOf((int) statement.getLong(nextEpisodeIndex));
                long progressMs = statement.getLong(progressMsIndex);
                long durationMs = statement.getLong(durationMsIndex);
                // The percentage is read as a double and narrowed to float for the summary.
                float progressPercent = (float) statement.getDouble(progressPercentIndex);
                // Any non-zero stored value counts as completed, not only 1.
                boolean isCompleted = ((int) statement.getLong(completedIndex)) != 0;
                String title = statement.getText(titleIndex);
                String posterUrl = statement.isNull(posterUrlIndex) ? null : statement.getText(posterUrlIndex);
                String backdropUrl = statement.isNull(backdropUrlIndex) ? null : statement.getText(backdropUrlIndex);
                long updatedAt = statement.getLong(updatedAtIndex);
                long lastWatchedAt = statement.getLong(lastWatchedAtIndex);
                arrayList.add(new ContinueWatchingSummary(id, rowProfileId, contentType, streamId, seriesRelationId, currentEpisodeId, currentSeason, currentEpisode, nextEpisodeId, nextSeason, nextEpisode, progressMs, durationMs, progressPercent, isCompleted, title, posterUrl, backdropUrl, updatedAt, lastWatchedAt));
            }
            // The finally block still closes the statement before this list reaches the caller.
            return arrayList;
        } finally {
            statement.close();
        }
    }
}
