/*
 * Replays a titleWithYearBadge call with two captured Strings; note 0 passes a null label and
 * final argument 9, any other note passes lg.d_2.y() and final argument 1.
 */
package app.player;

import he.r_2;

import sd.b0_2;

import w0.o_2;

public final class PainterLambda implements r_2 {
    public final String flags;
    public final String name;
    public final int note;

    /**
     * name becomes the subtitle argument and flags the caption argument of titleWithYearBadge.
     */
    public PainterLambda(String name, String flags, int note) {
        this.note = note;
        this.name = name;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int changed = (Integer) obj4;
        switch (this.note) {
            case 0: {
                o_2 composer = (o_2) obj3;
                // Renders only when composer.P accepts bit 0 of changed and whether changed & 0x81
                // differs from 128; for example changed 0x80 makes that second value false, and
                // S() is called instead of rendering.
                if (composer.P(changed & 1, (changed & 0x81) != 128)) {
                    PlaybackUiKt.titleWithYearBadge(null, this.name, this.flags, null, composer, 0, 9);
                } else {
                    composer.S();
                }
                return b0_2.a;
            }
            default: {
                o_2 composer2 = (o_2) obj3;
                if (composer2.P(changed & 1, (changed & 0x81) != 128)) {
                    PlaybackUiKt.titleWithYearBadge(null, this.name, this.flags, lg.d_2.y(), composer2, 0, 1);
                } else {
                    composer2.S();
                }
                return b0_2.a;
            }
        }

    }
}
