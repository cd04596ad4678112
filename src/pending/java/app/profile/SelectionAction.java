/*
 * A no-argument callback that sends its fixed StreamHolder tab to onSelect. Kind 0 requires
 * onSelect to be set, and any other kind skips the call when onSelect is null.
 */
package app.profile;

public final class SelectionAction implements he.a_2 {
    public final int kind;
    public final he.l_2 onSelect;
    public final StreamHolder tab;

    public SelectionAction(he.l_2 onSelect, StreamHolder tab, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.tab = tab;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onSelect.invoke(this.tab);
                return sd.b0_2.a;
            default:
                he.l_2 onSelect = this.onSelect;
                if (onSelect != null) {
                    onSelect.invoke(this.tab);
                }
                return sd.b0_2.a;
        }
    }
}
