/*
 * Stores the arguments of SectionKeyResolver.infoSection, three ints and a modifier, and replays
 * them with a composer when invoked. The second argument is not read.
 */
package app.onboarding2;

public final class InlineContentLambda implements ag.n_2 {
    public final int titleId;
    public final int textId;
    public final int titleContentDesc;
    public final i1.r_2 modifier;
    public final int $changed;
    public final int $default;

    public InlineContentLambda(int i, int i2, int i3, i1.r_2 modifier, int i4, int i5) {
        this.titleId = i;
        this.textId = i2;
        this.titleContentDesc = i3;
        this.modifier = modifier;
        this.$changed = i4;
        this.$default = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        // Only $changed gets its low bit set and goes through w0.b_2.H, while $default is passed
        // on unchanged. For $changed 0 and $default 8, infoSection receives H(1) and 8.
        int i = this.$changed | 1;
        int i2 = this.$default;
        SectionKeyResolver.infoSection(this.titleId, this.textId, this.titleContentDesc, this.modifier, composer, w0.b_2.H(i), i2);
        return mf.d0_2.a;
    }
}
