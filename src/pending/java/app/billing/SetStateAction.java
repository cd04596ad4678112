/*
 * A no-argument callback that stores value into stateA, clears stateB to null, and returns Unit.a;
 * both kind branches do the same, so $kind never changes the outcome.
 */
package app.billing;

import ag.Function0;
import app.playlist.ui.SettingsSection;
import mf.Unit;
import app.slots.y0_2;

public final class SetStateAction implements Function0 {
    public final int $kind;
    public final y0_2 stateA;
    public final y0_2 stateB;
    public final SettingsSection value;
    public SetStateAction(SettingsSection value, y0_2 stateA, y0_2 stateB, int i) {
        this.$kind = i;
        this.value = value;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke() {
        switch ($kind){
            case 0:
                // A null stateA or stateB throws NullPointerException here.
                stateA.setValue(value);
                stateB.setValue(null);
                return Unit.a;
            default:
                this.stateA.setValue(value);
                this.stateB.setValue(null);
                return Unit.a;
        }
    }
}
