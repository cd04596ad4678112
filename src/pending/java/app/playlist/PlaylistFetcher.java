/*
 * Offers a static helper that casts the fetcher to PlaylistRepository and requests filtered
 * categories for a query, passing an empty string and false.
 */
package app.playlist;

import app.coroutines.internal.SuspendLambda;
import java.io.Serializable;

public interface PlaylistFetcher {

   // Static method
   static Serializable fetchByName(PlaylistFetcher repository, String categoryQuery, SuspendLambda onChannelFilter) {
          return ((PlaylistRepository)repository).getFilteredCategories(categoryQuery, "", false, onChannelFilter);
   }
}
