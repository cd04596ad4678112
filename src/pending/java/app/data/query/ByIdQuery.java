/*
 * Runs one of many small database reads, deletes or integer checks, chosen by the selector field,
 * with the value field as its only parameter. invoke switches on selector. The SQL branches cast
 * their argument to b6.a_2, pass SQL text to its u0 method, bind value to the single placeholder,
 * and turn the matched rows into Profile, TmdbCache, WatchHistory, PinnedChannel, Channel or
 * Programme objects. Each of them closes its statement in a finally block. The delete branches
 * return mf.d0_2.a rather than a row count. Selectors 16 and 18, and any number outside 0 to 18,
 * test an Integer argument against the inclusive range 1900 to value, while 17 hands a Frame to
 * the Ktor deflate config. Any Throwable leaves invoke through rethrowUnchecked unchanged.
 */
package app.data.query;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.PinnedChannel;
import com.evvatra.brariren.data.database.model.Profile;
import com.evvatra.brariren.data.database.model.Programme;
import com.evvatra.brariren.data.database.model.TmdbCache;
import com.evvatra.brariren.data.database.model.WatchHistory;

import io.ktor.websocket.Frame;
import io.ktor.websocket.WebSocketDeflateExtension;

import java.util.ArrayList;
import java.util.List;

/**
 * Both fields are final and set only by the constructors, so one instance always runs the same
 * branch with the same parameter each time invoke is called.
 */
public final class ByIdQuery implements ag.k {
    /**
     * Branch number read by invoke. 0 to 15 run SQL, 17 delegates to
     * WebSocketDeflateExtension.Config.d, and 16, 18 and every unmatched number run the range
     * check with lower bound 1900.
     */
    public final int selector;

    /**
     * The single parameter of every branch. It is bound as the placeholder in branches 0 to 15,
     * where it is a profile, channel or programme id or, in selector 11, a row limit. It is the
     * inclusive upper bound in the range checks and the first argument to Config.d in selector 17.
     */
    public final int value;

    /**
     * Fixes selector to 7, so invoke runs findProfileById with value as the profile id.
     */
    public ByIdQuery(int value, ProfileDaoImpl profileDaoImpl) {
        this.selector = 7;
        this.value = value;
    }


    /**
     * Loads the profiles row whose id equals value and returns a Profile, or null when p0 reports
     * no row. The return type is Object so invoke can hand the result back as is.
     */
    private final Object findProfileById(Object obj) throws Exception {
        int profileId = this.value;
        // The caller must pass a b6.a_2; any other object fails this cast with ClassCastException,
        // which invoke rethrows unchanged.
        b6.a_2 restoringBuffer = (b6.a_2) obj;
        b6.c_2 statement =
                restoringBuffer.u0("SELECT * FROM profiles WHERE id = ?");
        try {
            // value is widened to long for g; the 1 matches the only ? in the SQL.
            statement.g(1, (long) profileId);
            // Every column is resolved by name through r0.e_2.l before any row is read, and the
            // ints are then passed to getLong, f0 and isNull. Adding a Profile field therefore
            // means a lookup here and an argument in the matching position of the constructor call
            // below.
            int columnIndex = r0.e_2.l(statement, "id");
            int columnIndex2 =
                    r0.e_2.l(statement, "name");
            int columnIndex3 =
                    r0.e_2.l(statement, "type");
            int columnIndex4 =
                    r0.e_2.l(
                            statement, "avatar_id");
            int columnIndex5 =
                    r0.e_2.l(
                            statement, "created_at");
            int columnIndex6 =
                    r0.e_2.l(statement, "last_used");
            int columnIndex7 =
                    r0.e_2.l(statement, "pin");
            int columnIndex8 =
                    r0.e_2.l(
                            statement,
                            "require_pin_for_adult");
            int columnIndex9 =
                    r0.e_2.l(
                            statement,
                            "preferred_audio_language");
            int columnIndex10 =
                    r0.e_2.l(
                            statement,
                            "preferred_subtitle_language");
            int columnIndex11 =
                    r0.e_2.l(
                            statement,
                            "prefer_dubbed_over_subbed");
            int columnIndex12 =
                    r0.e_2.l(
                            statement, "filter_adult_content");
            int columnIndex13 =
                    r0.e_2.l(
                            statement, "subtitle_size");
            int columnIndex14 =
                    r0.e_2.l(
                            statement, "live_tv_preview");
            int columnIndex15 =
                    r0.e_2.l(
                            statement, "mini_preview_enabled");
            int columnIndex16 =
                    r0.e_2.l(
                            statement, "hide_separators");
            int columnIndex17 =
                    r0.e_2.l(
                            statement, "use_24h_time");
            int columnIndex18 =
                    r0.e_2.l(
                            statement, "photo_hash");
            int columnIndex19 =
                    r0.e_2.l(
                            statement,
                            "max_content_rating");
            int columnIndex20 =
                    r0.e_2.l(
                            statement, "hide_unrated");
            // The integer flag columns become booleans through != 0, so a stored 2 reads as true
            // just like 1. pin, preferred_audio_language, preferred_subtitle_language and
            // photo_hash are checked with isNull and become Java null. name and type are read with
            // f0 directly, and type goes through ProfileDaoImpl.parseRating. Numeric ids and sizes
            // are narrowed from long to int with a cast. The argument order must track the Profile
            // constructor's parameter order.
            return statement.p0() ? new Profile(
                    (int) statement.getLong(columnIndex),
                    statement.f0(columnIndex2),
                    ProfileDaoImpl.parseRating(
                            statement.f0(columnIndex3)),
                    (int) statement.getLong(columnIndex4),
                    statement.getLong(columnIndex5),
                    statement.getLong(columnIndex6),
                    statement.isNull(columnIndex7) ? null : statement.f0(columnIndex7),
                    ((int) statement.getLong(columnIndex8)) != 0,
                    statement.isNull(columnIndex9) ? null : statement.f0(columnIndex9),
                    statement.isNull(columnIndex10) ? null : statement.f0(columnIndex10),
                    ((int) statement.getLong(columnIndex11)) != 0,
                    ((int) statement.getLong(columnIndex12)) != 0,
                    (int) statement.getLong(columnIndex13),
                    ((int) statement.getLong(columnIndex14)) != 0,
                    ((int) statement.getLong(columnIndex15)) != 0,
                    ((int) statement.getLong(columnIndex16)) != 0,
                    ((int) statement.getLong(columnIndex17)) != 0,
                    statement.isNull(columnIndex18) ? null : statement.f0(columnIndex18),
                    (int) statement.getLong(columnIndex19),
                    ((int) statement.getLong(columnIndex20)) != 0
            ) : null;
        } finally {
            // Runs whether mapping finished or threw, so the statement is released even when a
            // cast or constructor call fails.
            statement.close();
        }
    }


