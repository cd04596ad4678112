/*
 * Four tabs, each with the label ScreenLoader uses in its completion message.
 */
package app.screen;

public enum ScreenTab {
    HOME("Home"),
    MOVIES("Movies"),
    SHOWS("Shows"),
    LIVE_TV("Live TV");
    
    public final String label;

    ScreenTab(String label) {
        this.label = label;
    }
}
