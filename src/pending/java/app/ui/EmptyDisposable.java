/*
 * A dispose handle whose dispose call has no effect.
 */
package app.ui;

public final class EmptyDisposable implements w0.f0_2 {
    @Override
    public final void dispose() {
    }
}