    /**
     * Returns the TmdbCache rows with a positive vote_average, highest first, capped at value
     * rows. The result is an empty list, never null, when nothing qualifies.
     */
    private final Object getTopRatedTmdbCache(Object obj) throws Exception {
        int limit = this.value;
        b6.a_2 restoringBuffer = (b6.a_2) obj;
        // vote_average > 0 leaves out entries scored zero or below, so an entry with no score
        // never appears in this list.
        b6.c_2 statement = restoringBuffer.u0("\n        SELECT * FROM tmdb_cache\n        WHERE vote_average > 0\n        ORDER BY vote_average DESC\n        LIMIT ?\n    ");
        try {
            // The limit comes from value: value 5 yields at most five entries even when twenty
            // rows qualify.
            statement.g(1, (long) limit);
            int columnIndex = r0.e_2.l(statement, "id");
            int columnIndex2 = r0.e_2.l(statement, "channel_id");
            int columnIndex3 = r0.e_2.l(statement, "tmdb_id");
            int columnIndex4 = r0.e_2.l(statement, "content_type");
            int columnIndex5 = r0.e_2.l(statement, "response_json");
            int columnIndex6 = r0.e_2.l(statement, "poster_url");
            int columnIndex7 = r0.e_2.l(statement, "backdrop_url");
            int columnIndex8 = r0.e_2.l(statement, "vote_average");
            int columnIndex9 = r0.e_2.l(statement, "year");
            int columnIndex10 = r0.e_2.l(statement, "genres");
            int columnIndex11 = r0.e_2.l(statement, "overview");
            int columnIndex12 = r0.e_2.l(statement, "last_updated");
            int columnIndex13 = r0.e_2.l(statement, "fetch_priority");
            int columnIndex14 = r0.e_2.l(statement, "content_rating");
            int columnIndex15 = r0.e_2.l(statement, "rating_level");
            ArrayList arrayList = new ArrayList();
            // One TmdbCache is added per pass while p0 returns true. vote_average is read as a
            // double and narrowed to float, while year and rating_level become boxed Integers, or
            // null where isNull reports true.
            while (statement.p0()) {
                arrayList.add(new TmdbCache(statement.getLong(columnIndex), (int) statement.getLong(columnIndex2), (int) statement.getLong(columnIndex3), statement.f0(columnIndex4), statement.f0(columnIndex5), statement.isNull(columnIndex6) ? null : statement.f0(columnIndex6), statement.isNull(columnIndex7) ? null : statement.f0(columnIndex7), (float) statement.getDouble(columnIndex8), statement.isNull(columnIndex9) ? null : Integer.valueOf((int) statement.getLong(columnIndex9)), statement.f0(columnIndex10), statement.isNull(columnIndex11) ? null : statement.f0(columnIndex11), statement.getLong(columnIndex12), (int) statement.getLong(columnIndex13), statement.isNull(columnIndex14) ? null : statement.f0(columnIndex14), statement.isNull(columnIndex15) ? null : Integer.valueOf((int) statement.getLong(columnIndex15))));
            }
            return arrayList;
        } finally {
            // Closed on both the normal return and any exception thrown while building the list.
            statement.close();
        }
    }


