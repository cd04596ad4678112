/*
 * Each constant carries a display label set once by the constructor; labels need not match
 * constant names, as WATCH_LIST and FAVORITE_SERIES show.
 */
package app.model;

public enum HomeSection2 {
    CONTINUE_WATCHING("Continue Watching"),
    WATCH_LIST("Movies Watchlist"),
    FAVORITE_LIVE_CHANNELS("Favorite Live Channels"),

    FAVORITE_SERIES("Show Watchlist"),
    CATEGORY("Category"),
    RECENTLY_ADDED_MOVIES("Recently Added Movies"),
    RECENTLY_ADDED_SERIES("Recently Added Shows");

    public final String label;

    HomeSection2(String label) {
        this.label = label;
    }
}
