/*
 * Holds one MutableState and, when invoked, writes a value into it chosen by the variant, then
 * returns Unit. Depending on the branch it stores false, true, the negation of the current
 * Boolean, null, or a SetupScreen step. The state's type must therefore match the variant a caller
 * picks. Many variants share the same effect, so the grouping comments below list them together.
 */
package app.livetv;

import app.onboarding2.SetupScreen;
import he.Function0;
import sd.Unit;
import w0.MutableState;

public final class FlagSetter implements Function0 {
    // Selects which of the merged action bodies runs.
    public final int variant;
    public final MutableState state;

    public FlagSetter(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0, 1, 2, 17, 20, 21 and 25 store false, as does any unlisted number.
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Variants 3, 18, 19, 22, 23 and 24 store true.
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                // Variants 4, 5, 6 and 16 flip the current value, so true becomes false and false
                // becomes true. The value is cast to Boolean and unboxed, so a null value throws
                // NullPointerException and a non-Boolean value throws ClassCastException.
                MutableState mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 5:
                MutableState mutableState2 = this.state;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 6:
                MutableState mutableState3 = this.state;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                return Unit.INSTANCE;
            // Variants 7 and 10 move to QR_CODE, variants 8, 9 and 13 move to CHOICE, and variants
            // 11 and 12 move to VALIDATE_SCREEN.
            case 7:
                this.state.setValue(SetupScreen.QR_CODE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(SetupScreen.CHOICE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(SetupScreen.CHOICE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(SetupScreen.QR_CODE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(SetupScreen.VALIDATE_SCREEN);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(SetupScreen.VALIDATE_SCREEN);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(SetupScreen.CHOICE);
                return Unit.INSTANCE;
            // Variant 14 selects LINK_INPUT and variant 15 selects LOGIN_INPUT.
            case 14:
                this.state.setValue(SetupScreen.LINK_INPUT);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(SetupScreen.LOGIN_INPUT);
                return Unit.INSTANCE;
            case 16:
                MutableState mutableState4 = this.state;
                mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Variants 26 to 28 clear the state to null, so the state they hold must accept null.
            case 26:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(null);
                return Unit.INSTANCE;
            // Covers every variant above 28 and any negative number, storing false.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
