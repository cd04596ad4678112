/*
 * Runs one of a fixed set of single-statement SQL jobs against the app's tables, chosen by an
 * integer index from 0 to 26, with one long value bound to every placeholder. Each instance holds
 * only the two final fields, so `invoke` can be called repeatedly with different connections. For
 * most indices `invoke` prepares a statement on the supplied connection and does one of three
 * things. Deletes step once and return `Unit`. Counts read column 0 of the single result row and
 * return an `Integer`. List queries step through every row, look up column positions by name
 * first, and collect model objects into an `ArrayList` in the order the SQL sorts them. Index 26
 * needs no connection and only compares two timestamps.
 */
package app.db.queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.evvatra.brariren.data.database.model.FollowedSeries;
import com.evvatra.brariren.data.database.model.ProfileCategoryPreference;
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference;
import com.evvatra.brariren.data.database.model.RecentLiveChannel;
import app.data.query.ProfileHomeSectionPreferenceDaoImpl;
import app.media2.HomeSection2;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;

/**
 * Database operations that take a single long argument (profile id, row id or timestamp),
 * selected by the operation index.
 */
public final class DatabaseTask implements Function1 {
    /**
     * Selects the branch in `invoke`; an index outside 0–26 reaches the default branch, which
     * returns `argument` without using `input`.
     */
    public final int operation;
    /**
     * Holds a profile id, a row id or a cutoff timestamp, depending on the operation. It is bound
     * to every `?` of the chosen statement, so queries with two placeholders receive the same
     * value twice.
     */
    public final long argument;

    /**
     * The argument order is value first, then index; swapping them would compile only if the index
     * were widened to long, so callers passing two literals must keep this order.
     */
    public DatabaseTask(long argument, int operation) {
        this.operation = operation;
        this.argument = argument;
    }

    public DatabaseTask(long argument, ProfileHomeSectionPreferenceDaoImpl dao, int operation) {
        this.operation = operation;
        this.argument = argument;
    }

