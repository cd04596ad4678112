// Stand-in for the demo playlist's provider (`https://demo.playlist.example`, OnboardingViewModel.submitDemo),
// an outside server: an Xtream account on this machine serving the catalogue of demo.json beside this
// file: player_api.php with the actions the app calls, get.php (the same catalogue as an M3U list) and
// xmltv.php (the live channels' guide, laid hour by hour around the current time). Streams are not served.
package standin

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import standin.BackendStandIn.Companion.text

/**
 * Answers the Xtream calls from a fixed catalogue and accepts only the username and password
 * stored in it. Unlike a real Xtream account, the expiry it reports is always a year after each
 * call, and active_cons is always "0".
 */
class DemoXtreamStandIn(private val catalogue: JsonObject = data("demo.json")) : StandInServer() {
    private fun list(name: String) = catalogue[name]!!.jsonArray.map { it.jsonObject }

    /** An entry as the API lists it: without the guide or the episodes kept beside it in the data file. */
    private fun listed(item: JsonObject) = JsonObject(item - "guide" - "episodes")

    override fun answer(request: Request): Answer {
        val user = request.query["username"]
        val password = request.query["password"]
        val allowed = user == catalogue.text("username") && password == catalogue.text("password")
        return when (request.path) {
            "/player_api.php" -> if (!allowed) json(buildJsonObject { put("user_info", buildJsonObject { put("auth", 0) }) }) else api(request)
            "/get.php" -> if (allowed) text(200, m3u(request.origin, "$user/$password"), "audio/x-mpegurl") else text(401, "")
            "/xmltv.php" -> if (allowed) text(200, xmltv(), "application/xml") else text(401, "")
            else -> text(404, "")
        }
    }

    private fun api(request: Request): Answer {
        val category = request.query["category_id"]
        fun streams(name: String) = json(JsonArray(list(name).filter { category == null || it.text("category_id") == category }.map(::listed)))
        return when (request.query["action"]) {
            null -> json(buildJsonObject {
                put("user_info", buildJsonObject {
                    put("username", catalogue.text("username")); put("auth", 1); put("status", "Active"); put("is_trial", "0")
                    put("active_cons", "0"); put("max_connections", "1")
                    put("exp_date", (Instant.now().plus(365, ChronoUnit.DAYS).epochSecond).toString())
                    put("allowed_output_formats", JsonArray(listOf(JsonPrimitive("m3u8"), JsonPrimitive("ts"))))
                })
                put("server_info", buildJsonObject {
                    put("port", request.origin.substringAfterLast(':')); put("server_protocol", "http"); put("timezone", "UTC")
                })
            })
            "get_live_categories" -> json(catalogue["liveCategories"]!!)
            "get_vod_categories" -> json(catalogue["vodCategories"]!!)
            "get_series_categories" -> json(catalogue["seriesCategories"]!!)
            "get_live_streams" -> streams("live")
            "get_vod_streams" -> streams("vod")
            "get_series" -> streams("series")
            "get_series_info" -> {
                val show = list("series").firstOrNull { it.text("series_id") == request.query["series_id"] } ?: return json(JsonArray(emptyList()))
                val episodes = show["episodes"]!!.jsonArray.map { it.jsonObject }
                json(buildJsonObject {
                    put("seasons", JsonArray(emptyList()))
                    put("info", listed(show))
                    put("episodes", JsonObject(episodes.groupBy { it.text("season")!! }.mapValues { JsonArray(it.value) }))
                })
            }
            else -> json(JsonArray(emptyList()))
        }
    }

    /** The catalogue as an M3U list, with the stream addresses an Xtream server gives. */
    private fun m3u(origin: String, login: String) = buildString {
        append("#EXTM3U url-tvg=\"$origin/xmltv.php?username=${login.replace("/", "&password=")}\"\n")
        fun entry(name: String?, group: String, attributes: String, url: String) =
            append("#EXTINF:-1 ${attributes}tvg-name=\"$name\" group-title=\"$group\",$name\n$url\n")
        fun group(key: String, item: JsonObject) = list(key).firstOrNull { it.text("category_id") == item.text("category_id") }?.text("category_name") ?: ""
        list("live").forEach { entry(it.text("name"), group("liveCategories", it), "tvg-id=\"${it.text("epg_channel_id")}\" ", "$origin/live/$login/${it.text("stream_id")}.ts") }
        list("vod").forEach { entry(it.text("name"), group("vodCategories", it), "", "$origin/movie/$login/${it.text("stream_id")}.${it.text("container_extension")}") }
        list("series").forEach { show ->
            show["episodes"]!!.jsonArray.map { it.jsonObject }.forEach {
                val name = "${show.text("name")} S%02dE%02d".format(it.text("season")!!.toInt(), it.text("episode_num")!!.toInt())
                entry(name, group("seriesCategories", show), "", "$origin/series/$login/${it.text("id")}.${it.text("container_extension")}")
            }
        }
    }

    /** The guide: each channel's programmes in turn, an hour each, from two hours before this hour for a day. */
    private fun xmltv() = buildString {
        val time = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z").withZone(ZoneOffset.UTC)
        val first = Instant.now().truncatedTo(ChronoUnit.HOURS).minus(2, ChronoUnit.HOURS)
        append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n")
        list("live").forEach { append("  <channel id=\"${it.text("epg_channel_id")}\"><display-name>${it.text("name")}</display-name></channel>\n") }
        list("live").forEach { channel ->
            val titles = channel["guide"]!!.jsonArray.map { it.jsonPrimitive.content }
            // Unlike a provider's real guide, every channel gets exactly 24 one-hour programmes
            // whose titles just cycle through its guide list, so with three titles, hour 4 shows
            // the second title again.
            for (hour in 0 until 24) {
                val start = first.plus(hour.toLong(), ChronoUnit.HOURS)
                append("  <programme start=\"${time.format(start)}\" stop=\"${time.format(start.plus(1, ChronoUnit.HOURS))}\" ")
                append("channel=\"${channel.text("epg_channel_id")}\"><title>${titles[hour % titles.size]}</title></programme>\n")
            }
        }
        append("</tv>\n")
    }
}
