/*
 * Implements ScreenCallback with an empty body and holds no state.
 */
package app.di;

import app.screen.ScreenCallback;

public final class MarkerCallback implements ScreenCallback {
}
