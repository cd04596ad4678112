/*
 * Implements the continue-watching data access by wrapping each call in a statement or query
 * object and running it on the database through CursorUtil.performSuspending. Write methods pass
 * the coroutine suspension marker straight up when the work suspends and otherwise return Unit.
 * Read methods return whatever the helper produces. The continue-watching list queries build their
 * SQL at each call, because the number of group placeholders depends on the list passed in.
 * observeContinueWatching runs the same query as a Flow, and toJavaValue maps stored type text
 * back to ContentType.
 */
package app.db.queries;

import androidx.room.RoomDatabase;
import app.coroutines.Continuation;
import app.log.Logger;
import app.model.ContentType;
import builders.StringBuilderKt;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.ContinueWatchingDao;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;
import flow.Flow;
import flowutil.FlowUtil;
import intrinsics.CoroutineSingletons;
import lang.Unit;
import mapping.KeyCodeMapper;
import roomutil.CursorUtil;
import text.PluralFormatter;

import java.util.List;

public final class ContinueWatchingDaoImpl implements ContinueWatchingDao {
    public final RoomDatabase __db;

    public final ChannelInsertAdapter __insertAdapterOfContinueWatchingSummary;

    public ContinueWatchingDaoImpl(M3UDatabase_Impl database) {
        __db = database;
        __insertAdapterOfContinueWatchingSummary = new ChannelInsertAdapter(this, 1);
    }

    // Maps the stored column text back to its ContentType constant.
    public static ContentType toJavaValue(String value) {
        // Switching on the hash only narrows the candidate and the equals check confirms it, so a
        // different string whose hash collides still reaches the log-and-null path. A null
        // argument throws NullPointerException here, before any comparison.
        int hashCode = value.hashCode();
        if (hashCode != -1852509577) {
            if (hashCode != 2337004) {
                if (hashCode == 73549584 && value.equals("MOVIE")) {
                    return ContentType.MOVIE;
                }
            } else if (value.equals("LIVE")) {
                return ContentType.LIVE;
            }
        } else if (value.equals("SERIES")) {
            return ContentType.SERIES;
        }
        // Unknown text is logged and yields null rather than an exception, so callers must handle
        // a null ContentType. Because equals is case-sensitive, "movie" in lower case ends up here
        // too.
        Logger.error("Can't convert value to enum, unknown value: ".concat(value));
        return null;
    }

