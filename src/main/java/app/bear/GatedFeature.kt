/*
 * Names the limited features, each with its analytics key.
 */
package app.bear

/** A feature the free tier limits; [key] names it in analytics. */
enum class GatedFeature(val key: String) {
    PLAYLISTS("playlists"),
    PROFILES("profiles"),
    VOD("vod"),
}