    /**
     * Input must be the SQLiteConnection for every operation except 26, which expects a Long. Each
     * statement is closed in a finally block, so it is released even when binding or stepping
     * throws.
     */
    @Override
    public final Object invoke(Object input) {
        // Declared outside the switch and reassigned for each row in the home-section branches.
        // Only index 11 writes `isVisible`; the other section branches compute visibility inline.
        HomeSection2 sectionType;
        boolean isVisible;
        switch (this.operation) {
            // Removes finished continue-watching rows last updated before the cutoff in
            // `argument`. Unfinished rows are kept however old they are, because both conditions
            // must hold.
            case 0:
                SQLiteConnection db = (SQLiteConnection) input;
                SQLiteStatement st = db.prepare("\n        DELETE FROM continue_watching_summary\n        WHERE completed = 1\n          AND updated_at < ?\n    ");
                try {
                    st.bindLong(1, this.argument);
                    // A single `step` executes the DELETE; no rows are read back, so the result is
                    // always `Unit`.
                    st.step();
                    return Unit.INSTANCE;
                } finally {
                    st.close();
                }
            // Clears every continue-watching row belonging to the profile id in `argument`.
            case 1:
                SQLiteConnection db2 = (SQLiteConnection) input;
                SQLiteStatement st2 = db2.prepare("DELETE FROM continue_watching_summary WHERE profile_id = ?");
                try {
                    st2.bindLong(1, this.argument);
                    st2.step();
                    return Unit.INSTANCE;
                } finally {
                    st2.close();
                }
            // Trims one profile's continue-watching list to its 200 most recently updated rows.
            // For example, with 250 rows for the profile, the subquery keeps the newest 200 ids
            // and the 50 oldest are deleted; with 150 rows nothing is deleted.
            case 2:
                SQLiteConnection db3 = (SQLiteConnection) input;
                SQLiteStatement st3 = db3.prepare("\n        DELETE FROM continue_watching_summary\n        WHERE id NOT IN (\n            SELECT id FROM continue_watching_summary\n            WHERE profile_id = ?\n            ORDER BY updated_at DESC\n            LIMIT 200\n        ) AND profile_id = ?\n    ");
                try {
                    st3.bindLong(1, this.argument);
                    // The outer `profile_id = ?` is what keeps other profiles' rows safe: their
                    // ids never appear in the subquery, so without this second bind they would all
                    // match `NOT IN` and be deleted.
                    st3.bindLong(2, this.argument);
                    st3.step();
                    return Unit.INSTANCE;
                } finally {
                    st3.close();
                }
            // Deletes one continue-watching row by its primary id, whichever profile owns it.
            case 3:
                SQLiteConnection db4 = (SQLiteConnection) input;
                SQLiteStatement st4 = db4.prepare("DELETE FROM continue_watching_summary WHERE id = ?");
                try {
                    st4.bindLong(1, this.argument);
                    st4.step();
                    return Unit.INSTANCE;
                } finally {
                    st4.close();
                }
            // Returns the profile's followed series, newest `added_at` first, as a list of
            // `FollowedSeries`. The list is empty when the profile follows nothing.
            case 4:
                SQLiteConnection db5 = (SQLiteConnection) input;
                SQLiteStatement st5 = db5.prepare("\n        SELECT * FROM followed_series\n        WHERE profile_id = ?\n        ORDER BY added_at DESC\n    ");
                try {
                    st5.bindLong(1, this.argument);
                    // Column positions are resolved by name once, before the loop, because `SELECT
                    // *` gives no fixed order. A missing column throws here, before any row is
                    // read.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "id");
                    int profileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "profile_id");
                    int seriesRelationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "series_relation_id");
                    int seriesStreamIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "series_stream_id");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "title");
                    int posterUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "poster_url");
                    int addedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "added_at");
                    int lastEpisodeIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "last_episode_id");
                    int nextEpisodeIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "next_episode_id");
                    int newEpisodesCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st5, "new_episodes_count");
                    ArrayList followedSeries = new ArrayList();
                    while (st5.step()) {
                        long id = st5.getLong(idIndex);
                        long profileId = st5.getLong(profileIdIndex);
                        String seriesRelationId = st5.getText(seriesRelationIdIndex);
                        // The stored integer is narrowed to int by the cast, and the same applies
                        // to the episode ids and the new-episode count below.
                        int seriesStreamId = (int) st5.getLong(seriesStreamIdIndex);
                        String title = st5.getText(titleIndex);
                        // Only `poster_url`, `last_episode_id` and `next_episode_id` are checked
                        // with `isNull`, so a SQL NULL in them becomes Java null. The other
                        // columns are read directly.
                        String posterUrl = st5.isNull(posterUrlIndex) ? null : st5.getText(posterUrlIndex);
                        followedSeries.add(new FollowedSeries(id, profileId, seriesRelationId, seriesStreamId, title, posterUrl, st5.getLong(addedAtIndex), st5.isNull(lastEpisodeIdIndex) ? null : Integer.valueOf((int) st5.getLong(lastEpisodeIdIndex)), st5.isNull(nextEpisodeIdIndex) ? null : Integer.valueOf((int) st5.getLong(nextEpisodeIdIndex)), (int) st5.getLong(newEpisodesCountIndex)));
                    }
                    return followedSeries;
                } finally {
                    st5.close();
                }
            // Removes pending playlist confirmations that have been tried at least 10 times and
            // were created before the cutoff. A row with 9 attempts survives at any age, and a row
            // with 12 attempts survives if it is newer than the cutoff.
            case 5:
                SQLiteConnection db6 = (SQLiteConnection) input;
                SQLiteStatement st6 = db6.prepare("\n        DELETE FROM pending_playlist_confirmations\n        WHERE attempt_count >= 10\n        AND created_at < ?\n    ");
                try {
                    st6.bindLong(1, this.argument);
                    st6.step();
                    return Unit.INSTANCE;
                } finally {
                    st6.close();
                }
            // Deletes all category preference rows for the profile, selected or not.
            case 6:
                SQLiteConnection db7 = (SQLiteConnection) input;
                SQLiteStatement st7 = db7.prepare("DELETE FROM profile_category_preferences WHERE profile_id = ?");
                try {
                    st7.bindLong(1, this.argument);
                    st7.step();
                    return Unit.INSTANCE;
                } finally {
                    st7.close();
                }
            // Loads only the profile's selected category preferences. The `WHERE` clause keeps
            // rows with `is_selected = 1`, so the boolean built from the flag (true for any
            // non-zero value) is true for every returned object.
            case 7:
                SQLiteConnection db8 = (SQLiteConnection) input;
                SQLiteStatement st8 = db8.prepare("SELECT * FROM profile_category_preferences WHERE profile_id = ? AND is_selected = 1");
                try {
                    st8.bindLong(1, this.argument);
                    int profileIdIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(st8, "profile_id");
                    int playlistUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st8, "playlist_url");
                    int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st8, "category");
                    int contentTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st8, "content_type");
                    int isSelectedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st8, "is_selected");
                    ArrayList preferences = new ArrayList();
                    while (st8.step()) {
                        long profileId = st8.getLong(profileIdIndex2);
                        String playlistUrl = st8.getText(playlistUrlIndex);
                        String category = st8.getText(categoryIndex);
                        String contentType = st8.getText(contentTypeIndex);
                        int selectedFlag = (int) st8.getLong(isSelectedIndex);
                        preferences.add(new ProfileCategoryPreference(profileId, playlistUrl, category, contentType, selectedFlag != 0));
                    }
                    return preferences;
                } finally {
                    st8.close();
                }
            // Builds one string key per selected category directly in SQL by joining
            // `content_type`, a colon and `category`. For example, content type `live` with
            // category `News` yields `live:News`. Only column 0 exists in this result.
            case 8:
                SQLiteConnection db9 = (SQLiteConnection) input;
                SQLiteStatement st9 = db9.prepare("SELECT content_type || ':' || category FROM profile_category_preferences WHERE profile_id = ? AND is_selected = 1");
                try {
                    st9.bindLong(1, this.argument);
                    ArrayList categoryKeys = new ArrayList();
                    while (st9.step()) {
                        categoryKeys.add(st9.getText(0));
                    }
                    return categoryKeys;
                } finally {
                    st9.close();
                }
            // Counts every category preference row for the profile, including unselected ones,
            // unlike the selected-only queries at indices 7, 8 and 10.
            case 9:
                SQLiteConnection db10 = (SQLiteConnection) input;
                SQLiteStatement st10 = db10.prepare("SELECT COUNT(*) FROM profile_category_preferences WHERE profile_id = ?");
                try {
                    st10.bindLong(1, this.argument);
                    // `COUNT(*)` yields exactly one row even when nothing matches, so the normal
                    // result for an empty table is 0 from `getLong`. The `: 0` fallback covers
                    // only a `step` that returns false.
                    return Integer.valueOf(st10.step() ? (int) st10.getLong(0) : 0);
                } finally {
                    st10.close();
                }
            // Same query and row mapping as index 7; both return the selected preferences for the
            // profile.
            case 10:
                SQLiteConnection db11 = (SQLiteConnection) input;
                SQLiteStatement st11 = db11.prepare("SELECT * FROM profile_category_preferences WHERE profile_id = ? AND is_selected = 1");
                try {
                    st11.bindLong(1, this.argument);
                    int profileIdIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(st11, "profile_id");
                    int playlistUrlIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(st11, "playlist_url");
                    int categoryIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(st11, "category");
                    int contentTypeIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(st11, "content_type");
                    int isSelectedIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(st11, "is_selected");
                    ArrayList preferences2 = new ArrayList();
                    while (st11.step()) {
                        long profileId = st11.getLong(profileIdIndex3);
                        String playlistUrl = st11.getText(playlistUrlIndex2);
                        String category = st11.getText(categoryIndex2);
                        String contentType = st11.getText(contentTypeIndex2);
                        int selectedFlag = (int) st11.getLong(isSelectedIndex2);
                        preferences2.add(new ProfileCategoryPreference(profileId, playlistUrl, category, contentType, selectedFlag != 0));
                    }
                    return preferences2;
                } finally {
                    st11.close();
                }
            // Returns all home-section preferences of the profile, hidden ones included, ordered
            // by ascending `position`.
            case 11:
                SQLiteConnection db12 = (SQLiteConnection) input;
                SQLiteStatement st12 = db12.prepare("\n        SELECT * FROM profile_home_section_preferences\n        WHERE profile_id = ?\n        ORDER BY position ASC\n    ");
                try {
                    st12.bindLong(1, this.argument);
                    int profileIdIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(st12, "profile_id");
                    int sectionTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st12, "section_type");
                    int sectionIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st12, "section_id");
                    int positionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st12, "position");
                    int isVisibleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st12, "is_visible");
                    int titleIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(st12, "title");
                    ArrayList sections = new ArrayList();
                    while (st12.step()) {
                        long profileId = st12.getLong(profileIdIndex4);
                        // The stored text in `section_type` is turned into a `HomeSection2` value
                        // by the DAO's static `sectionTypeFromName`, and this happens for every
                        // row.
                        sectionType = ProfileHomeSectionPreferenceDaoImpl.sectionTypeFromName(st12.getText(sectionTypeIndex));
                        String sectionId = st12.getText(sectionIdIndex);
                        int position = (int) st12.getLong(positionIndex);
                        int visibleFlag = (int) st12.getLong(isVisibleIndex);
                        // Any non-zero `is_visible` value counts as visible, so a stored 2 would
                        // also map to true.
                        if (visibleFlag != 0) {
                            isVisible = true;
                        } else {
                            isVisible = false;
                        }
                        // `title` is the only nullable column in this mapping; every other column
                        // is read without an `isNull` check.
                        sections.add(new ProfileHomeSectionPreference(profileId, sectionType, sectionId, position, isVisible, st12.isNull(titleIndex2) ? null : st12.getText(titleIndex2)));
                    }
                    return sections;
                } finally {
                    st12.close();
                }
            // Counts all home sections for the profile, visible or hidden.
            case 12:
                SQLiteConnection db13 = (SQLiteConnection) input;
                SQLiteStatement st13 = db13.prepare("\n        SELECT COUNT(*) FROM profile_home_section_preferences\n        WHERE profile_id = ?\n    ");
                try {
                    st13.bindLong(1, this.argument);
                    return Integer.valueOf(st13.step() ? (int) st13.getLong(0) : 0);
                } finally {
                    st13.close();
                }
            // Same query and mapping as index 11, producing the full ordered section list.
            case 13:
                SQLiteConnection db14 = (SQLiteConnection) input;
                SQLiteStatement st14 = db14.prepare("\n        SELECT * FROM profile_home_section_preferences\n        WHERE profile_id = ?\n        ORDER BY position ASC\n    ");
                try {
                    st14.bindLong(1, this.argument);
                    int profileIdIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(st14, "profile_id");
                    int sectionTypeIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(st14, "section_type");
                    int sectionIdIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(st14, "section_id");
                    int positionIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(st14, "position");
                    int isVisibleIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(st14, "is_visible");
                    int titleIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(st14, "title");
                    ArrayList sections2 = new ArrayList();
                    while (st14.step()) {
                        long profileId = st14.getLong(profileIdIndex5);
                        sectionType = ProfileHomeSectionPreferenceDaoImpl.sectionTypeFromName(st14.getText(sectionTypeIndex2));
                        sections2.add(new ProfileHomeSectionPreference(profileId, sectionType, st14.getText(sectionIdIndex2), (int) st14.getLong(positionIndex2), ((int) st14.getLong(isVisibleIndex2)) != 0, st14.isNull(titleIndex3) ? null : st14.getText(titleIndex3)));
                    }
                    return sections2;
                } finally {
                    st14.close();
                }
            // Only visible sections, in position order. `is_visible` is still read back even
            // though the filter means it is always true here.
            case 14:
                SQLiteConnection db15 = (SQLiteConnection) input;
                SQLiteStatement st15 = db15.prepare("\n        SELECT * FROM profile_home_section_preferences\n        WHERE profile_id = ?\n          AND is_visible = 1\n        ORDER BY position ASC\n    ");
                try {
                    st15.bindLong(1, this.argument);
                    int profileIdIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(st15, "profile_id");
                    int sectionTypeIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(st15, "section_type");
                    int sectionIdIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(st15, "section_id");
                    int positionIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(st15, "position");
                    int isVisibleIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(st15, "is_visible");
                    int titleIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(st15, "title");
                    ArrayList visibleSections = new ArrayList();
                    while (st15.step()) {
                        long profileId = st15.getLong(profileIdIndex6);
                        sectionType = ProfileHomeSectionPreferenceDaoImpl.sectionTypeFromName(st15.getText(sectionTypeIndex3));
                        visibleSections.add(new ProfileHomeSectionPreference(profileId, sectionType, st15.getText(sectionIdIndex3), (int) st15.getLong(positionIndex3), ((int) st15.getLong(isVisibleIndex3)) != 0, st15.isNull(titleIndex4) ? null : st15.getText(titleIndex4)));
                    }
                    return visibleSections;
                } finally {
                    st15.close();
                }
            // Deletes only the profile's sections whose stored type text is exactly `CATEGORY`.
            // Sections of other types stay, with their positions unchanged.
            case 15:
                SQLiteConnection db16 = (SQLiteConnection) input;
                SQLiteStatement st16 = db16.prepare("\n        DELETE FROM profile_home_section_preferences\n        WHERE profile_id = ?\n          AND section_type = 'CATEGORY'\n    ");
                try {
                    st16.bindLong(1, this.argument);
                    st16.step();
                    return Unit.INSTANCE;
                } finally {
                    st16.close();
                }
            // Deletes every home-section preference of the profile, whatever its type.
            case 16:
                SQLiteConnection db17 = (SQLiteConnection) input;
                SQLiteStatement st17 = db17.prepare("DELETE FROM profile_home_section_preferences WHERE profile_id = ?");
                try {
                    st17.bindLong(1, this.argument);
                    st17.step();
                    return Unit.INSTANCE;
                } finally {
                    st17.close();
                }
            // Counts only visible sections; compare with index 12, which counts all of them.
            case 17:
                SQLiteConnection db18 = (SQLiteConnection) input;
                SQLiteStatement st18 = db18.prepare("\n        SELECT COUNT(*) FROM profile_home_section_preferences\n        WHERE profile_id = ?\n          AND is_visible = 1\n    ");
                try {
                    st18.bindLong(1, this.argument);
                    return Integer.valueOf(st18.step() ? (int) st18.getLong(0) : 0);
                } finally {
                    st18.close();
                }
            // Same query and mapping as index 14.
            case 18:
                SQLiteConnection db19 = (SQLiteConnection) input;
                SQLiteStatement st19 = db19.prepare("\n        SELECT * FROM profile_home_section_preferences\n        WHERE profile_id = ?\n          AND is_visible = 1\n        ORDER BY position ASC\n    ");
                try {
                    st19.bindLong(1, this.argument);
                    int profileIdIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(st19, "profile_id");
                    int sectionTypeIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(st19, "section_type");
                    int sectionIdIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(st19, "section_id");
                    int positionIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(st19, "position");
                    int isVisibleIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(st19, "is_visible");
                    int titleIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(st19, "title");
                    ArrayList visibleSections2 = new ArrayList();
                    while (st19.step()) {
                        long profileId = st19.getLong(profileIdIndex7);
                        sectionType = ProfileHomeSectionPreferenceDaoImpl.sectionTypeFromName(st19.getText(sectionTypeIndex4));
                        visibleSections2.add(new ProfileHomeSectionPreference(profileId, sectionType, st19.getText(sectionIdIndex4), (int) st19.getLong(positionIndex4), ((int) st19.getLong(isVisibleIndex4)) != 0, st19.isNull(titleIndex5) ? null : st19.getText(titleIndex5)));
                    }
                    return visibleSections2;
                } finally {
                    st19.close();
                }
            // Deletes programme rows whose `end` is strictly before the cutoff. The backticks are
            // needed because END is an SQL keyword.
            case 19:
                SQLiteConnection db20 = (SQLiteConnection) input;
                SQLiteStatement st20 = db20.prepare("DELETE FROM programmes WHERE `end` < ?");
                try {
                    st20.bindLong(1, this.argument);
                    st20.step();
                    return Unit.INSTANCE;
                } finally {
                    st20.close();
                }
            // Deletes programme rows starting strictly after the cutoff. Run together with index
            // 19, it keeps only programmes that overlap the span between the two cutoffs.
            case 20:
                SQLiteConnection db21 = (SQLiteConnection) input;
                SQLiteStatement st21 = db21.prepare("DELETE FROM programmes WHERE start > ?");
                try {
                    st21.bindLong(1, this.argument);
                    st21.step();
                    return Unit.INSTANCE;
                } finally {
                    st21.close();
                }
            // Keeps only the profile's 20 most recently watched live channels, using the same
            // two-placeholder pattern as index 2. For example, 23 rows for the profile lose their
            // 3 oldest; the outer `profile_id` check again protects other profiles.
            case 21:
                SQLiteConnection db22 = (SQLiteConnection) input;
                SQLiteStatement st22 = db22.prepare("\n        DELETE FROM recent_live_channels\n        WHERE id NOT IN (\n            SELECT id FROM recent_live_channels\n            WHERE profile_id = ?\n            ORDER BY last_watched_at DESC\n            LIMIT 20\n        ) AND profile_id = ?\n    ");
                try {
                    st22.bindLong(1, this.argument);
                    st22.bindLong(2, this.argument);
                    st22.step();
                    return Unit.INSTANCE;
                } finally {
                    st22.close();
                }
            // Returns up to 20 recent channels, newest first, which is the same set that the trim
            // at index 21 keeps.
            case 22:
                SQLiteConnection db23 = (SQLiteConnection) input;
                SQLiteStatement st23 = db23.prepare("\n        SELECT * FROM recent_live_channels\n        WHERE profile_id = ?\n        ORDER BY last_watched_at DESC\n        LIMIT 20\n    ");
                try {
                    st23.bindLong(1, this.argument);
                    int idIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(st23, "id");
                    int profileIdIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(st23, "profile_id");
                    int streamIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st23, "stream_id");
                    int titleIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(st23, "title");
                    int logoUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st23, "logo_url");
                    int lastWatchedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(st23, "last_watched_at");
                    ArrayList recentChannels = new ArrayList();
                    while (st23.step()) {
                        long id = st23.getLong(idIndex2);
                        long profileId = st23.getLong(profileIdIndex8);
                        int streamId = (int) st23.getLong(streamIdIndex);
                        String title = st23.getText(titleIndex6);
                        // `logo_url` may be NULL and then maps to a null logo; the other columns
                        // are read without a null check.
                        String logoUrl = st23.isNull(logoUrlIndex) ? null : st23.getText(logoUrlIndex);
                        recentChannels.add(new RecentLiveChannel(id, profileId, streamId, title, logoUrl, st23.getLong(lastWatchedAtIndex)));
                    }
                    return recentChannels;
                } finally {
                    st23.close();
                }
            // Same query and mapping as index 22.
            case 23:
                SQLiteConnection db24 = (SQLiteConnection) input;
                SQLiteStatement st24 = db24.prepare("\n        SELECT * FROM recent_live_channels\n        WHERE profile_id = ?\n        ORDER BY last_watched_at DESC\n        LIMIT 20\n    ");
                try {
                    st24.bindLong(1, this.argument);
                    int idIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(st24, "id");
                    int profileIdIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(st24, "profile_id");
                    int streamIdIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(st24, "stream_id");
                    int titleIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(st24, "title");
                    int logoUrlIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(st24, "logo_url");
                    int lastWatchedAtIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(st24, "last_watched_at");
                    ArrayList recentChannels2 = new ArrayList();
                    while (st24.step()) {
                        long id = st24.getLong(idIndex3);
                        long profileId = st24.getLong(profileIdIndex9);
                        int streamId = (int) st24.getLong(streamIdIndex2);
                        String title = st24.getText(titleIndex7);
                        String logoUrl = st24.isNull(logoUrlIndex2) ? null : st24.getText(logoUrlIndex2);
                        recentChannels2.add(new RecentLiveChannel(id, profileId, streamId, title, logoUrl, st24.getLong(lastWatchedAtIndex2)));
                    }
                    return recentChannels2;
                } finally {
                    st24.close();
                }
            // Counts cache rows updated at or after the cutoff. It uses `>=` while index 25
            // deletes with `<`, so for one cutoff value the two operations split the table with no
            // row in both.
            case 24:
                SQLiteConnection db25 = (SQLiteConnection) input;
                SQLiteStatement st25 = db25.prepare("SELECT COUNT(*) FROM tmdb_cache WHERE last_updated >= ?");
                try {
                    st25.bindLong(1, this.argument);
                    return Integer.valueOf(st25.step() ? (int) st25.getLong(0) : 0);
                } finally {
                    st25.close();
                }
            // Deletes cache rows last updated before the cutoff. Unlike the other deletes, it
            // returns an `Integer` rather than `Unit`.
            case 25:
                SQLiteConnection db26 = (SQLiteConnection) input;
                SQLiteStatement st26 = db26.prepare("DELETE FROM tmdb_cache WHERE last_updated < ?");
                try {
                    st26.bindLong(1, this.argument);
                    st26.step();
                    // The number of rows the delete removed.
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(db26));
                } finally {
                    st26.close();
                }
            case 26:
                // True when the cached timestamp lies more than half of 180 s before the reference time.
                Long cachedUpdatedAt = (Long) input;
                // Although named a window, this value is used as the reference time from which
                // 90,000 ms is subtracted.
                long validityWindowMs = this.argument;
                // For example, with argument 1,000,000 the threshold is 910,000, so a cached value
                // of 900,000 gives true and one of 950,000 gives false. A null input throws
                // `NullPointerException` when unboxed.
                return Boolean.valueOf(cachedUpdatedAt.longValue() < validityWindowMs - (180000L / 2));
            default:
                // Returns the long boxed as a `Long`, so callers of an unknown index get their own
                // argument back rather than `Unit` or a list.
                return this.argument;
        }
    }
}
