/*
 * Returns one DAO from an M3UDatabase_Impl, chosen by an index fixed at construction. This lets a
 * single class back many separate provider slots. invoke calls the matching static factory with
 * the stored database on every call.
 */
package app.batch;

import com.evvatra.brariren.data.database.M3UDatabase_Impl;

public final class M3UDatabaseSupplier implements he.a_2 {

    /**
     * Selects the factory: 0 to 16 map to the cases below in order, and any other value, negative
     * ones included, yields the playlist DAO.
     */
    public final int index;

    /**
     * Passed to every factory; the supplier holds no other state.
     */
    public final M3UDatabase_Impl database;

    public M3UDatabaseSupplier(M3UDatabase_Impl database, int i) {
        this.index = i;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return M3UDatabase_Impl.createChannelDao(this.database);
            case 1:
                return M3UDatabase_Impl.createEpisodeDao(this.database);
            case 2:
                return M3UDatabase_Impl.createProgrammeDao(this.database);
            case 3:
                return M3UDatabase_Impl.createProfileDao(this.database);
            case 4:
                return M3UDatabase_Impl.createProfileCategoryPreferenceDao(this.database);
            case 5:
                return M3UDatabase_Impl.createProfileChannelDataDao(this.database);
            case 6:
                return M3UDatabase_Impl.createProfileHomeSectionPreferenceDao(this.database);
            case 7:
                return M3UDatabase_Impl.createTmdbCacheDao(this.database);
            case 8:
                return M3UDatabase_Impl.createFavoriteDao(this.database);
            case 9:
                return M3UDatabase_Impl.createWatchHistoryDao(this.database);
            case 10:
                return M3UDatabase_Impl.createPinnedChannelDao(this.database);
            case 11:
                return M3UDatabase_Impl.createMovieListDao(this.database);
            case 12:
                return M3UDatabase_Impl.createDownloadDao(this.database);
            case 13:
                return M3UDatabase_Impl.createContinueWatchingDao(this.database);
            case 14:
                return M3UDatabase_Impl.createFollowedSeriesDao(this.database);
            case 15:
                return M3UDatabase_Impl.createRecentLiveChannelDao(this.database);
            case 16:
                return M3UDatabase_Impl.createPendingPlaylistConfirmationDao(this.database);
            default:
                return M3UDatabase_Impl.createPlaylistDao(this.database);
        }
    }
}
