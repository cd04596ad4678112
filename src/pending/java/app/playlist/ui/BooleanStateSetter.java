/*
 * Writes a fixed value into one settable state on every call, with the value chosen by the kind
 * given at construction. The state is only written, never read, so repeated calls leave the same
 * value in place. This lets one class serve many separate callbacks that each set or clear a flag.
 */
package app.playlist.ui;

import functions.Action;
import app.slots.SettableValue;
import lang.Unit;

public final class BooleanStateSetter implements Action {

    // Selects which fixed value is written to the state.
    public final int kind;
    public final SettableValue state;

    public BooleanStateSetter(SettableValue state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {switch (kind) {
            case 0: {
                this.state.setValue(false);
            } break;
            case 1: {
                this.state.setValue(true);
            } break;
            case 2: {
                this.state.setValue(true);
            } break;
            case 3: {
                this.state.setValue(false);
            } break;
            case 4: {
                this.state.setValue(true);
            } break;
            case 5: {
                this.state.setValue(false);
            } break;
            case 6: {
                this.state.setValue(true);
            } break;
            case 7: {
                this.state.setValue(true);
            } break;
            case 8: {
                this.state.setValue(false);
            } break;
            case 9: {
                this.state.setValue(false);
            } break;
            case 10: {
                // Writing null requires a state that accepts a nullable value. Kinds 12, 13, 14
                // and 16 share this.
                this.state.setValue(null);
            } break;
            case 11: {
                this.state.setValue(false);
            } break;
            case 12: {
                this.state.setValue(null);
            } break;
            case 13: {
                this.state.setValue(null);
            } break;
            case 14: {
                this.state.setValue(null);
            } break;
            case 15: {
                this.state.setValue(true);
            } break;
            case 16: {
                this.state.setValue(null);
            } break;
            case 17: {
                this.state.setValue(true);
            } break;
            case 18: {
                this.state.setValue(false);
            } break;
            case 19: {
                this.state.setValue(true);
            } break;
            case 20: {
                this.state.setValue(false);
            } break;
            case 21: {
                this.state.setValue(false);
            } break;
            case 22: {
                this.state.setValue(true);
            } break;
            // Negative kinds and any kind above 22 land here and write false.
            default: {
                this.state.setValue(false);
            } break;
        } return Unit.INSTANCE;
    }

}
