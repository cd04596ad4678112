/*
 * Composes a key-value row from two stored strings, using KeyValueRowAlt for kind 0 and
 * KeyValueRow for every other kind.
 */
package app.playlist.ui;

public final class LabelActionInvoker implements ag.Function2 {
    public final int kind;
    public final String subtitle;
    public final String title;

    public LabelActionInvoker(String str, String str2, int i, int i2) {
        this.kind = i2;
        this.subtitle = str;
        this.title = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        app.slots.Composer composer = (app.slots.Composer) obj;
        ((Number) obj2).intValue();
        String str = this.title;
        String str2 = this.subtitle;
        switch (i) {
            case 0: {
                int i2 = w0.b_2.H(1);
                // The constructor's first string is passed first and its second string second, in
                // both cases.
                AboutScreenKt.KeyValueRowAlt(str2, str, composer, i2);
                break;
            }
            default: {
                int i3 = w0.b_2.H(1);
                AboutScreenKt.KeyValueRow(str2, str, composer, i3);
                break;
            }
        }
        return mf.Unit.INSTANCE;
    }
}
