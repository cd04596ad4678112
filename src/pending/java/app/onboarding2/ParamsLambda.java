/*
 * Draws ColumnScope.HeaderSection with the three stored ints and the stored content. It also
 * passes the stored flags with bit 0 set and run through w0.v_2.G, then the stored changed value
 * as is.
 */
package app.onboarding2;

/**
 * Composable lambda that shows the header section.
 */
public final class ParamsLambda implements he.p_2 {
    public final int left;
    public final int top;
    public final int right;
    public final i1.u_2 content;
    public final int flags;
    public final int changed;

    /**
     * Parameters map in order onto left, top, right, content, flags and changed, whatever their
     * names say.
     */
    public ParamsLambda(int brandRes, int unused1, int descRes, i1.u_2 textRes, int url1, int changed) {
        this.left = brandRes;
        this.top = unused1;
        this.right = descRes;
        this.content = textRes;
        this.flags = url1;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        w0.l_2 composer1 = (w0.l_2) composer;
        ((Number) flags).intValue();
        // OR with 1 sets bit 0 before G: stored flags of 6 become 7, and 7 stays 7.
        int updatedFlags = w0.v_2.G(this.flags | 1);
        ColumnScope.HeaderSection(this.left, this.top, this.right, this.content, composer1, updatedFlags, this.changed);
        return sd.b0_2.a;
    }
}
