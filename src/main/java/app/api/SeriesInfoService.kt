/*
 * A Retrofit call that fetches series details from a full URL given on each call, sending
 * credentials, action and series id as query parameters.
 */
package app.api

import app.xtream.XtreamSeriesInfo
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface SeriesInfoService {
    @GET
    suspend fun fetchSeriesData(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("series_id") seriesId: Int
    ): XtreamSeriesInfo
}