    /**
     * If performSuspending returns COROUTINE_SUSPENDED, that marker goes back to the caller
     * unchanged so the coroutine can be resumed later; otherwise the finished write is reported as
     * Unit. Every write method below except insert follows this pattern.
     */
    @Override
    public final Object deleteCompletedOlderThan(long cutoff, Continuation $completion) {
        LongArgStatement statement = new LongArgStatement(cutoff, 0);
        Object result = CursorUtil.performSuspending(__db, statement, $completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Binds no arguments, unlike deleteAllForProfile, which binds the profile id into its
     * statement.
     */
    @Override
    public final Object deleteAll(Continuation $completion) {
        NoArgStatement statement = new NoArgStatement(9);
        Object result = CursorUtil.performSuspending(__db, statement, $completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteAllForProfile(long profileId, Continuation $completion) {
        LongArgStatement statement = new LongArgStatement(profileId, 1);
        Object result = CursorUtil.performSuspending(__db, statement, $completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteById(long id, Continuation $completion) {
        LongArgStatement statement = new LongArgStatement(id, 3);
        Object result = CursorUtil.performSuspending(__db, statement, $completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteByStreamId(int streamId, Continuation $completion) {
        io.ktor.websocket.b_2 statement = new io.ktor.websocket.b_2(streamId, 19);
        Object result = CursorUtil.performSuspending(__db, statement, $completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object pruneOldEntries(long before, Continuation $completion) {
        LongArgStatement statement = new LongArgStatement(before, 2);
        Object result = CursorUtil.performSuspending(__db, statement, $completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object fixLegacyLiveProgress(Continuation $completion) {
        NoArgStatement statement = new NoArgStatement(8);
        Object result = CursorUtil.performSuspending(__db, statement, $completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object deduplicateRows(Continuation $completion) {
        NoArgStatement statement = new NoArgStatement(7);
        Object result = CursorUtil.performSuspending(__db, statement, $completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * The type arrives as a String rather than a ContentType, so the caller supplies the stored
     * text form, the same text that toJavaValue reads back as MOVIE, LIVE or SERIES.
     */
    @Override
    public final Object pruneToLimit(long profileId, String type, int limit, Continuation $completion) {
        PruneToLimitStatement statement = new PruneToLimitStatement(type, profileId, limit);
        Object result = CursorUtil.performSuspending(__db, statement, $completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object pruneLiveToLimit(long profileId, int limit, Continuation $completion) {
        ProfileStreamStatement statement = new ProfileStreamStatement(profileId, limit, 2);
        Object result = CursorUtil.performSuspending(__db, statement, $completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns at most 20 unfinished rows for the profile whose progress_percent is at least 0.05,
     * newest updated_at first. The rows are joined to streams so they can be filtered by stream
     * group. When the second bound value is 0, the IN list is skipped and every group passes. For
     * example, two groups give two group placeholders, bound after the profile id and that flag.
     */
    @Override
    public final Object getContinueWatching(long profileId, boolean filterByGroup, List groups, Continuation $completion) {
        StringBuilder builder = android.support.v4.media.d_2.q("\n        SELECT cw.* FROM continue_watching_summary cw\n        INNER JOIN streams s ON cw.stream_id = s.id\n        WHERE cw.profile_id = ?\n          AND cw.completed = 0\n          AND cw.progress_percent >= 0.05\n          AND (? = 0 OR s.`group` IN (");
        // One placeholder is written per group, so the SQL text changes with the list size and has
        // to be built at every call rather than held as a constant.
        KeyCodeMapper.appendPlaceholders(groups.size(), builder);
        String sql = PluralFormatter.appendAll(builder.append("))").append("\n").append("        ORDER BY cw.updated_at DESC"), "\n",
                "        LIMIT 20", "\n", "    ");
        ContinueWatchingQuery query = new ContinueWatchingQuery(sql, profileId, filterByGroup, groups, this, 1);
        return CursorUtil.performSuspending(__db, query, $completion, true, false);
    }

    /**
     * Uses the same SQL as getContinueWatching but returns it as a Flow instead of running it
     * once. The table array names both tables the query reads, so writes to either one can make
     * the flow emit again.
     */
    @Override
    public final Flow observeContinueWatching(long profileId, boolean filterByGroup, List groups) {
        StringBuilder builder = new StringBuilder();
        builder.append("\n        SELECT cw.* FROM continue_watching_summary cw\n        INNER JOIN streams s ON cw.stream_id = s.id\n        WHERE cw.profile_id = ?\n          AND cw.completed = 0\n          AND cw.progress_percent >= 0.05\n          AND (? = 0 OR s.`group` IN (");
        KeyCodeMapper.appendPlaceholders(groups.size(), builder);
        String sql = PluralFormatter.appendAll(builder.append("))").append("\n").append("        ORDER BY cw.updated_at DESC"), "\n",
                "        LIMIT 20", "\n", "    ");
        String[] tables = {"continue_watching_summary", "streams"};
        ContinueWatchingQuery query = new ContinueWatchingQuery(sql, profileId, filterByGroup, groups, this, 0);
        return FlowUtil.createFlow(__db, false, tables, query);
    }

    /**
     * Unlike getContinueWatching, this query has no progress_percent threshold and no fixed LIMIT
     * 20; the page size and offset are the last two parameters. With three groups, profile id is
     * parameter 1, the flag is 2, the groups are 3 to 5, LIMIT is 6 and OFFSET is 7. That is why
     * the group count is handed to the query object.
     */
    @Override
    public final Object getContinueWatchingPaged(long profileId, int limit, int offset, boolean filterByGroup, List groups, Continuation $completion) {
        StringBuilder builder = android.support.v4.media.d_2.q("\n        SELECT cw.* FROM continue_watching_summary cw\n        INNER JOIN streams s ON cw.stream_id = s.id\n        WHERE cw.profile_id = ?\n          AND cw.completed = 0\n          AND (? = 0 OR s.`group` IN (");
        // Returns the number of group placeholders written, used to place the LIMIT/OFFSET bindings.
        int groupCount = StringBuilderKt.appendPlaceholders(groups, builder, "))", "\n", "        ORDER BY cw.updated_at DESC");
        android.support.v4.media.d_2.C(builder, "\n", "        LIMIT ", "?", " OFFSET ");
        String sql = StringBuilderKt.appendAll(builder, "?", "\n", "    ");
        ContinueWatchingPagedQuery query = new ContinueWatchingPagedQuery(sql, profileId, filterByGroup, groups, groupCount, limit, offset, this);
        return CursorUtil.performSuspending(__db, query, $completion, true, false);
    }

    @Override
    public final Object getRecentlyWatched(long profileId, long since, int limit, Continuation $completion) {
        RecentlyWatchedQuery query = new RecentlyWatchedQuery(profileId, since, limit, this);
        return CursorUtil.performSuspending(__db, query, $completion, true, false);
    }

    @Override
    public final Object findBySeriesRelationId(long profileId, String seriesRelationId, Continuation $completion) {
        SeriesRelationStatement query = new SeriesRelationStatement(profileId, seriesRelationId, this);
        return CursorUtil.performSuspending(__db, query, $completion, true, false);
    }

    @Override
    public final Object markSeriesCompleted(long profileId, String seriesRelationId, Continuation $completion) {
        SeriesRelationStatement statement = new SeriesRelationStatement(profileId, seriesRelationId, 2);
        Object result = CursorUtil.performSuspending(__db, statement, $completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * The statement constructor takes the values in a different order from this method
     * (progressPercent first, profileId last), so a change to either signature must keep the two
     * matched.
     */
    @Override
    public final Object markCompleted(long profileId, int streamId, long progressMs, float progressPercent, long updatedAt, Continuation $completion) {
        MarkCompletedStatement statement = new MarkCompletedStatement(progressPercent, streamId, progressMs, updatedAt, profileId);
        Object result = CursorUtil.performSuspending(__db, statement, $completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * profileId and seriesRelationId move to the end of the statement constructor's arguments,
     * after the episode and season values.
     */
    @Override
    public final Object advanceToNextEpisode(long profileId, String seriesRelationId, int id, int streamId, int currentEpisodeId, long season, Continuation $completion) {
        AdvanceEpisodeStatement statement = new AdvanceEpisodeStatement(id, streamId, currentEpisodeId, season, profileId, seriesRelationId);
        Object result = CursorUtil.performSuspending(__db, statement, $completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object findByStreamAndProfile(long profileId, int streamId, Continuation $completion) {
        ProfileStreamStatement query = new ProfileStreamStatement(profileId, streamId, this);
        return CursorUtil.performSuspending(__db, query, $completion, true, false);
    }

    /**
     * episodeId is a nullable Integer and is passed on as is. As in markCompleted, profileId goes
     * after the progress values in the constructor.
     */
    @Override
    public final Object updateProgress(long profileId, int streamId, Integer episodeId, long progressMs, float progressPercent, boolean completed, long updatedAt, Continuation $completion) {
        UpdateProgressStatement statement = new UpdateProgressStatement(progressMs, progressPercent, completed, updatedAt, profileId, streamId, episodeId);
        Object result = CursorUtil.performSuspending(__db, statement, $completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Unlike the other writes, this returns performSuspending's result directly without mapping it
     * to Unit, so a completed call yields whatever the insert statement produces.
     */
    @Override
    public final Object insert(ContinueWatchingSummary entity, Continuation $completion) {
        androidx.media3.ui.compose.c_2 statement = new androidx.media3.ui.compose.c_2(this, entity, 17);
        return CursorUtil.performSuspending(__db, statement, $completion, false, true);
    }

    /**
     * The statement receives this DAO first and profileId and streamId last, after the display
     * fields. Several of those fields are nullable (series relation, episode, season, artwork).
     */
    @Override
    public final Object updateOnReady(long profileId, int streamId, ContentType type, float progressPercent, long durationMs,
            String title, String poster, String backdropUrl, String seriesRelationId, Integer currentEpisodeId,
            Integer currentSeason, Integer currentEpisode, long updatedAt, long createdAt, Continuation $completion) {
        UpdateOnReadyStatement statement = new UpdateOnReadyStatement(this, type, progressPercent, durationMs, title, poster,
                backdropUrl, seriesRelationId, currentEpisodeId, currentSeason, currentEpisode, updatedAt, createdAt, profileId, streamId);
        Object result = CursorUtil.performSuspending(__db, statement, $completion, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
