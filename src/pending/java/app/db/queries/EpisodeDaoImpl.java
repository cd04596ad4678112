/*
 * Reads the episodes of one series, either as a Flow built over the episodes table or as pages
 * ordered by episode number through DaoPagingSource.
 */
package app.db.queries;

import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.EpisodeDao;
import app.sync.Checks;
import kotlinx.coroutines.flow.Flow;

public final class EpisodeDaoImpl implements EpisodeDao {
    /**
     * DaoPagingSource reads this field back through its owner cast when paging episodes.
     */
    public final RoomDatabase database;

    public EpisodeDaoImpl(M3UDatabase_Impl database) {
        this.database = database;
    }

    @Override
    public Flow observeAllBySeriesId(int seriesId) {
        return Checks.createFlow(this.database, false, new String[]{"episodes"}, new io.ktor.websocket.b_2(seriesId, 23));
    }

    @Override
    public PagingSource pagingAllBySeriesId(int seriesId) {
        // Mode 0 makes DaoPagingSource cast this DAO to EpisodeDaoImpl; the SQL's single ? takes
        // seriesId, handed over with the query.
        return new DaoPagingSource(new RoomRawQuery("SELECT * FROM episodes WHERE series_id = ? ORDER BY number", new io.ktor.websocket.b_2(seriesId, 24)), this, this.database, new String[]{"episodes"}, 0);
    }
}
