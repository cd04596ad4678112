/*
 * An action that writes a fixed index into the focus holder: variants 0 and 3 or higher set 1, and
 * variants 1 and 2 set 0.
 */
package app.ui;

public final class FocusSelector implements he.a_2 {
    public final int variant;
    public final w0.y0_2 focusedIndex;

    public FocusSelector(w0.y0_2 focusedIndex, int variant) {
        this.variant = variant;
        this.focusedIndex = focusedIndex;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        w0.y0_2 focusedIndex = this.focusedIndex;
        // Several variants write the same value, so a new variant number needs its own case, or it
        // falls into the default, which writes 1.
        switch (variant) {
            case 0:
                ((w0.e1_2) focusedIndex).h(1);
                break;
            case 1:
                ((w0.e1_2) focusedIndex).h(0);
                break;
            case 2:
                ((w0.e1_2) focusedIndex).h(0);
                break;
            default:
                ((w0.e1_2) focusedIndex).h(1);
                break;
        }
        return sd.b0_2.a;
    }
}
