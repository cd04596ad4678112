package api

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import xtream.SeriesInfo

/**
 * API service interface for series data.
 */
 interface SeriesApi {

    /**
     * Get series information
     *
     * @param url Base URL of the server (e.g., "http://server.example:8080")
     * @param username Account username
     * @param password Account password
     * @param action Action type
     * @param seriesId Series ID
     * @return Series info
     */
    @GET
    suspend fun fetchSeriesInfo(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("series_id") seriesId: Int
    ): SeriesInfo
}
