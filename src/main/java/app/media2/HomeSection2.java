/*
 * Seven sections, each carrying a fixed display title in the public title field; titles need not
 * echo the constant names, e.g. FAVORITE_SERIES shows "Show Watchlist".
 */
package app.media2;

public enum HomeSection2 {
    CONTINUE_WATCHING("Continue Watching"),
    WATCH_LIST("Movies Watchlist"),
    FAVORITE_LIVE_CHANNELS("Favorite Live Channels"),
    FAVORITE_SERIES("Show Watchlist"),
    CATEGORY("Category"),
    RECENTLY_ADDED_MOVIES("Recently Added Movies"),
    RECENTLY_ADDED_SERIES("Recently Added Shows");

    public final String title;

    private HomeSection2(String title) {
        this.title = title;
    }
}
