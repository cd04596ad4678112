/*
 * Keeps nine constructor values and replays them as one ComposablesKt.InfoBanner call when the
 * two-argument invoke runs. The first invoke argument is cast to w0.l_2 and passed along. The
 * second invoke argument is not read. The stored key is or-ed with 1 before it goes to w0.v_2.G,
 * and invoke returns sd.b0_2.a.
 */
package app.ui;

public final class TextActionInvoker implements he.p_2 {
    public final String title;
    public final String subtitle;
    public final String label;
    public final String hint;
    public final v1.f_2 style;
    public final long duration;
    public final he.a_2 onClick;
    public final he.a_2 onLongClick;
    public final int key;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Key 0 becomes G(1) and key 4 becomes G(5), while an odd key such as 3 is passed
        // unchanged.
        ComposablesKt.InfoBanner(this.title, this.subtitle, this.label, this.hint, this.style, this.duration, this.onClick, this.onLongClick, (w0.l_2) obj, w0.v_2.G(this.key | 1));
        return sd.b0_2.a;
    }

    public TextActionInvoker(String title, String subtitle, String label, String hint, v1.f_2 style, long duration, he.a_2 onClick, he.a_2 onLongClick, int key) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.hint = hint;
        this.style = style;
        this.duration = duration;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.key = key;
    }
}
