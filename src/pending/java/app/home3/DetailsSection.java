/*
 * Two-argument callback that draws a value/label pair through DonateScreen: classId 0 uses
 * InfoRow, and any other classId uses InfoLine.
 */
package app.home3;

public final class DetailsSection implements he.p_2 {
    public final int classId;
    public final String $value;
    public final String $label;

    public DetailsSection(String str, String str2, int i, int i2) {
        this.classId = i2;
        this.$value = str;
        this.$label = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).intValue();
        switch (this.classId) {
            case 0:
                // $value goes first and $label second, in the same order as the constructor's str
                // and str2.
                DonateScreen.InfoRow(this.$value, this.$label, composer, w0.v_2.G(1));
                return sd.b0_2.a;
            default:
                DonateScreen.InfoLine(this.$value, this.$label, composer, w0.v_2.G(1));
                return sd.b0_2.a;
        }
    }
}
