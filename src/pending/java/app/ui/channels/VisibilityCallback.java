/*
 * Callback over an n1.x value with three variants, each acting only when a check on that value
 * passes. Variant 0, from the two-argument constructor, calls onSelected with the stored int when
 * a() is true. Variant 1 sets the stored int into a settable value when b() is true. Any other
 * variant calls i on the counter with the stored int when a() is true. All variants return unit.
 */
package app.ui.channels;

public final class VisibilityCallback implements ag.k {
    public final int variant;
    public final int value;
    public final java.lang.Object owner;

    public VisibilityCallback(int filter, ag.k onSelected) {
        this.variant = 0;
        this.owner = onSelected;
        this.value = filter;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object item) {
        switch (this.variant) {
            case 0: {
                n1.x it = (n1.x) item;
                it.getClass();
                // The cast means the item must also be an n1.y_2, or ClassCastException is thrown.
                if (((n1.y_2) it).a()) {
                    ag.k onSelected = (ag.k) this.owner;
                    int filter = this.value;
                    onSelected.invoke(filter);
                }
                return mf.d0_2.a;
            }
            case 1: {
                n1.x it = (n1.x) item;
                it.getClass();
                if (((n1.y_2) it).b()) {
                    w0.y0_2 position = (w0.y0_2) this.owner;
                    int value = this.value;
                    // The int is boxed to Integer here, so the settable value receives an Integer.
                    position.setValue(value);
                }
                return mf.d0_2.a;
            }
            default: {
                n1.x it = (n1.x) item;
                it.getClass();
                if (((n1.y_2) it).a()) {
                    w0.x0_2 counter = (w0.x0_2) this.owner;
                    int counterState = this.value;
                    ((w0.d1_2) counter).i(counterState);
                }
                return mf.d0_2.a;
            }
        }
    }

    /**
     * Variant comes from the caller and must match the type of counterState. Variant 1 needs a
     * settable value, and any other non-zero variant casts it to w0.x0_2.
     */
    public VisibilityCallback(int counter, int variant, w0.y0_2 counterState) {
        this.variant = variant;
        this.value = counter;
        this.owner = counterState;
    }
}
