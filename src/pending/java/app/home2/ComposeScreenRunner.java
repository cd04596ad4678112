/*
 * Calls one of two composables again with stored arguments, as a two-argument callback taking a
 * composer and an int that is only null-checked. Kind 0 calls CustomizeHomeSection, and any other
 * kind calls DonateScreen.ManageProfilesButton, both with the same content callback and modifier.
 */
package app.home2;

import he.Function0;
import he.Function2;

import i1.Modifier;

import sd.Unit;

import app.home3.DonateScreen;

import w0.Composer;
import w0.v_2;

public final class ComposeScreenRunner implements Function2 {
    public final int flags;
    public final Function0 content;
    public final Modifier state;
    public final int kind;

    public ComposeScreenRunner(Function0 function0, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.content = function0;
        this.state = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // flags | 1 sets the low bit of the stored flags before v_2.G, so a stored 0
                // becomes G(1).
                int G = v_2.G(this.flags | 1);
                HomeScreensKt.CustomizeHomeSection(this.content, this.state, composer, G);
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                int G2 = v_2.G(this.flags | 1);
                DonateScreen.ManageProfilesButton(this.content, this.state, composer, G2);
                Unit unit2 = Unit.INSTANCE;
                return unit2;
        }
    }
}
