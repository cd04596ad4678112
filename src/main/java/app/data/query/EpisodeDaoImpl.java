/*
 * Reads the episodes of one series through Room. The result is either a flow that re-runs its
 * query whenever the episodes table changes, or a paging source over that series' rows ordered by
 * episode number.
 */
package app.data.query;
import androidx.paging.PagingSource;

import kotlinx.coroutines.flow.Flow;

import androidx.room.coroutines.FlowUtil;
import kotlinx.coroutines.flow.Flow;

import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.EpisodeDao;


public final class EpisodeDaoImpl implements EpisodeDao {
    public final androidx.room.RoomDatabase database;

    public EpisodeDaoImpl(M3UDatabase_Impl database) {
        database.getClass();
        this.database = database;
    }

    @Override
    public Flow observeAllBySeriesId(int seriesId) {
        // The false argument runs the flow's query outside a transaction, and the table array
        // names what Room watches to trigger a re-query.
        return FlowUtil.createFlow(this.database, false, new String[]{"episodes"}, new ChannelQueries2(seriesId, 24));
    }

    @Override
    public PagingSource pagingAllBySeriesId(int seriesId) {
        return new QueryFlow(new androidx.room.RoomRawQuery("SELECT * FROM episodes WHERE series_id = ? ORDER BY number", new ChannelQueries2(seriesId, 25)), this, this.database, new String[]{"episodes"}, 0);
    }
}
