/*
 * Zero-argument action that writes a fixed index into an int state through w0.e1_2.h. Both
 * branches store the same value.
 */
package app.home3;

import java.util.List;

public final class ScrollToIndexAction implements he.a_2 {
    public final int classId;
    public final int $index;
    public final w0.y0_2 $initialIndex$delegate;

    public ScrollToIndexAction(int i, w0.y0_2 mutableIntState, int i2) {
        this.classId = i2;
        this.$index = i;
        this.$initialIndex$delegate = mutableIntState;
    }

    @Override
    public final Object invoke() {
        sd.b0_2 unit = sd.b0_2.a;
        int i = this.$index;
        w0.y0_2 mutableIntState = this.$initialIndex$delegate;
        switch (this.classId) {
            case 0:
                List list = LanguagePicker.LANGUAGES;
                ((w0.e1_2) mutableIntState).h(i);
                return unit;
            default:
                ((w0.e1_2) mutableIntState).h(i);
                return unit;
        }
    }
}
