/*
 * Two style constants, Primary and Secondary, which ScreenContentInvoker hands to
 * ComposablesKt.ActionButton.
 */
package app.ui;

public enum ButtonStyle {
    Primary,
    Secondary;

    private ButtonStyle() {
    }
}
