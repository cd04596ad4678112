/*
 * Declares the Retrofit calls the app makes to TMDB v3. Searches return a list of candidates, and
 * the details calls fetch one title by its TMDB id.
 */
package app.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** TMDB API v3: search and details of movies and series. */
interface TmdbApi {
    /**
     * Retrofit leaves out a query parameter whose value is null, so a null year or language
     * searches without that filter.
     */
    @GET("search/movie")
    suspend fun searchMovie(
        @Query("query") query: String,
        @Query("year") year: Int?,
        @Query("language") language: String?,
    ): TmdbSearchResponse

    /**
     * TV search filters by first air date year, not by release year as the movie search does.
     */
    @GET("search/tv")
    suspend fun searchTv(
        @Query("query") query: String,
        @Query("first_air_date_year") year: Int?,
        @Query("language") language: String?,
    ): TmdbSearchResponse

    /** Without a language TMDB answers in its default one. */
    @GET("movie/{id}?append_to_response=release_dates")
    suspend fun getMovieDetails(@Path("id") id: Int, @Query("language") language: String? = null): TmdbMovieDetails

    /**
     * The appended content_ratings bring the show's age ratings back in the same response.
     */
    @GET("tv/{id}?append_to_response=content_ratings")
    suspend fun getTvDetails(@Path("id") id: Int, @Query("language") language: String? = null): TmdbTvDetails
}
