/*
 * Two PIN dialog modes, UNLOCK and CHANGE, which DialogInvoker passes to
 * ComposablesKt.PinEntryScreen.
 */
package app.ui;

public enum PinDialogMode {
    UNLOCK,
    CHANGE;

    private PinDialogMode() {
    }
}
