/*
 * Writes a fixed value into one MutableState on each invoke; mode chooses whether that value is
 * null, true or false.
 */
package app.home3;

import he.Function0;
import sd.Unit;
import w0.MutableState;

public final class ResetFlagAction implements Function0 {
    /**
     * Modes 0, 4, 9 and 10 write null. Modes 1, 2, 11 to 16 and 18 write true. Modes 3, 5 to 8,
     * 17, 19 to 21 and any other value, negatives included, write false.
     */
    public final int mode;

    public final MutableState flag;

    /**
     * The state comes first and mode second, the reverse of the field order.
     */
    public ResetFlagAction(MutableState mutableState, int mode) {
        this.mode = mode;
        this.flag = mutableState;
    }

    @Override // he.Function0
	public final Object invoke() {
        // Each call writes again even if the state already holds that value. For example, mode 12
        // always sets true, and mode 99 falls to default and sets false.
        switch (this.mode) {
            case 0:
                this.flag.setValue(null);
                break;
            case 1:
                this.flag.setValue(true);
                break;
            case 2:
                this.flag.setValue(true);
                break;
            case 3:
                this.flag.setValue(false);
                break;
            case 4:
                this.flag.setValue(null);
                break;
            case 5:
                this.flag.setValue(false);
                break;
            case 6:
                this.flag.setValue(false);
                break;
            case 7:
                this.flag.setValue(false);
                break;
            case 8:
                this.flag.setValue(false);
                break;
            case 9:
                this.flag.setValue(null);
                break;
            case 10:
                this.flag.setValue(null);
                break;
            case 11:
                this.flag.setValue(true);
                break;
            case 12:
                this.flag.setValue(true);
                break;
            case 13:
                this.flag.setValue(true);
                break;
            case 14:
                this.flag.setValue(true);
                break;
            case 15:
                this.flag.setValue(true);
                break;
            case 16:
                this.flag.setValue(true);
                break;
            case 17:
                this.flag.setValue(false);
                break;
            case 18:
                this.flag.setValue(true);
                break;
            case 19:
                this.flag.setValue(false);
                break;
            case 20:
                this.flag.setValue(false);
                break;
            case 21:
                this.flag.setValue(false);
                break;
            // Gives the same result as cases 3, 5 to 8, 17 and 19 to 21.
            default:
                this.flag.setValue(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
