/*
 * Gives each instance two separate operation lists, primary and secondary.
 */
package app.compose.ops;

import app.paywall.CursorUtil;

public final class DualQueueHolder extends CursorUtil {
    public final OpList primary = new OpList();
    public final OpList secondary = new OpList();
}
