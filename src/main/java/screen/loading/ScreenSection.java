/*
 * Screen sections whose loading is tracked, each with a label used in status messages.
 */
package screen.loading;

public enum ScreenSection {
    HOME("Home"),
    MOVIES("Movies"),
    SHOWS("Shows"),
    LIVE_TV("Live TV");
    
    public final String label;

    ScreenSection(String label) {
        this.label = label;
    }
}
