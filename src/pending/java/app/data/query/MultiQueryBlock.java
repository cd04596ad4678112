/*
 * Packs six unrelated operations into one callable, chosen by variant and fed two captured values,
 * a long and an int. Variants 0 and 4 run single-row UPDATEs and variant 2 trims old LIVE entries.
 * Variants 1, 3 and 5 run SELECTs and map rows to ContinueWatchingSummary,
 * PendingPlaylistConfirmation or TmdbCache. Any other variant treats the object as a drawing
 * callback that paints a dot or a square. Each database variant prepares its SQL on the passed
 * object, binds the long before the int, and closes the statement in a finally block. Writes and
 * the drawing branch return mf.d0_2.a, while reads return their mapped result.
 */
package app.data.query;

import app.media2.ContentType2;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;
import com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation;
import com.evvatra.brariren.data.database.model.TmdbCache;

import java.util.ArrayList;
import java.util.List;

public final class MultiQueryBlock implements ag.k {
    /**
     * Selects the branch in invoke. Values 0 through 5 are database operations, and every other
     * value falls to the drawing branch.
     */
    public final int variant;
    /**
     * Despite its name, this long holds whatever the chosen variant needs: a seen value, a profile
     * id, a time cutoff, a last-used time or a colour.
     */
    public final long $profileId;
    /**
     * Likewise, this int is a stream or profile id in variants 0, 1 and 4, a row limit in 2, 3 and
     * 5, and the shape mode in the drawing branch.
     */
    public final int $limit;

    public MultiQueryBlock(long longArg, int intArg, int variant) {
        this.variant = variant;
        this.$profileId = longArg;
        this.$limit = intArg;
    }

    /**
     * The content-type argument is not stored. This constructor always builds variant 1, the
     * continue-watching lookup by profile and stream.
     */
    public MultiQueryBlock(long longArg, int intArg, ContentTypeConverter contentType) {
        this(longArg, intArg, 1);
    }

