/*
 * Keeps every navigation route as an enum constant: the graph registers each route as a pattern,
 * and callers fill its `{name}` placeholders with real values through createRoute when they
 * navigate.
 */
package app.navigation

/**
 * The routes of the app's navigation graph, one holder for every caller. A route with `{name}`
 * placeholders is filled in order by [createRoute].
 */
enum class Screen(val route: String) {
    Onboarding("onboarding"),
    Dashboard("dashboard"),
    Playlist("playlist/{url}"),
    Channel("channel"),
    ChannelDetail("channel_detail/{channelId}"),
    SeriesDetail("series_detail/{seriesChannelId}"),
    LiveTV("live_tv"),
    ProfileSelector("profile_selector"),
    Profile("profile"),
    ForceUpdate("force_update"),
    Paywall("paywall"),
    Playlists("playlists"),

    // The dashboard's own graph (HomeNavHost)
    Foryou("foryou"),
    Movies("movies"),
    Shows("shows"),
    Search("search"),
    Adult("adult"),
    CategoryDetail("CategoryDetail/{playlistUrl}/{categoryName}/{categoryTag}/{latestMode}"),
    BrowseGrid("BrowseGrid/{contentType}");

    /** The route with each placeholder replaced by the next argument, e.g. `channel_detail/42`. */
    fun createRoute(vararg args: Any?): String {
        var index = 0
        // index advances only when an argument is used. With fewer arguments than placeholders,
        // the rest stay as `{name}`, and extra arguments are ignored; e.g.
        // CategoryDetail.createRoute("u", "News") gives
        // CategoryDetail/u/News/{categoryTag}/{latestMode}. Values go in as their toString text,
        // so null becomes null.
        return PLACEHOLDER.replace(route) { match -> if (index < args.size) args[index++].toString() else match.value }
    }

    private companion object {
        val PLACEHOLDER = Regex("\\{[^}]+\\}")
    }
}
