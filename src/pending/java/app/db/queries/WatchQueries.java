/*
 * Packs three database operations into one Function1 whose invoke takes the database. Kinds 0 and
 * 1 run a continue-watching query and map each row to a ContinueWatchingSummary. Any other kind
 * updates the visibility flag of one home section preference. The fields are shared across modes,
 * so their meaning depends on kind: visible is the completed flag in the read modes and the new
 * visibility in the update. Likewise, params holds a List of strings or a HomeSection2, and sql
 * holds the query text or the section id. Each branch prepares its own statement and closes it in
 * a finally block.
 */
package app.db.queries;

import app.functions.Function1;
import app.lang.Unit;
import app.model.HomeSection2;
import app.model.StreamType;
import app.room.CursorUtil;
import app.sqlite.SqlDatabase;
import app.sqlite.SqliteStatement;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WatchQueries implements Function1 {

    public final boolean visible;
    public final long profileId;
    public final Object params;
    public final String sql;
    /**
     * Selects the branch in invoke. The first constructor fixes it to 2; the second takes it from
     * the caller. Only 0 and 1 suit the second constructor, because any other value sends its List
     * into the update branch, where params is cast to HomeSection2.
     */
    public final int kind;

    /**
     * Builds the update mode: the section goes into params and its id into sql, and invoke reads
     * them back in those roles.
     */
    public WatchQueries(boolean visible, long profileId, ProfileHomeSectionPreferenceDaoImpl profileHomeSectionPreferenceDaoImpl, HomeSection2 section, String sectionId) {
        this.kind = 2;
        this.visible = visible;
        this.profileId = profileId;
        this.params = section;
        this.sql = sectionId;
    }

    /**
     * Builds a read mode: visible carries the completed flag, and the list fills the placeholders
     * after the profile id and that flag.
     */
    public WatchQueries(String sql, long profileId, boolean visible, List params, ContinueWatchingDaoImpl continueWatchingDaoImpl, int kind) {
        this.kind = kind;
        this.sql = sql;
        this.profileId = profileId;
        this.visible = visible;
        this.params = params;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            // The binding order is fixed: profile id at 1, the completed flag at 2 as 1 or 0, then
            // one text value per list item.
            case 0: {
                String sql = this.sql;
                long profileId = this.profileId;
                boolean completed = this.visible;
                List params = (List) this.params;
                SqlDatabase sqlDatabase = (SqlDatabase) it;
                SqliteStatement statement = sqlDatabase.prepare(sql);
                try {
                    statement.bindLong(1, profileId);
                    statement.bindLong(2, completed ? 1L : 0L);
                    // The list items fill the placeholders from index 3 on.
                    Iterator iterator = params.iterator();
                    // Two list items take placeholders 3 and 4. Unlike ContinueWatchingQuery,
                    // nothing else is bound after the list, so no cutoff or limit is set here.
                    int index = 3;
                    while (iterator.hasNext()) {
                        statement.bindText(index, (String) iterator.next());
                        index++;
                    }
                    // Column positions are looked up by name once before the loop, so each row is
                    // read by index and the order of the twenty columns in the SQL does not
                    // matter.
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
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        long id = statement.getLong(idIndex);
                        long rowProfileId = statement.getLong(profileIdIndex);
                        // The content_type text is turned into a StreamType by
                        // ContinueWatchingDaoImpl.toStreamType, the same conversion
                        // ContinueWatchingQuery uses.
                        StreamType contentType = ContinueWatchingDaoImpl.toStreamType(statement.getText(contentTypeIndex));
                        int streamId = (int) statement.getLong(streamIdIndex);
                        // Nullable columns are tested with isNull so that NULL maps to Java null.
                        // The episode and season numbers are read as long and cast to int before
                        // boxing.
                        String seriesRelationId = statement.isNull(seriesRelationIdIndex) ? null : statement.getText(seriesRelationIdIndex);
                        Integer currentEpisodeId = statement.isNull(currentEpisodeIdIndex) ? null : Integer.valueOf((int) statement.getLong(currentEpisodeIdIndex));
                        Integer currentSeason = statement.isNull(currentSeasonIndex) ? null : Integer.valueOf((int) statement.getLong(currentSeasonIndex));
                        Integer currentEpisode = statement.isNull(currentEpisodeIndex) ? null : Integer.valueOf((int) statement.getLong(currentEpisodeIndex));
                        Integer nextEpisodeId = statement.isNull(nextEpisodeIdIndex) ? null : Integer.valueOf((int) statement.getLong(nextEpisodeIdIndex));
                        Integer nextSeason = statement.isNull(nextSeasonIndex) ? null : Integer.valueOf((int) statement.getLong(nextSeasonIndex));
                        Integer nextEpisode = statement.isNull(nextEpisodeIndex) ? null : Integer.valueOf((int) statement.getLong(nextEpisodeIndex));
                        long progressMs = statement.getLong(progressMsIndex);
                        long durationMs = statement.getLong(durationMsIndex);
                        // progress_percent is read as a double and narrowed to float, and
                        // completed is true for any non-zero stored value.
                        float progressPercent = (float) statement.getDouble(progressPercentIndex);
                        boolean isCompleted = ((int) statement.getLong(completedIndex)) != 0;
                        String title = statement.getText(titleIndex);
                        String posterUrl = statement.isNull(posterUrlIndex) ? null : statement.getText(posterUrlIndex);
                        String backdropUrl = statement.isNull(backdropUrlIndex) ? null : statement.getText(backdropUrlIndex);
                        long updatedAt = statement.getLong(updatedAtIndex);
                        long lastWatchedAt = statement.getLong(lastWatchedAtIndex);
                        arrayList.add(new ContinueWatchingSummary(id, rowProfileId, contentType, streamId, seriesRelationId, currentEpisodeId, currentSeason, currentEpisode, nextEpisodeId, nextSeason, nextEpisode, progressMs, durationMs, progressPercent, isCompleted, title, posterUrl, backdropUrl, updatedAt, lastWatchedAt));
                    }
                    // Returned from inside the try, so the finally block closes the statement
                    // before the caller gets the list, which is empty when no row matches.
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            // Runs exactly the same binding and mapping as case 0. Only the kind value differs, so
            // the SQL given to the constructor decides which rows come back.
            case 1: {
                String sql = this.sql;
                long profileId = this.profileId;
                boolean completed = this.visible;
                List params = (List) this.params;
                SqlDatabase sqlDatabase = (SqlDatabase) it;
                SqliteStatement statement = sqlDatabase.prepare(sql);
                try {
                    statement.bindLong(1, profileId);
                    statement.bindLong(2, completed ? 1L : 0L);
                    // Same binding as case 0: list items start at placeholder 3, after the profile
                    // id and the completed flag.
                    Iterator iterator = params.iterator();
                    int index = 3;
                    while (iterator.hasNext()) {
                        statement.bindText(index, (String) iterator.next());
                        index++;
                    }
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
                    ArrayList arrayList = new ArrayList();
                    // Each step yields one row, mapped into a ContinueWatchingSummary with the
                    // same argument order as in case 0.
                    while (statement.step()) {
                        long id = statement.getLong(idIndex);
                        long rowProfileId = statement.getLong(profileIdIndex);
                        StreamType contentType = ContinueWatchingDaoImpl.toStreamType(statement.getText(contentTypeIndex));
                        int streamId = (int) statement.getLong(streamIdIndex);
                        String seriesRelationId = statement.isNull(seriesRelationIdIndex) ? null : statement.getText(seriesRelationIdIndex);
                        Integer currentEpisodeId = statement.isNull(currentEpisodeIdIndex) ? null : Integer.valueOf((int) statement.getLong(currentEpisodeIdIndex));
                        Integer currentSeason = statement.isNull(currentSeasonIndex) ? null : Integer.valueOf((int) statement.getLong(currentSeasonIndex));
                        Integer currentEpisode = statement.isNull(currentEpisodeIndex) ? null : Integer.valueOf((int) statement.getLong(currentEpisodeIndex));
                        Integer nextEpisodeId = statement.isNull(nextEpisodeIdIndex) ? null : Integer.valueOf((int) statement.getLong(nextEpisodeIdIndex));
                        Integer nextSeason = statement.isNull(nextSeasonIndex) ? null : Integer.valueOf((int) statement.getLong(nextSeasonIndex));
                        Integer nextEpisode = statement.isNull(nextEpisodeIndex) ? null : Integer.valueOf((int) statement.getLong(nextEpisodeIndex));
                        long progressMs = statement.getLong(progressMsIndex);
                        long durationMs = statement.getLong(durationMsIndex);
                        float progressPercent = (float) statement.getDouble(progressPercentIndex);
                        boolean isCompleted = ((int) statement.getLong(completedIndex)) != 0;
                        String title = statement.getText(titleIndex);
                        String posterUrl = statement.isNull(posterUrlIndex) ? null : statement.getText(posterUrlIndex);
                        String backdropUrl = statement.isNull(backdropUrlIndex) ? null : statement.getText(backdropUrlIndex);
                        long updatedAt = statement.getLong(updatedAtIndex);
                        long lastWatchedAt = statement.getLong(lastWatchedAtIndex);
                        arrayList.add(new ContinueWatchingSummary(id, rowProfileId, contentType, streamId, seriesRelationId, currentEpisodeId, currentSeason, currentEpisode, nextEpisodeId, nextSeason, nextEpisode, progressMs, durationMs, progressPercent, isCompleted, title, posterUrl, backdropUrl, updatedAt, lastWatchedAt));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            // Reached for kind 2 and for any kind other than 0 and 1.
            default: {
                // Visibility is written as an integer, 1 for visible and 0 for hidden.
                int visible = this.visible ? 1 : 0;
                long profileId = this.profileId;
                HomeSection2 section = (HomeSection2) this.params;
                String sectionId = this.sql;
                SqlDatabase sqlDatabase = (SqlDatabase) it;
                // The statement text is fixed here rather than taken from sql, which in this mode
                // holds the section id bound to the fourth placeholder.
                SqliteStatement statement = sqlDatabase.prepare("\n        UPDATE profile_home_section_preferences\n        SET is_visible = ?\n        WHERE profile_id = ?\n          AND section_type = ?\n          AND section_id = ?\n    ");
                try {
                    statement.bindLong(1, visible);
                    statement.bindLong(2, profileId);
                    // The section is stored as text through
                    // ProfileHomeSectionPreferenceDaoImpl.toDatabaseValue, so section_type is
                    // matched against whatever text that conversion returns.
                    statement.bindText(3, ProfileHomeSectionPreferenceDaoImpl.toDatabaseValue(section));
                    statement.bindText(4, sectionId);
                    // A single step runs the update, and the number of changed rows is not read. A
                    // profile, section type and id that match no row leave the table as it was,
                    // and the call still returns Unit.
                    statement.step();
                } finally {
                    statement.close();
                }
                // Unit is returned after the statement is closed, since the update yields no
                // value.
                return Unit.INSTANCE;
            }
        }
    }
}
