/*
 * Replays one ChannelComposablesKt.textButton call through the two-argument function interface,
 * holding its controller, tag, enabled flag, start and end callbacks and flags.
 */
package thumbnail;

import he.Function0;
import he.Function2;
import sd.Unit;
import w0.Composer;
import w0.v_2;

public final class SeekBarActionLambda implements Function2 {
    public final v1.f_2 controller;
    public final String tag;
    public final boolean enabled;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final int flags;

    public SeekBarActionLambda(v1.f_2 controller, String tag, boolean enabled, Function0 onStart, Function0 onEnd, int flags) {
        this.controller = controller;
        this.tag = tag;
        this.enabled = enabled;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on before the stored flags go through v_2.G, so it is set whatever flags
        // was built with; for example, 4 becomes 5.
        int changedFlags = v_2.G(this.flags | 1);
        ChannelComposablesKt.textButton(this.controller, this.tag, this.enabled, this.onStart, this.onEnd, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
