/*
 * Two tile sizes, Regular and Small, which ScreenContentInvoker forwards to
 * ComposablesKt.ActionButton.
 */
package app.ui;

public enum TileSize {
    Regular,
    Small;

    private TileSize() {
    }
}
