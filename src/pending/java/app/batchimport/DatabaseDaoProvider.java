/*
 * Maps a fixed index to one of the DAO factory methods on M3UDatabase_Impl, so each instance works
 * as a no-argument supplier of one DAO bound to one database.
 */
package app.batchimport;

import com.evvatra.brariren.data.database.M3UDatabase_Impl;

public final class DatabaseDaoProvider implements ag.a_2 {
   public final int index;
   public final M3UDatabase_Impl database;

   /**
    * Both fields are final, so which DAO an instance yields is fixed here; invoke keeps no result
    * and goes back to the factory on every call.
    */
   public DatabaseDaoProvider(M3UDatabase_Impl database, int index) {
      this.index = index;
      this.database = database;
   }

   @Override
   public final Object invoke() {
      // Indices 0 to 17 each pick a distinct factory. Any other value, negatives included, falls
      // through to the sync app DAO, so an out-of-range index returns that DAO instead of failing.
      switch (this.index) {
      case 0:
         return M3UDatabase_Impl.createChannelDao(this.database);
      case 1:
         return M3UDatabase_Impl.createPlaylistDao(this.database);
      case 2:
         return M3UDatabase_Impl.createEpisodeDao(this.database);
      case 3:
         return M3UDatabase_Impl.createProgrammeDao(this.database);
      case 4:
         return M3UDatabase_Impl.createProfileDao(this.database);
      case 5:
         return M3UDatabase_Impl.createProfileCategoryPreferenceDao(this.database);
      case 6:
         return M3UDatabase_Impl.createProfileChannelDataDao(this.database);
      case 7:
         return M3UDatabase_Impl.createProfileHomeSectionPreferenceDao(this.database);
      case 8:
         return M3UDatabase_Impl.createTmdbCacheDao(this.database);
      case 9:
         return M3UDatabase_Impl.createFavoriteDao(this.database);
      case 10:
         return M3UDatabase_Impl.createWatchHistoryDao(this.database);
      case 11:
         return M3UDatabase_Impl.createPinnedChannelDao(this.database);
      case 12:
         return M3UDatabase_Impl.createMovieListDao(this.database);
      case 13:
         return M3UDatabase_Impl.createDownloadDao(this.database);
      case 14:
         return M3UDatabase_Impl.createContinueWatchingDao(this.database);
      case 15:
         return M3UDatabase_Impl.createFollowedSeriesDao(this.database);
      case 16:
         return M3UDatabase_Impl.createRecentLiveChannelDao(this.database);
      case 17:
         return M3UDatabase_Impl.createPendingPlaylistConfirmationDao(this.database);
      default:
         return M3UDatabase_Impl.createSyncAppDao(this.database);
      }
   }
}
