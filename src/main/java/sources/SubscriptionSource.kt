/*
 * Maps each import kind to the key string stored in a worker's input.
 */
package sources

/** What a SubscriptionWorker imports, by the "data-source" key of its input. */
enum class SubscriptionSource(val key: String) {
    M3U("m3u"),
    XTREAM("xtream"),
    /** An EPG (XMLTV) source imported into programmes. */
    IMPORT("epg");

    companion object {
        @JvmStatic
        fun fromKey(key: String?): SubscriptionSource? = entries.firstOrNull { it.key == key }
    }
}
