// Stand-in for TMDB's API v3 (ApiModule.tmdbBaseUrl), an outside server: the calls TmdbApi makes, on
// this machine under /3/, answered from tmdb.json beside this file: a search finds the entries whose
// title holds the words searched (and whose year is the one asked, if any), details are found by id.
package standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import standin.BackendStandIn.Companion.text

/**
 * Unlike TMDB, which pages its results, every search here comes back whole as page 1 of 1, and it
 * matches the lowercased query as one substring of the title.
 */
class TmdbStandIn(private val titles: JsonObject = data("tmdb.json")) : StandInServer() {
    /** The paths asked for, in order. */
    val paths = java.util.concurrent.CopyOnWriteArrayList<String>()

    override fun answer(request: Request): Answer {
        val route = request.path.removePrefix("/3/").also { paths += request.path }
        val kind = route.substringAfter("search/").substringBefore('/')
        val entries = titles[kind]?.jsonArray?.map { it.jsonObject } ?: return notFound()
        if (route.startsWith("search/")) {
            val query = request.query["query"].orEmpty().lowercase()
            val year = request.query[if (kind == "movie") "year" else "first_air_date_year"]
            val found = entries.filter { entry ->
                (entry.text("title") ?: entry.text("name"))!!.lowercase().contains(query) &&
                    (year == null || (entry.text("release_date") ?: entry.text("first_air_date")).orEmpty().startsWith(year))
            }
            return json(buildJsonObject {
                put("page", 1); put("results", JsonArray(found)); put("total_pages", 1); put("total_results", found.size)
            })
        }
        return entries.firstOrNull { it.text("id") == route.substringAfter('/') }?.let { json(it) } ?: notFound()
    }

    private fun notFound() = json(buildJsonObject {
        put("status_code", 34); put("status_message", "The resource you requested could not be found.")
    }, 404)
}
