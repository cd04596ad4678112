/*
 * Ignores its argument, runs onTap only while enabled is true, and returns Boolean.FALSE in both
 * cases.
 */
package app.player.ui;

public final class TapCallback implements ag.k {
    public final boolean enabled;
    public final ag.a_2 onTap;

    public TapCallback(boolean enabled, ag.a_2 onTap) {
        this.enabled = enabled;
        this.onTap = onTap;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.enabled) {
            this.onTap.invoke();
        }
        return Boolean.FALSE;
    }
}
