/*
 * Stores the arguments of one showUpNext call so the overlay can be composed later through the
 * two-argument function interface. invoke casts its first argument to Composer and forwards the
 * six stored values with flags from v_2.G(1).
 */
package thumbnail;

import he.Function0;
import he.Function2;
import i1.Modifier;
import sd.Unit;
import app.channel2.NextEpisodeInfo;
import w0.Composer;
import w0.v_2;

public final class OverlayLambda implements Function2 {
    public final int kind;
    public final NextEpisodeInfo source;
    public final boolean enabled;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final String label;
    public final Modifier modifier;

    public OverlayLambda(NextEpisodeInfo source, boolean enabled, Function0 onStart, Function0 onEnd, String label, Modifier modifier, int flags, int kind) {
        // Variant index; every variant renders the same overlay.
        this.kind = kind;
        this.source = source;
        this.enabled = enabled;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.label = label;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only checked to be a Number; its value does not change the call.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = v_2.G(1);
        ChannelComposablesKt.showUpNext(this.source, this.enabled, this.onStart, this.onEnd, this.label, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
