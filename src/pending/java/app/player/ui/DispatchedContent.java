/*
 * Composable content lambda that holds the arguments for one of three UI pieces and, when invoked
 * with a Composer, calls the piece selected by id. Each constructor sets id itself: the first sets
 * 0 (SeasonHeader), the one taking a Function0 state sets 2 (managementCards), and the one ending
 * in value and then i2 sets 1 (AvatarImage). state holds an i1.u_2 for ids 0 and 1 and a Function0
 * for id 2, so invoke casts it according to id. The three constructors take their parameters in
 * different orders, so callers must match the exact signature.
 */
package app.player.ui;

import he.Function0;
import he.Function2;
import sd.Unit;
import app.home3.DonateScreen;
import app.home3.ProfileComposablesKt;
import w0.Composer;

public final class DispatchedContent implements Function2 {
    public final int id;
    public final int index;
    public final int value;
    public final boolean flag;
    public final Function0 callback;
    public final Object state;

    public DispatchedContent(int index, int value, boolean flag, Function0 callback, i1.u_2 state, int i2) {
        this.id = 0;
        this.index = index;
        this.value = value;
        this.flag = flag;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (id) {
            case 0: {
                i1.u_2 mod = (i1.u_2) state;
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // Each branch passes a fixed constant through w0.v_2.G instead of the caller's
                // changed value, and each branch uses its own constant: 1, 24577 or 27649.
                int key1 = w0.v_2.G(1);
                DetailComposables.SeasonHeader(index, value, key1, callback, mod, composer, flag);
                break;
            }
            case 1: {
                i1.u_2 mod2 = (i1.u_2) state;
                Composer composer2 = (Composer) composerObj;
                ((Number) changedObj).intValue();
                int key2 = w0.v_2.G(24577);
                ProfileComposablesKt.AvatarImage(index, value, key2, callback, mod2, composer2, flag);
                break;
            }
            default: {
                Function0 state2 = (Function0) state;
                Composer composer3 = (Composer) composerObj;
                ((Number) changedObj).intValue();
                int key3 = w0.v_2.G(27649);
                // The argument order here differs from the other two calls: flag comes before
                // value, state is passed as a Function0, and the key comes after the composer.
                DonateScreen.managementCards(index, flag, value, callback, state2, composer3, key3);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public DispatchedContent(int index, boolean flag, int value, Function0 callback, Function0 state, int i2) {
        this.id = 2;
        this.index = index;
        this.flag = flag;
        this.value = value;
        this.callback = callback;
        this.state = state;
    }

    public DispatchedContent(int index, boolean flag, Function0 callback, i1.u_2 state, int value, int i2) {
        this.id = 1;
        this.index = index;
        this.flag = flag;
        this.callback = callback;
        this.state = state;
        this.value = value;
    }
}