    @Override
    public Object invoke(Object obj) {
        // Copied to locals once, and every branch reads these locals rather than the fields.
        final long longArg = this.$profileId;
        final int intArg = this.$limit;
        switch (variant) {
            case 0:
                // Sets seen to the long for the stream whose id is the int. An unknown id changes
                // no row.
                final String sql = "UPDATE streams SET seen = ? WHERE id = ?";
                b6.a_2 _connection = (b6.a_2) obj;
                // Fails with NullPointerException when no connection was passed. Each database
                // branch repeats this check before preparing its statement.
                _connection.getClass();

                b6.c_2 _stmt = _connection.u0(sql);
                try {
                    int _argIndex = 1;
                    _stmt.g(_argIndex, longArg);
                    _argIndex = 2;
                    _stmt.g(_argIndex, intArg);
                    _stmt.p0();
                } finally {
                    _stmt.close();
                }
                // Write branches break out and return the same value as the drawing branch.
                break;
            case 1:
                // LIMIT 1 makes this a lookup of at most one row, and no match yields null.
                final String sql_2 = "\n        SELECT * FROM continue_watching_summary\n        WHERE profile_id = ? AND stream_id = ?\n        LIMIT 1\n    ";
                b6.a_2 _connection_2 = (b6.a_2) obj;
                _connection_2.getClass();

                b6.c_2 _stmt_2 = _connection_2.u0(sql_2);
                try {
                    int _argIndex_2 = 1;
                    _stmt_2.g(_argIndex_2, longArg);
                    _argIndex_2 = 2;
                    _stmt_2.g(_argIndex_2, intArg);
                    // All twenty column indexes are resolved before the first step, so the later
                    // reads go by position.
                    int _columnIndexOfId = r0.e_2.l(_stmt_2, "id");
                    int _columnIndexOfProfileId = r0.e_2.l(_stmt_2, "profile_id");
                    int _columnIndexOfContentType = r0.e_2.l(_stmt_2, "content_type");
                    int _columnIndexOfStreamId = r0.e_2.l(_stmt_2, "stream_id");
                    int _columnIndexOfSeriesRelationId = r0.e_2.l(_stmt_2, "series_relation_id");
                    int _columnIndexOfCurrentEpisodeId = r0.e_2.l(_stmt_2, "current_episode_id");
                    int _columnIndexOfCurrentSeason = r0.e_2.l(_stmt_2, "current_season");
                    int _columnIndexOfCurrentEpisode = r0.e_2.l(_stmt_2, "current_episode");
                    int _columnIndexOfNextEpisodeId = r0.e_2.l(_stmt_2, "next_episode_id");
                    int _columnIndexOfNextSeason = r0.e_2.l(_stmt_2, "next_season");
                    int _columnIndexOfNextEpisode = r0.e_2.l(_stmt_2, "next_episode");
                    int _columnIndexOfProgressMs = r0.e_2.l(_stmt_2, "progress_ms");
                    int _columnIndexOfDurationMs = r0.e_2.l(_stmt_2, "duration_ms");
                    int _columnIndexOfProgressPercent = r0.e_2.l(_stmt_2, "progress_percent");
                    int _columnIndexOfCompleted = r0.e_2.l(_stmt_2, "completed");
                    int _columnIndexOfTitle = r0.e_2.l(_stmt_2, "title");
                    int _columnIndexOfPosterUrl = r0.e_2.l(_stmt_2, "poster_url");
                    int _columnIndexOfBackdropUrl = r0.e_2.l(_stmt_2, "backdrop_url");
                    int _columnIndexOfUpdatedAt = r0.e_2.l(_stmt_2, "updated_at");
                    int _columnIndexOfLastWatchedAt = r0.e_2.l(_stmt_2, "last_watched_at");
                    ContinueWatchingSummary _result_2;
                    // A single step is enough: true means there is a row to map, and false leads
                    // to the null result.
                    if (_stmt_2.p0()) {
                        final long _tmpId;
                        _tmpId = _stmt_2.getLong(_columnIndexOfId);

                        final long _tmpProfileId;
                        _tmpProfileId = _stmt_2.getLong(_columnIndexOfProfileId);

                        final ContentType2 _tmpContentType;
                        final String _tmp;
                        _tmp = _stmt_2.f0(_columnIndexOfContentType);
                        // content_type is read as text without a null check and turned into the
                        // enum by the converter.
                        _tmpContentType = ContentTypeConverter.stringToContentType(_tmp);

                        final int _tmpStreamId;
                        _tmpStreamId = (int) (_stmt_2.getLong(_columnIndexOfStreamId));

                        final String _tmpSeriesRelationId;
                        // Nullable columns are checked first so that a SQL NULL becomes a Java
                        // null. The same check repeats for each optional field below, while
                        // required columns are read directly.
                        if (_stmt_2.isNull(_columnIndexOfSeriesRelationId)) {
                            _tmpSeriesRelationId = null;
                        } else {
                            _tmpSeriesRelationId = _stmt_2.f0(_columnIndexOfSeriesRelationId);
                        }

                        final Integer _tmpCurrentEpisodeId;
                        if (_stmt_2.isNull(_columnIndexOfCurrentEpisodeId)) {
                            _tmpCurrentEpisodeId = null;
                        } else {
                            // Values are stored as long and narrowed to int, which keeps only the
                            // low 32 bits of anything outside int range.
                            _tmpCurrentEpisodeId = (int) (_stmt_2.getLong(_columnIndexOfCurrentEpisodeId));
                        }

                        final Integer _tmpCurrentSeason;
                        if (_stmt_2.isNull(_columnIndexOfCurrentSeason)) {
                            _tmpCurrentSeason = null;
                        } else {
                            _tmpCurrentSeason = (int) (_stmt_2.getLong(_columnIndexOfCurrentSeason));
                        }

                        final Integer _tmpCurrentEpisode;
                        if (_stmt_2.isNull(_columnIndexOfCurrentEpisode)) {
                            _tmpCurrentEpisode = null;
                        } else {
                            _tmpCurrentEpisode = (int) (_stmt_2.getLong(_columnIndexOfCurrentEpisode));
                        }

                        final Integer _tmpNextEpisodeId;
                        if (_stmt_2.isNull(_columnIndexOfNextEpisodeId)) {
                            _tmpNextEpisodeId = null;
                        } else {
                            _tmpNextEpisodeId = (int) (_stmt_2.getLong(_columnIndexOfNextEpisodeId));
                        }

                        final Integer _tmpNextSeason;
                        if (_stmt_2.isNull(_columnIndexOfNextSeason)) {
                            _tmpNextSeason = null;
                        } else {
                            _tmpNextSeason = (int) (_stmt_2.getLong(_columnIndexOfNextSeason));
                        }

                        final Integer _tmpNextEpisode;
                        if (_stmt_2.isNull(_columnIndexOfNextEpisode)) {
                            _tmpNextEpisode = null;
                        } else {
                            _tmpNextEpisode = (int) (_stmt_2.getLong(_columnIndexOfNextEpisode));
                        }

                        final long _tmpProgressMs;
                        _tmpProgressMs = _stmt_2.getLong(_columnIndexOfProgressMs);

                        final long _tmpDurationMs;
                        _tmpDurationMs = _stmt_2.getLong(_columnIndexOfDurationMs);

                        final float _tmpProgressPercent;
                        // Read as double and narrowed to float, so any precision beyond float is
                        // lost.
                        _tmpProgressPercent = (float) (_stmt_2.getDouble(_columnIndexOfProgressPercent));

                        final boolean _tmpCompleted;
                        final int _tmp_2;
                        _tmp_2 = (int) (_stmt_2.getLong(_columnIndexOfCompleted));
                        // Any nonzero stored value counts as completed, and 0 is false.
                        _tmpCompleted = _tmp_2 != 0;

                        final String _tmpTitle;
                        _tmpTitle = _stmt_2.f0(_columnIndexOfTitle);

                        final String _tmpPosterUrl;
                        if (_stmt_2.isNull(_columnIndexOfPosterUrl)) {
                            _tmpPosterUrl = null;
                        } else {
                            _tmpPosterUrl = _stmt_2.f0(_columnIndexOfPosterUrl);
                        }

                        final String _tmpBackdropUrl;
                        if (_stmt_2.isNull(_columnIndexOfBackdropUrl)) {
                            _tmpBackdropUrl = null;
                        } else {
                            _tmpBackdropUrl = _stmt_2.f0(_columnIndexOfBackdropUrl);
                        }

                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _stmt_2.getLong(_columnIndexOfUpdatedAt);

                        final long _tmpLastWatchedAt;
                        _tmpLastWatchedAt = _stmt_2.getLong(_columnIndexOfLastWatchedAt);
                        _result_2 = new ContinueWatchingSummary(_tmpId,_tmpProfileId,_tmpContentType,_tmpStreamId,_tmpSeriesRelationId,_tmpCurrentEpisodeId,_tmpCurrentSeason,_tmpCurrentEpisode,_tmpNextEpisodeId,_tmpNextSeason,_tmpNextEpisode,_tmpProgressMs,_tmpDurationMs,_tmpProgressPercent,_tmpCompleted,_tmpTitle,_tmpPosterUrl,_tmpBackdropUrl,_tmpUpdatedAt,_tmpLastWatchedAt);
                    } else {
                        _result_2 = null;
                    }
                    return _result_2;
                } finally {
                    _stmt_2.close();
                }
            case 2:
                // Keeps only the newest LIVE entries for one profile. The subquery lists the ids
                // of the int-many most recently updated ones, and the outer DELETE removes the
                // rest. Rows of other content types are never touched. Example: 15 LIVE rows with
                // a limit of 10 lose their 5 oldest. A limit of 0 deletes all of them. A negative
                // limit means no bound in SQLite, so nothing is deleted.
                final String sql_3 = "\n        DELETE FROM continue_watching_summary\n        WHERE content_type = 'LIVE'\n          AND profile_id = ?\n          AND id NOT IN (\n            SELECT id FROM continue_watching_summary\n            WHERE content_type = 'LIVE' AND profile_id = ?\n            ORDER BY updated_at DESC\n            LIMIT ?\n          )\n    ";
                b6.a_2 _connection_3 = (b6.a_2) obj;
                _connection_3.getClass();

                b6.c_2 _stmt_3 = _connection_3.u0(sql_3);
                try {
                    int _argIndex_3 = 1;
                    _stmt_3.g(_argIndex_3, longArg);
                    _argIndex_3 = 2;
                    // The same long fills placeholder 2 as well as placeholder 1. Left unbound, it
                    // would be NULL, the subquery would match nothing, and every LIVE row of the
                    // profile would be deleted.
                    _stmt_3.g(_argIndex_3, longArg);
                    _argIndex_3 = 3;
                    _stmt_3.g(_argIndex_3, intArg);
                    _stmt_3.p0();
                } finally {
                    _stmt_3.close();
                }
                break;
            case 3:
                // Selects confirmations still under 10 attempts that were never tried
                // (last_attempt_at = 0) or were last tried before the long cutoff. They come
                // oldest created first, at most int rows. Example: with cutoff 1000, a row tried
                // at 999 is returned and one tried at 1000 waits. A row with attempt_count 10 is
                // never returned again.
                final String sql_4 = "\n        SELECT * FROM pending_playlist_confirmations\n        WHERE attempt_count < 10\n        AND (last_attempt_at = 0 OR last_attempt_at < ?)\n        ORDER BY created_at ASC\n        LIMIT ?\n    ";
                b6.a_2 _connection_4 = (b6.a_2) obj;
                _connection_4.getClass();

                b6.c_2 _stmt_4 = _connection_4.u0(sql_4);
                try {
                    int _argIndex_4 = 1;
                    _stmt_4.g(_argIndex_4, longArg);
                    _argIndex_4 = 2;
                    _stmt_4.g(_argIndex_4, intArg);
                    int _columnIndexOfId_2 = r0.e_2.l(_stmt_4, "id");
                    int _columnIndexOfBackendUrlId = r0.e_2.l(_stmt_4, "backend_url_id");
                    int _columnIndexOfPlaylistUrl = r0.e_2.l(_stmt_4, "playlist_url");
                    int _columnIndexOfPlaylistName = r0.e_2.l(_stmt_4, "playlist_name");
                    int _columnIndexOfDeviceId = r0.e_2.l(_stmt_4, "device_id");
                    int _columnIndexOfAttemptCount = r0.e_2.l(_stmt_4, "attempt_count");
                    int _columnIndexOfLastAttemptAt = r0.e_2.l(_stmt_4, "last_attempt_at");
                    int _columnIndexOfCreatedAt = r0.e_2.l(_stmt_4, "created_at");
                    int _columnIndexOfLastError = r0.e_2.l(_stmt_4, "last_error");
                    final List<PendingPlaylistConfirmation> _result_3 = new ArrayList<>();
                    // Steps until the result is exhausted, so no match gives an empty list rather
                    // than null.
                    while (_stmt_4.p0()) {
                        final PendingPlaylistConfirmation _item;
                        final int _tmpId_2;
                        _tmpId_2 = (int) (_stmt_4.getLong(_columnIndexOfId_2));

                        final String _tmpBackendUrlId;
                        _tmpBackendUrlId = _stmt_4.f0(_columnIndexOfBackendUrlId);

                        final String _tmpPlaylistUrl;
                        _tmpPlaylistUrl = _stmt_4.f0(_columnIndexOfPlaylistUrl);

                        final String _tmpPlaylistName;
                        _tmpPlaylistName = _stmt_4.f0(_columnIndexOfPlaylistName);

                        final String _tmpDeviceId;
                        _tmpDeviceId = _stmt_4.f0(_columnIndexOfDeviceId);

                        final int _tmpAttemptCount;
                        _tmpAttemptCount = (int) (_stmt_4.getLong(_columnIndexOfAttemptCount));

                        final long _tmpLastAttemptAt;
                        _tmpLastAttemptAt = _stmt_4.getLong(_columnIndexOfLastAttemptAt);

                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _stmt_4.getLong(_columnIndexOfCreatedAt);

                        final String _tmpLastError;
                        // last_error is the only null-checked column here, and every other field
                        // is read directly.
                        if (_stmt_4.isNull(_columnIndexOfLastError)) {
                            _tmpLastError = null;
                        } else {
                            _tmpLastError = _stmt_4.f0(_columnIndexOfLastError);
                        }
                        _item = new PendingPlaylistConfirmation(_tmpId_2,_tmpBackendUrlId,_tmpPlaylistUrl,_tmpPlaylistName,_tmpDeviceId,_tmpAttemptCount,_tmpLastAttemptAt,_tmpCreatedAt,_tmpLastError);
                        _result_3.add(_item);
                    }
                    return _result_3;
                } finally {
                    _stmt_4.close();
                }
            case 4:
                // Stores the long as last_used for the profile whose id is the int.
                final String sql_5 = "UPDATE profiles SET last_used = ? WHERE id = ?";
                b6.a_2 _connection_5 = (b6.a_2) obj;
                _connection_5.getClass();

                b6.c_2 _stmt_5 = _connection_5.u0(sql_5);
                try {
                    int _argIndex_5 = 1;
                    _stmt_5.g(_argIndex_5, longArg);
                    _argIndex_5 = 2;
                    _stmt_5.g(_argIndex_5, intArg);
                    _stmt_5.p0();
                } finally {
                    _stmt_5.close();
                }
                break;
            case 5:
                // Picks cache rows last updated strictly before the long cutoff, oldest first, up
                // to int rows. A row updated exactly at the cutoff is left out.
                final String sql_6 = "\n        SELECT * FROM tmdb_cache\n        WHERE last_updated < ?\n        ORDER BY last_updated ASC\n        LIMIT ?\n    ";
                b6.a_2 _connection_6 = (b6.a_2) obj;
                _connection_6.getClass();

                b6.c_2 _stmt_6 = _connection_6.u0(sql_6);
                try {
                    int _argIndex_6 = 1;
                    _stmt_6.g(_argIndex_6, longArg);
                    _argIndex_6 = 2;
                    _stmt_6.g(_argIndex_6, intArg);
                    int _columnIndexOfId_3 = r0.e_2.l(_stmt_6, "id");
                    int _columnIndexOfChannelId = r0.e_2.l(_stmt_6, "channel_id");
                    int _columnIndexOfTmdbId = r0.e_2.l(_stmt_6, "tmdb_id");
                    int _columnIndexOfContentType_2 = r0.e_2.l(_stmt_6, "content_type");
                    int _columnIndexOfResponseJson = r0.e_2.l(_stmt_6, "response_json");
                    int _columnIndexOfPosterUrl_2 = r0.e_2.l(_stmt_6, "poster_url");
                    int _columnIndexOfBackdropUrl_2 = r0.e_2.l(_stmt_6, "backdrop_url");
                    int _columnIndexOfVoteAverage = r0.e_2.l(_stmt_6, "vote_average");
                    int _columnIndexOfYear = r0.e_2.l(_stmt_6, "year");
                    int _columnIndexOfGenres = r0.e_2.l(_stmt_6, "genres");
                    int _columnIndexOfOverview = r0.e_2.l(_stmt_6, "overview");
                    int _columnIndexOfLastUpdated = r0.e_2.l(_stmt_6, "last_updated");
                    int _columnIndexOfFetchPriority = r0.e_2.l(_stmt_6, "fetch_priority");
                    int _columnIndexOfContentRating = r0.e_2.l(_stmt_6, "content_rating");
                    int _columnIndexOfRatingLevel = r0.e_2.l(_stmt_6, "rating_level");
                    final List<TmdbCache> _result_4 = new ArrayList<>();
                    while (_stmt_6.p0()) {
                        final TmdbCache _item_1;
                        final long _tmpId_3;
                        _tmpId_3 = _stmt_6.getLong(_columnIndexOfId_3);

                        final int _tmpChannelId;
                        _tmpChannelId = (int) (_stmt_6.getLong(_columnIndexOfChannelId));

                        final int _tmpTmdbId;
                        _tmpTmdbId = (int) (_stmt_6.getLong(_columnIndexOfTmdbId));

                        final String _tmpContentType_2;
                        // Unlike variant 1, content_type stays a plain string here.
                        _tmpContentType_2 = _stmt_6.f0(_columnIndexOfContentType_2);

                        final String _tmpResponseJson;
                        _tmpResponseJson = _stmt_6.f0(_columnIndexOfResponseJson);

                        // Six columns are null-checked in this branch: poster_url, backdrop_url,
                        // year, overview, content_rating and rating_level. genres and
                        // response_json are read directly.
                        final String _tmpPosterUrl_2;
                        if (_stmt_6.isNull(_columnIndexOfPosterUrl_2)) {
                            _tmpPosterUrl_2 = null;
                        } else {
                            _tmpPosterUrl_2 = _stmt_6.f0(_columnIndexOfPosterUrl_2);
                        }

                        final String _tmpBackdropUrl_2;
                        if (_stmt_6.isNull(_columnIndexOfBackdropUrl_2)) {
                            _tmpBackdropUrl_2 = null;
                        } else {
                            _tmpBackdropUrl_2 = _stmt_6.f0(_columnIndexOfBackdropUrl_2);
                        }

                        final float _tmpVoteAverage;
                        _tmpVoteAverage = (float) (_stmt_6.getDouble(_columnIndexOfVoteAverage));

                        final Integer _tmpYear;
                        if (_stmt_6.isNull(_columnIndexOfYear)) {
                            _tmpYear = null;
                        } else {
                            _tmpYear = (int) (_stmt_6.getLong(_columnIndexOfYear));
                        }

                        final String _tmpGenres;
                        _tmpGenres = _stmt_6.f0(_columnIndexOfGenres);

                        final String _tmpOverview;
                        if (_stmt_6.isNull(_columnIndexOfOverview)) {
                            _tmpOverview = null;
                        } else {
                            _tmpOverview = _stmt_6.f0(_columnIndexOfOverview);
                        }

                        final long _tmpLastUpdated;
                        _tmpLastUpdated = _stmt_6.getLong(_columnIndexOfLastUpdated);

                        final int _tmpFetchPriority;
                        _tmpFetchPriority = (int) (_stmt_6.getLong(_columnIndexOfFetchPriority));

                        final String _tmpContentRating;
                        if (_stmt_6.isNull(_columnIndexOfContentRating)) {
                            _tmpContentRating = null;
                        } else {
                            _tmpContentRating = _stmt_6.f0(_columnIndexOfContentRating);
                        }

                        final Integer _tmpRatingLevel;
                        if (_stmt_6.isNull(_columnIndexOfRatingLevel)) {
                            _tmpRatingLevel = null;
                        } else {
                            _tmpRatingLevel = (int) (_stmt_6.getLong(_columnIndexOfRatingLevel));
                        }
                        _item_1 = new TmdbCache(_tmpId_3,_tmpChannelId,_tmpTmdbId,_tmpContentType_2,_tmpResponseJson,_tmpPosterUrl_2,_tmpBackdropUrl_2,_tmpVoteAverage,_tmpYear,_tmpGenres,_tmpOverview,_tmpLastUpdated,_tmpFetchPriority,_tmpContentRating,_tmpRatingLevel);
                        _result_4.add(_item_1);
                    }
                    return _result_4;
                } finally {
                    _stmt_6.close();
                }
            default:
                // Draws a dot (mode 1) or a square at the end edge, vertically centred.
                // The packed size holds the width in the high and the height in the low 32 bits.
                r1.e_2 drawScope = (r1.e_2) obj;
                // minSize takes the smaller of b0 applied to t0.z0_2.e and the height, so the
                // shape is capped at the height of the area.
                float minSize = Math.min(drawScope.b0(t0.z0_2.e),
                        Float.intBitsToFloat((int) (drawScope.a() & 0xffffffffL)));
                float insetPx = drawScope.b0(t0.i1_2.c);

                // spacePx is the free space above or below a shape of minSize. When it does not
                // exceed the requested inset, the inset shrinks to it. Example: height 40 and
                // minSize 10 give spacePx 15, so an inset of 20 becomes 15 while an inset of 8
                // stays 8.
                float spacePx = (Float.intBitsToFloat((int) (drawScope.a() & 0xffffffffL)) - minSize) / 2;
                if (!(spacePx > insetPx)) {
                    insetPx = spacePx;
                }
                // In this branch the long is used as the colour, and an int of 1 picks the circle
                // while any other value picks the square.
                long color = longArg;
                if (intArg == 1) {
                    float radius = minSize / 2.0F;
                    // The circle sits insetPx in from the right end, with its centre at half the
                    // height. Example: width 100, height 40, minSize 10 and insetPx 15 give radius
                    // 5 and centre (80, 20).
                    float centerX = Float.intBitsToFloat((int) (drawScope.a() >> 32)) - radius - insetPx;
                    float centerY = Float.intBitsToFloat((int) (drawScope.a() & 0xffffffffL)) / 2.0F;
                    long centerXBits = Float.floatToRawIntBits(centerX);
                    // The centre is packed with x in the high 32 bits and y in the low 32 bits,
                    // the same layout the size uses.
                    r1.e_2.S(drawScope, color, radius,
                            Float.floatToRawIntBits(centerY) & 0xffffffffL | centerXBits << 32, null, 120);
                } else {
                    // A square of side minSize sits insetPx in from the right and is centred
                    // vertically. With width 100, height 40, minSize 10 and insetPx 15, its
                    // top-left is (75, 15).
                    float left = Float.intBitsToFloat((int) (drawScope.a() >> 32)) - minSize - insetPx;
                    float top = (Float.intBitsToFloat((int) (drawScope.a() & 0xffffffffL)) - minSize) / 2.0F;
                    long topLeft = (long) Float.floatToRawIntBits(left) << 32
                            | Float.floatToRawIntBits(top) & 0xffffffffL;
                    long sizeBits = Float.floatToRawIntBits(minSize);
                    // The size argument packs minSize into both halves, which makes width and
                    // height equal.
                    r1.e_2.s(drawScope, color, topLeft,
                            0xffffffffL & Float.floatToRawIntBits(minSize) | sizeBits << 32, 0.0F, null, 120);
                }
                return mf.d0_2.a;

        }
        // Reached only by variants 0, 2 and 4 after their break.
        return mf.d0_2.a;
    }
}