    /**
     * Returns one tmdb_cache row for channel value as a TmdbCache, or null when there is none.
     * Only one row is mapped even if several share the channel_id, and without ORDER BY the query
     * does not fix which one.
     */
    private final Object findTmdbCacheByChannelId(Object obj) throws Exception {
        int channelId = this.value;
        b6.a_2 restoringBuffer = (b6.a_2) obj;
        // The SQL has no LIMIT, so extra matching rows are simply left unread before close.
        b6.c_2 statement = restoringBuffer.u0("SELECT * FROM tmdb_cache WHERE channel_id = ?");
        try {
            statement.g(1, (long) channelId);
            int columnIndex = r0.e_2.l(statement, "id");
            int columnIndex2 = r0.e_2.l(statement, "channel_id");
            int columnIndex3 = r0.e_2.l(statement, "tmdb_id");
            int columnIndex4 = r0.e_2.l(statement, "content_type");
            int columnIndex5 = r0.e_2.l(statement, "response_json");
            int columnIndex6 = r0.e_2.l(statement, "poster_url");
            int columnIndex7 = r0.e_2.l(statement, "backdrop_url");
            int columnIndex8 = r0.e_2.l(statement, "vote_average");
            int columnIndex9 = r0.e_2.l(statement, "year");
            int columnIndex10 = r0.e_2.l(statement, "genres");
            int columnIndex11 = r0.e_2.l(statement, "overview");
            int columnIndex12 = r0.e_2.l(statement, "last_updated");
            int columnIndex13 = r0.e_2.l(statement, "fetch_priority");
            int columnIndex14 = r0.e_2.l(statement, "content_rating");
            int columnIndex15 = r0.e_2.l(statement, "rating_level");
            // The field mapping matches getTopRatedTmdbCache argument for argument. A change to
            // the TmdbCache constructor must be made in all three TmdbCache readers in this class.
            return statement.p0() ? new TmdbCache(statement.getLong(columnIndex), (int) statement.getLong(columnIndex2), (int) statement.getLong(columnIndex3), statement.f0(columnIndex4), statement.f0(columnIndex5), statement.isNull(columnIndex6) ? null : statement.f0(columnIndex6), statement.isNull(columnIndex7) ? null : statement.f0(columnIndex7), (float) statement.getDouble(columnIndex8), statement.isNull(columnIndex9) ? null : Integer.valueOf((int) statement.getLong(columnIndex9)), statement.f0(columnIndex10), statement.isNull(columnIndex11) ? null : statement.f0(columnIndex11), statement.getLong(columnIndex12), (int) statement.getLong(columnIndex13), statement.isNull(columnIndex14) ? null : statement.f0(columnIndex14), statement.isNull(columnIndex15) ? null : Integer.valueOf((int) statement.getLong(columnIndex15))) : null;
        } finally {
            statement.close();
        }
    }


    /**
     * Uses the same SQL and builds the same TmdbCache as findTmdbCacheByChannelId; invoke reaches
     * it through selector 13 instead of 12.
     */
    private final Object findTmdbCacheForChannel(Object obj) throws Exception {
        int channelId = this.value;
        b6.a_2 restoringBuffer = (b6.a_2) obj;
        b6.c_2 statement = restoringBuffer.u0("SELECT * FROM tmdb_cache WHERE channel_id = ?");
        try {
            statement.g(1, (long) channelId);
            int columnIndex = r0.e_2.l(statement, "id");
            int columnIndex2 = r0.e_2.l(statement, "channel_id");
            int columnIndex3 = r0.e_2.l(statement, "tmdb_id");
            int columnIndex4 = r0.e_2.l(statement, "content_type");
            int columnIndex5 = r0.e_2.l(statement, "response_json");
            int columnIndex6 = r0.e_2.l(statement, "poster_url");
            int columnIndex7 = r0.e_2.l(statement, "backdrop_url");
            int columnIndex8 = r0.e_2.l(statement, "vote_average");
            int columnIndex9 = r0.e_2.l(statement, "year");
            int columnIndex10 = r0.e_2.l(statement, "genres");
            int columnIndex11 = r0.e_2.l(statement, "overview");
            int columnIndex12 = r0.e_2.l(statement, "last_updated");
            int columnIndex13 = r0.e_2.l(statement, "fetch_priority");
            int columnIndex14 = r0.e_2.l(statement, "content_rating");
            int columnIndex15 = r0.e_2.l(statement, "rating_level");
            return statement.p0() ? new TmdbCache(statement.getLong(columnIndex), (int) statement.getLong(columnIndex2), (int) statement.getLong(columnIndex3), statement.f0(columnIndex4), statement.f0(columnIndex5), statement.isNull(columnIndex6) ? null : statement.f0(columnIndex6), statement.isNull(columnIndex7) ? null : statement.f0(columnIndex7), (float) statement.getDouble(columnIndex8), statement.isNull(columnIndex9) ? null : Integer.valueOf((int) statement.getLong(columnIndex9)), statement.f0(columnIndex10), statement.isNull(columnIndex11) ? null : statement.f0(columnIndex11), statement.getLong(columnIndex12), (int) statement.getLong(columnIndex13), statement.isNull(columnIndex14) ? null : statement.f0(columnIndex14), statement.isNull(columnIndex15) ? null : Integer.valueOf((int) statement.getLong(columnIndex15))) : null;
        } finally {
            statement.close();
        }
    }


