/*
 * Holds the arguments of one countdownSection call so it can be replayed later as a two-argument
 * function. invoke takes a Composer first, reads the second argument only as a Number, and
 * forwards the six stored values with flags from v_2.G(1).
 */
package thumbnail;

import he.Function2;
import i1.Modifier;
import java.util.List;
import sd.Unit;
import w0.Composer;
import w0.v_2;

public final class ChapterListLambda implements Function2 {
    public final long startMillis;
    public final long endMillis;
    public final long durationMillis;
    public final List chapters;
    public final int index;
    public final Modifier modifier;

    public ChapterListLambda(long startMillis, long endMillis, long durationMillis, List chapters, int index, Modifier modifier, int flags) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.durationMillis = durationMillis;
        this.chapters = chapters;
        this.index = index;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer throws ClassCastException here.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = v_2.G(1);
        ChannelComposablesKt.countdownSection(this.startMillis, this.endMillis, this.durationMillis, this.chapters, this.index, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
