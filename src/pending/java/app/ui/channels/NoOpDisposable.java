/*
 * Disposable effect result whose dispose does nothing, for effects that need no cleanup.
 */
package app.ui.channels;

import app.slots.DisposableEffectResult;

public final class NoOpDisposable implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