    /**
     * Returns up to ten started, unfinished WatchHistory entries for profile value, newest
     * watched_at first. The result is an empty list when none qualify.
     */
    private final Object getInProgressWatchHistory(Object obj) throws Exception {
        int profileId = this.value;
        b6.a_2 restoringBuffer = (b6.a_2) obj;
        // completed = 0 and progress_ms > 0 keep entries that were started but not finished.
        // Multiplying by 1.0 makes the division real instead of integer. NULLIF turns a zero
        // duration_ms into NULL, so the ratio is NULL, the comparison is not true, and the row
        // drops out. For example, 45000 of 60000 ms gives 0.75 and is kept, while 55000 of 60000
        // gives about 0.917 and is excluded by the 0.9 cap.
        b6.c_2 statement = restoringBuffer.u0("\n        SELECT * FROM watch_history\n        WHERE profile_id = ?\n        AND completed = 0\n        AND progress_ms > 0\n        AND (progress_ms * 1.0 / NULLIF(duration_ms, 0)) < 0.9\n        ORDER BY watched_at DESC\n        LIMIT 10\n    ");
        try {
            statement.g(1, (long) profileId);
            int columnIndex = r0.e_2.l(statement, "id");
            int columnIndex2 = r0.e_2.l(statement, "profile_id");
            int columnIndex3 = r0.e_2.l(statement, "channel_id");
            int columnIndex4 = r0.e_2.l(statement, "watched_at");
            int columnIndex5 = r0.e_2.l(statement, "progress_ms");
            int columnIndex6 = r0.e_2.l(statement, "duration_ms");
            int columnIndex7 = r0.e_2.l(statement, "completed");
            ArrayList arrayList = new ArrayList();
            // completed becomes a boolean through != 0. Ids are narrowed to int and the timestamps
            // and durations stay long.
            while (statement.p0()) {
                arrayList.add(new WatchHistory((int) statement.getLong(columnIndex), (int) statement.getLong(columnIndex2), (int) statement.getLong(columnIndex3), statement.getLong(columnIndex4), statement.getLong(columnIndex5), statement.getLong(columnIndex6), ((int) statement.getLong(columnIndex7)) != 0));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }


    /**
     * The argument's type depends on the branch: b6.a_2 for 0 to 15, Frame for 17 and Integer for
     * the rest. A wrong type fails its cast.
     */
    @Override
    public final Object invoke(Object obj) {
        // Catches Throwable because the helper methods declare throws Exception while invoke
        // declares none. Checked failures from them can only leave this way.
        try {
            switch (this.selector) {
                case 0:
                    int pinnedCountProfileId = this.value;
                    b6.a_2 restoringBuffer = (b6.a_2) obj;
                    // COUNT(*) without GROUP BY yields one row even for a profile with no pins, so
                    // no pins gives 0. The 0 fallback covers p0 returning false.
                    b6.c_2 statement = restoringBuffer.u0("SELECT COUNT(*) FROM pinned_channels WHERE profileId = ?");
                    try {
                        statement.g(1, (long) pinnedCountProfileId);
                        // The count has no named column, so it is read by position 0, narrowed to
                        // int and boxed.
                        return Integer.valueOf(statement.p0() ? (int) statement.getLong(0) : 0);
                    } finally {
                        statement.close();
                    }
                case 1:
                    int pinnedProfileId = this.value;
                    b6.a_2 restoringBuffer2 = (b6.a_2) obj;
                    // Returns every pin of profile value as PinnedChannel objects in ascending
                    // order. order is wrapped in backticks because ORDER is an SQL keyword and
                    // would not parse as a bare column name.
                    b6.c_2 statement2 = restoringBuffer2.u0("SELECT * FROM pinned_channels WHERE profileId = ? ORDER BY `order` ASC");
                    try {
                        statement2.g(1, (long) pinnedProfileId);
                        // These lookups use the camelCase column names of pinned_channels, unlike
                        // the snake_case names of the other tables read here.
                        int columnIndex = r0.e_2.l(statement2, "profileId");
                        int columnIndex2 = r0.e_2.l(statement2, "channelId");
                        int columnIndex3 = r0.e_2.l(statement2, "order");
                        int columnIndex4 = r0.e_2.l(statement2, "pinnedAt");
                        ArrayList arrayList = new ArrayList();
                        while (statement2.p0()) {
                            // pinnedAt stays a long while the other three values are narrowed to
                            // int. A profile with no pins yields an empty list.
                            arrayList.add(new PinnedChannel((int) statement2.getLong(columnIndex), (int) statement2.getLong(columnIndex2), (int) statement2.getLong(columnIndex3), statement2.getLong(columnIndex4)));
                        }
                        return arrayList;
                    } finally {
                        statement2.close();
                    }
                case 2:
                    int unpinProfileId = this.value;
                    b6.a_2 restoringBuffer3 = (b6.a_2) obj;
                    // Removes every pin of profile value and leaves other profiles' pins
                    // untouched.
                    b6.c_2 statement3 = restoringBuffer3.u0("DELETE FROM pinned_channels WHERE profileId = ?");
                    try {
                        statement3.g(1, (long) unpinProfileId);
                        // p0 is called once and its result is discarded. The branch returns
                        // mf.d0_2.a rather than a count, so callers cannot learn how many rows
                        // matched.
                        statement3.p0();
                        return mf.d0_2.a;
                    } finally {
                        statement3.close();
                    }
                case 3:
                    int lastSeenProfileId = this.value;
                    b6.a_2 restoringBuffer4 = (b6.a_2) obj;
                    // Finds the one channel the profile saw most recently. Rows with seen = 0 are
                    // excluded and the rest are sorted by seen, descending, with LIMIT 1. Only c.*
                    // is selected, so every field below, including seen, comes from streams, while
                    // pcd.seen serves only to filter and sort.
                    b6.c_2 statement4 = restoringBuffer4.u0("\n        SELECT c.* FROM streams c\n        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id\n        WHERE pcd.profile_id = ? AND pcd.seen != 0\n        ORDER BY pcd.seen DESC\n        LIMIT 1\n    ");
                    try {
                        statement4.g(1, (long) lastSeenProfileId);
                        // Twenty-five columns are resolved by name, and their use at the return
                        // must follow the Channel constructor's parameter order.
                        int columnIndex5 = r0.e_2.l(statement4, "url");
                        int columnIndex6 = r0.e_2.l(statement4, "group");
                        int columnIndex7 = r0.e_2.l(statement4, "title");
                        int columnIndex8 = r0.e_2.l(statement4, "cover");
                        int columnIndex9 = r0.e_2.l(statement4, "playlist_url");
                        int columnIndex10 = r0.e_2.l(statement4, "license_type");
                        int columnIndex11 = r0.e_2.l(statement4, "license_key");
                        int columnIndex12 = r0.e_2.l(statement4, "id");
                        int columnIndex13 = r0.e_2.l(statement4, "favourite");
                        int columnIndex14 = r0.e_2.l(statement4, "hidden");
                        int columnIndex15 = r0.e_2.l(statement4, "seen");
                        int columnIndex16 = r0.e_2.l(statement4, "relation_id");
                        int columnIndex17 = r0.e_2.l(statement4, "content_type");
                        int columnIndex18 = r0.e_2.l(statement4, "series_key");
                        int columnIndex19 = r0.e_2.l(statement4, "title_norm");
                        int columnIndex20 = r0.e_2.l(statement4, "xtream_rating");
                        int columnIndex21 = r0.e_2.l(statement4, "xtream_year");
                        int columnIndex22 = r0.e_2.l(statement4, "xtream_backdrop");
                        int columnIndex23 = r0.e_2.l(statement4, "recently_added_at");
                        int columnIndex24 = r0.e_2.l(statement4, "category_order");
                        int columnIndex25 = r0.e_2.l(statement4, "is_separator");
                        int columnIndex26 = r0.e_2.l(statement4, "clean_title");
                        int columnIndex27 = r0.e_2.l(statement4, "playlist_id");
                        int columnIndex28 = r0.e_2.l(statement4, "provider_tmdb_id");
                        int columnIndex29 = r0.e_2.l(statement4, "catchup_days");
                        // Returns null when no channel qualifies. url, group, title, playlist_url
                        // and content_type are read without a null check, and the optional columns
                        // map to null. xtream_rating is narrowed from double to a Float and
                        // recently_added_at is kept as a boxed Long. favourite, hidden and
                        // is_separator become booleans through != 0.
                        return statement4.p0() ? new Channel(
                                statement4.f0(columnIndex5),
                                statement4.f0(columnIndex6),
                                statement4.f0(columnIndex7),
                                statement4.isNull(columnIndex8) ? null : statement4.f0(columnIndex8),
                                statement4.f0(columnIndex9),
                                statement4.isNull(columnIndex10) ? null : statement4.f0(columnIndex10),
                                statement4.isNull(columnIndex11) ? null : statement4.f0(columnIndex11),
                                (int) statement4.getLong(columnIndex12),
                                ((int) statement4.getLong(columnIndex13)) != 0,
                                ((int) statement4.getLong(columnIndex14)) != 0,
                                statement4.getLong(columnIndex15),
                                statement4.isNull(columnIndex16) ? null : statement4.f0(columnIndex16),
                                statement4.f0(columnIndex17),
                                statement4.isNull(columnIndex18) ? null : statement4.f0(columnIndex18),
                                statement4.isNull(columnIndex19) ? null : statement4.f0(columnIndex19),
                                statement4.isNull(columnIndex20) ? null : Float.valueOf((float) statement4.getDouble(columnIndex20)),
                                statement4.isNull(columnIndex21) ? null : Integer.valueOf((int) statement4.getLong(columnIndex21)),
                                statement4.isNull(columnIndex22) ? null : statement4.f0(columnIndex22),
                                statement4.isNull(columnIndex23) ? null : Long.valueOf(statement4.getLong(columnIndex23)),
                                (int) statement4.getLong(columnIndex24),
                                ((int) statement4.getLong(columnIndex25)) != 0,
                                statement4.isNull(columnIndex26) ? null : statement4.f0(columnIndex26),
                                statement4.getLong(columnIndex27),
                                statement4.isNull(columnIndex28) ? null : Integer.valueOf((int) statement4.getLong(columnIndex28)),
                                (int) statement4.getLong(columnIndex29)
                        ) : null;
                    } finally {
                        statement4.close();
                    }
                case 4:
                    int ratedProfileId = this.value;
                    b6.a_2 restoringBuffer5 = (b6.a_2) obj;
                    // Lists up to 50 channels the profile rated above zero, best rating first,
                    // with equal ratings ordered by title A to Z. For example, two channels rated
                    // 4 titled B and A come out as A then B. Unrated entries with user_rating 0
                    // are excluded.
                    b6.c_2 statement5 = restoringBuffer5.u0("\n        SELECT c.* FROM streams c\n        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id\n        WHERE pcd.profile_id = ?\n        AND pcd.user_rating > 0\n        ORDER BY pcd.user_rating DESC, c.title ASC\n        LIMIT 50\n    ");
                    try {
                        statement5.g(1, (long) ratedProfileId);
                        int columnIndex30 = r0.e_2.l(statement5, "url");
                        int columnIndex31 = r0.e_2.l(statement5, "group");
                        int columnIndex32 = r0.e_2.l(statement5, "title");
                        int columnIndex33 = r0.e_2.l(statement5, "cover");
                        int columnIndex34 = r0.e_2.l(statement5, "playlist_url");
                        int columnIndex35 = r0.e_2.l(statement5, "license_type");
                        int columnIndex36 = r0.e_2.l(statement5, "license_key");
                        int columnIndex37 = r0.e_2.l(statement5, "id");
                        int columnIndex38 = r0.e_2.l(statement5, "favourite");
                        int columnIndex39 = r0.e_2.l(statement5, "hidden");
                        int columnIndex40 = r0.e_2.l(statement5, "seen");
                        int columnIndex41 = r0.e_2.l(statement5, "relation_id");
                        int columnIndex42 = r0.e_2.l(statement5, "content_type");
                        int columnIndex43 = r0.e_2.l(statement5, "series_key");
                        int columnIndex44 = r0.e_2.l(statement5, "title_norm");
                        int columnIndex45 = r0.e_2.l(statement5, "xtream_rating");
                        int columnIndex46 = r0.e_2.l(statement5, "xtream_year");
                        int columnIndex47 = r0.e_2.l(statement5, "xtream_backdrop");
                        int columnIndex48 = r0.e_2.l(statement5, "recently_added_at");
                        int columnIndex49 = r0.e_2.l(statement5, "category_order");
                        int columnIndex50 = r0.e_2.l(statement5, "is_separator");
                        int columnIndex51 = r0.e_2.l(statement5, "clean_title");
                        int columnIndex52 = r0.e_2.l(statement5, "playlist_id");
                        int columnIndex53 = r0.e_2.l(statement5, "provider_tmdb_id");
                        int columnIndex54 = r0.e_2.l(statement5, "catchup_days");
                        ArrayList arrayList2 = new ArrayList();
                        while (statement5.p0()) {
                            // Applies the same row-to-Channel mapping as selector 3 to each row in
                            // turn. The result is an empty list, not null, when nothing is rated.
                            arrayList2.add(new Channel(statement5.f0(columnIndex30), statement5.f0(columnIndex31), statement5.f0(columnIndex32), statement5.isNull(columnIndex33) ? null : statement5.f0(columnIndex33), statement5.f0(columnIndex34), statement5.isNull(columnIndex35) ? null : statement5.f0(columnIndex35), statement5.isNull(columnIndex36) ? null : statement5.f0(columnIndex36), (int) statement5.getLong(columnIndex37), ((int) statement5.getLong(columnIndex38)) != 0, ((int) statement5.getLong(columnIndex39)) != 0, statement5.getLong(columnIndex40), statement5.isNull(columnIndex41) ? null : statement5.f0(columnIndex41), statement5.f0(columnIndex42), statement5.isNull(columnIndex43) ? null : statement5.f0(columnIndex43), statement5.isNull(columnIndex44) ? null : statement5.f0(columnIndex44), statement5.isNull(columnIndex45) ? null : Float.valueOf((float) statement5.getDouble(columnIndex45)), statement5.isNull(columnIndex46) ? null : Integer.valueOf((int) statement5.getLong(columnIndex46)), statement5.isNull(columnIndex47) ? null : statement5.f0(columnIndex47), statement5.isNull(columnIndex48) ? null : Long.valueOf(statement5.getLong(columnIndex48)), (int) statement5.getLong(columnIndex49), ((int) statement5.getLong(columnIndex50)) != 0, statement5.isNull(columnIndex51) ? null : statement5.f0(columnIndex51), statement5.getLong(columnIndex52), statement5.isNull(columnIndex53) ? null : Integer.valueOf((int) statement5.getLong(columnIndex53)), (int) statement5.getLong(columnIndex54)));
                        }
                        return arrayList2;
                    } finally {
                        statement5.close();
                    }
                case 5:
                    int clearedProfileId = this.value;
                    b6.a_2 restoringBuffer6 = (b6.a_2) obj;
                    // Clears the profile_channel_data rows that selectors 3, 4 and 6 join on. Once
                    // this has run, those selectors return null or empty lists for this profile.
                    b6.c_2 statement6 = restoringBuffer6.u0("DELETE FROM profile_channel_data WHERE profile_id = ?");
                    try {
                        statement6.g(1, (long) clearedProfileId);
                        // As in the other delete branches, p0's result is ignored and no count is
                        // returned.
                        statement6.p0();
                        return mf.d0_2.a;
                    } finally {
                        statement6.close();
                    }
                case 6:
                    int recentProfileId = this.value;
                    b6.a_2 restoringBuffer7 = (b6.a_2) obj;
                    // Works like selector 3 but returns up to 20 recently seen channels, most
                    // recent first, as a list instead of a single channel or null.
                    b6.c_2 statement7 = restoringBuffer7.u0("\n        SELECT c.* FROM streams c\n        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id\n        WHERE pcd.profile_id = ?\n        AND pcd.seen != 0\n        ORDER BY pcd.seen DESC\n        LIMIT 20\n    ");
                    try {
                        statement7.g(1, (long) recentProfileId);
                        int columnIndex55 = r0.e_2.l(statement7, "url");
                        int columnIndex56 = r0.e_2.l(statement7, "group");
                        int columnIndex57 = r0.e_2.l(statement7, "title");
                        int columnIndex58 = r0.e_2.l(statement7, "cover");
                        int columnIndex59 = r0.e_2.l(statement7, "playlist_url");
                        int columnIndex60 = r0.e_2.l(statement7, "license_type");
                        int columnIndex61 = r0.e_2.l(statement7, "license_key");
                        int columnIndex62 = r0.e_2.l(statement7, "id");
                        int columnIndex63 = r0.e_2.l(statement7, "favourite");
                        int columnIndex64 = r0.e_2.l(statement7, "hidden");
                        int columnIndex65 = r0.e_2.l(statement7, "seen");
                        int columnIndex66 = r0.e_2.l(statement7, "relation_id");
                        int columnIndex67 = r0.e_2.l(statement7, "content_type");
                        int columnIndex68 = r0.e_2.l(statement7, "series_key");
                        int columnIndex69 = r0.e_2.l(statement7, "title_norm");
                        int columnIndex70 = r0.e_2.l(statement7, "xtream_rating");
                        int columnIndex71 = r0.e_2.l(statement7, "xtream_year");
                        int columnIndex72 = r0.e_2.l(statement7, "xtream_backdrop");
                        int columnIndex73 = r0.e_2.l(statement7, "recently_added_at");
                        int columnIndex74 = r0.e_2.l(statement7, "category_order");
                        int columnIndex75 = r0.e_2.l(statement7, "is_separator");
                        int columnIndex76 = r0.e_2.l(statement7, "clean_title");
                        int columnIndex77 = r0.e_2.l(statement7, "playlist_id");
                        int columnIndex78 = r0.e_2.l(statement7, "provider_tmdb_id");
                        int columnIndex79 = r0.e_2.l(statement7, "catchup_days");
                        ArrayList arrayList3 = new ArrayList();
                        while (statement7.p0()) {
                            arrayList3.add(new Channel(statement7.f0(columnIndex55), statement7.f0(columnIndex56), statement7.f0(columnIndex57), statement7.isNull(columnIndex58) ? null : statement7.f0(columnIndex58), statement7.f0(columnIndex59), statement7.isNull(columnIndex60) ? null : statement7.f0(columnIndex60), statement7.isNull(columnIndex61) ? null : statement7.f0(columnIndex61), (int) statement7.getLong(columnIndex62), ((int) statement7.getLong(columnIndex63)) != 0, ((int) statement7.getLong(columnIndex64)) != 0, statement7.getLong(columnIndex65), statement7.isNull(columnIndex66) ? null : statement7.f0(columnIndex66), statement7.f0(columnIndex67), statement7.isNull(columnIndex68) ? null : statement7.f0(columnIndex68), statement7.isNull(columnIndex69) ? null : statement7.f0(columnIndex69), statement7.isNull(columnIndex70) ? null : Float.valueOf((float) statement7.getDouble(columnIndex70)), statement7.isNull(columnIndex71) ? null : Integer.valueOf((int) statement7.getLong(columnIndex71)), statement7.isNull(columnIndex72) ? null : statement7.f0(columnIndex72), statement7.isNull(columnIndex73) ? null : Long.valueOf(statement7.getLong(columnIndex73)), (int) statement7.getLong(columnIndex74), ((int) statement7.getLong(columnIndex75)) != 0, statement7.isNull(columnIndex76) ? null : statement7.f0(columnIndex76), statement7.getLong(columnIndex77), statement7.isNull(columnIndex78) ? null : Integer.valueOf((int) statement7.getLong(columnIndex78)), (int) statement7.getLong(columnIndex79)));
                        }
                        return arrayList3;
                    } finally {
                        statement7.close();
                    }
                case 7:
                    // Runs the same Profile lookup that the constructor taking a ProfileDaoImpl
                    // selects.
                    return findProfileById(obj);
                case 8:
                    int ratingProfileId = this.value;
                    b6.a_2 restoringBuffer8 = (b6.a_2) obj;
                    // Returns max_content_rating and hide_unrated joined by a colon, so rating 3
                    // with hide_unrated 1 gives the text 3:1. If either column is NULL, SQL
                    // concatenation yields NULL and the branch returns null, the same as when no
                    // profile has this id.
                    b6.c_2 statement8 = restoringBuffer8.u0("SELECT max_content_rating || ':' || hide_unrated FROM profiles WHERE id = ?");
                    try {
                        statement8.g(1, (long) ratingProfileId);
                        // isNull(0) is checked before f0(0) because the single unnamed result
                        // column can be NULL even when a row exists.
                        return statement8.p0() && !statement8.isNull(0) ? statement8.f0(0) : null;
                    } finally {
                        statement8.close();
                    }
                case 9:
                    int programmeId = this.value;
                    b6.a_2 restoringBuffer9 = (b6.a_2) obj;
                    // Unlike the other single-row reads, a missing programme is treated as an
                    // error here, and the absence of a row throws instead of returning null.
                    b6.c_2 statement9 = restoringBuffer9.u0("SELECT * FROM programmes WHERE id = ?");
                    try {
                        statement9.g(1, (long) programmeId);
                        int columnIndex80 = r0.e_2.l(statement9, "relation_id");
                        int columnIndex81 = r0.e_2.l(statement9, "epg_url");
                        int columnIndex82 = r0.e_2.l(statement9, "start");
                        int columnIndex83 = r0.e_2.l(statement9, "end");
                        int columnIndex84 = r0.e_2.l(statement9, "title");
                        int columnIndex85 = r0.e_2.l(statement9, "description");
                        int columnIndex86 = r0.e_2.l(statement9, "icon");
                        int columnIndex87 = r0.e_2.l(statement9, "categories");
                        int columnIndex88 = r0.e_2.l(statement9, "id");
                        if (statement9.p0()) {
                            // start and end are kept as long and icon may be null. The categories
                            // text goes, together with a new ph.d_2 built from ph.n1_2.a and 0, to
                            // qh.d_2.d.a, and the result is cast to List, so a result of any other
                            // type fails the cast.
                            return new Programme(statement9.f0(columnIndex80), statement9.f0(columnIndex81), statement9.getLong(columnIndex82), statement9.getLong(columnIndex83), statement9.f0(columnIndex84), statement9.f0(columnIndex85), statement9.isNull(columnIndex86) ? null : statement9.f0(columnIndex86), (List) qh.d_2.d.a(new ph.d_2(ph.n1_2.a, 0), statement9.f0(columnIndex87)), (int) statement9.getLong(columnIndex88));
                        }
                        // Reached only when p0 returns false; the finally block still closes the
                        // statement before the exception propagates.
                        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.evvatra.brariren.`data`.database.model.Programme>.");
                    } finally {
                        statement9.close();
                    }
                case 10:
                    int cacheChannelId = this.value;
                    b6.a_2 restoringBuffer10 = (b6.a_2) obj;
                    // Deletes the tmdb_cache rows of channel value. Afterwards selectors 12 and 13
                    // return null for that channel and selector 11 no longer lists them.
                    b6.c_2 statement10 = restoringBuffer10.u0("DELETE FROM tmdb_cache WHERE channel_id = ?");
                    try {
                        statement10.g(1, (long) cacheChannelId);
                        statement10.p0();
                        return mf.d0_2.a;
                    } finally {
                        statement10.close();
                    }
                case 11:
                    // Here value is the row limit, not an id.
                    return getTopRatedTmdbCache(obj);
                case 12:
                    return findTmdbCacheByChannelId(obj);
                case 13:
                    return findTmdbCacheForChannel(obj);
                case 14:
                    return getInProgressWatchHistory(obj);
                case 15:
                    int historyProfileId = this.value;
                    b6.a_2 restoringBuffer11 = (b6.a_2) obj;
                    // Removes the profile's whole watch_history, so selector 14 then returns an
                    // empty list for it.
                    b6.c_2 statement11 = restoringBuffer11.u0("DELETE FROM watch_history WHERE profile_id = ?");
                    try {
                        statement11.g(1, (long) historyProfileId);
                        statement11.p0();
                        return mf.d0_2.a;
                    } finally {
                        statement11.close();
                    }
                case 16:
                    // True only when the Integer argument lies in the inclusive range 1900 to
                    // value. With value 2024, 1899 gives false, 1900 and 2024 give true, and 2025
                    // gives false. If value is below 1900, every input gives false. A null
                    // argument fails on unboxing with NullPointerException.
                    return Boolean.valueOf(1900 <= ((Integer) obj).intValue() && ((Integer) obj).intValue() <= this.value);
                case 17:
                    // The one branch that neither queries the database nor checks a range. value
                    // and the argument, cast to Frame, go to Config.d and its result is returned
                    // unchanged.
                    return WebSocketDeflateExtension.Config.d(this.value, (Frame) obj);
                case 18:
                    // Unboxes the argument once, so both comparisons use the same int; the result
                    // is the same inclusive 1900-to-value test as selector 16.
                    int intValue = ((Integer) obj).intValue();
                    boolean inRange = false;
                    if (1900 <= intValue && intValue <= this.value) {
                        inRange = true;
                    }
                    return Boolean.valueOf(inRange);
                // Any selector not listed above, including negative numbers and anything above 18,
                // falls through to the same inclusive range test. An unexpected selector therefore
                // returns a Boolean rather than failing, provided the argument is an Integer.
                default:
                    return Boolean.valueOf(1900 <= ((Integer) obj).intValue() && ((Integer) obj).intValue() <= this.value);
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns. The throw in front lets the compiler treat this path
            // as ending invoke, and the original exception, checked or not, reaches the caller
            // without a wrapper.
            throw rethrowUnchecked(thrown);
        }

    }

    /**
     * General constructor, taking the parameter first and the branch number second. For example,
     * new ByIdQuery(5, 0) counts the pins of profile 5 when invoke is called.
     */
    public ByIdQuery(int value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    // Rethrows checked exceptions from the query helpers unchanged, without wrapping them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so it performs no check. Because T is
        // inferred as an unchecked type at the call site, the compiler does not require callers to
        // declare or catch the exception.
        throw (T) thrown;
    }
}
