/*
 * Performs one of two unrelated actions chosen by kind, which each constructor fixes. Kind 0
 * treats the argument as an SQLiteConnection, runs one UPDATE on followed_series for a profile and
 * series relation id, and returns Unit. Any other kind treats the argument as a LazyGridScope and
 * adds one grid item per list entry, each drawn through ProfileItemContent with the stored values.
 * The shared fields first, second, intValue, longValue and stringValue hold different data per
 * kind, so invoke casts them according to kind.
 */
package app.data.query;

import app.onboarding2.ProfileItemContent;
import app.ui.channels.ForEachAction;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.Serializable;
import java.util.ArrayList;

// kind 0 updates a followed series row; kind 1 adds one grid item per list entry.
public final class FollowedSeriesUpdate implements Function1 {
    /**
     * 0 comes from the episode constructor and 1 from the list constructor. invoke runs the grid
     * path for every value other than 0.
     */
    public final int kind;
    public final Serializable first;
    public final Object second;
    public final int intValue;
    public final long longValue;
    public final String stringValue;

    public FollowedSeriesUpdate(ArrayList items, int intValue, long longValue, Function1 callback, String stringValue) {
        this.kind = 1;
        this.first = items;
        this.intValue = intValue;
        this.longValue = longValue;
        this.second = callback;
        this.stringValue = stringValue;
    }

    public FollowedSeriesUpdate(Integer lastEpisodeId, Integer nextEpisodeId, int newEpisodesCount, long profileId, String seriesRelationId) {
        this.kind = 0;
        this.first = lastEpisodeId;
        this.second = nextEpisodeId;
        this.intValue = newEpisodesCount;
        this.longValue = profileId;
        this.stringValue = seriesRelationId;
    }

    @Override
    public final Object invoke(Object _connection) {
        switch (this.kind) {
            case 0:
                Integer lastEpisodeId = (Integer) this.first;
                Integer nextEpisodeId = (Integer) this.second;
                int newEpisodesCount = this.intValue;
                long profileId = this.longValue;
                String seriesRelationId = this.stringValue;
                SQLiteConnection _db = (SQLiteConnection) _connection;
                String _sql = "\n        UPDATE followed_series\n        SET last_episode_id = ?,\n            next_episode_id = ?,\n            new_episodes_count = ?\n        WHERE profile_id = ?\n          AND series_relation_id = ?\n    ";
                SQLiteStatement _stmt = _db.prepare(_sql);
                try {
                    int _argIndex = 1;
                    // A null episode id binds as SQL NULL, clearing the column; a non-null value
                    // is widened to long.
                    if (lastEpisodeId == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        long _tmp = lastEpisodeId.intValue();
                        _stmt.bindLong(_argIndex, _tmp);
                    }
                    _argIndex = 2;
                    if (nextEpisodeId == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        long _tmp_1 = nextEpisodeId.intValue();
                        _stmt.bindLong(_argIndex, _tmp_1);
                    }
                    _argIndex = 3;
                    long _tmp_2 = newEpisodesCount;
                    _stmt.bindLong(_argIndex, _tmp_2);
                    _argIndex = 4;
                    _stmt.bindLong(_argIndex, profileId);
                    _argIndex = 5;
                    _stmt.bindText(_argIndex, seriesRelationId);
                    // One step executes the UPDATE. Its return value is ignored, so matching no
                    // row raises nothing.
                    _stmt.step();
                } finally {
                    _stmt.close();
                }
                return Unit.INSTANCE;
            default:
                ArrayList items = (ArrayList) this.first;
                // items.size() is read at this call. key and span are null, so the grid uses its
                // default keys and spans. The content lambda wraps a ProfileItemContent carrying
                // the list, intValue, longValue, callback and stringValue.
                Function1 callback = (Function1) this.second;
                ((LazyGridScope) _connection).items(items.size(), null, null, new ForEachAction(7, items), new ComposableLambdaImpl(699646206, true, new ProfileItemContent(items, this.intValue, this.longValue, callback, this.stringValue)));
                return Unit.INSTANCE;
        }
    }
}
