/*
 * Zero-argument callback whose caseId picks one action on a single MutableState. The actions are:
 * appending a digit to a PIN string capped at four characters, removing a character, setting TRUE,
 * FALSE, null or PlayerPage.PLAYER_UI, testing for PlayerPage.PLAYING, passing the state to
 * MainActivity.resetFlag or k8.e_2.b, or calling f(null) on a job held in the state. Most cases
 * return Unit.INSTANCE; 13 and 21 return the result of their call or comparison.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.player.ui.PlayerPage;
import com.evvatra.brariren.tv.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PinKeyAction
implements Function0 {
    /**
     * invoke casts the state's value in the reading cases: String for 0 to 10, PlayerPage for 21,
     * and we.j1_2 for any number outside 0 to 28. A mismatched value throws ClassCastException.
     */
    public final int caseId;
    public final MutableState state;

    public PinKeyAction(MutableState state, int caseId) {
        this.caseId = caseId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Digit mapping for the append cases: 0, 1 and 2 add 7, 8 and 9; 3 adds 0; 5 to 10 add 1
        // to 6; 4 removes a character.
        switch (this.caseId) {
            default: {
                // Any caseId above 28 or below 0 lands here; a null job is skipped, otherwise
                // job.f(null) is called.
                we.j1_2 job = (we.j1_2)this.state.getValue();
                if (job != null) {
                    job.f(null);
                }
                return Unit.INSTANCE;
            }
            // Clears the state to null. Cases 23 to 25, 27, 19, 14 and 12 set TRUE, while 26 and
            // 15 to 18 set FALSE.
            case 28: {
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 27: {
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 26: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 25: {
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 24: {
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 23: {
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 22: {
                this.state.setValue(PlayerPage.PLAYER_UI);
                return Unit.INSTANCE;
            }
            case 21: {
                // Returns a boxed Boolean rather than Unit. The == check works because PlayerPage
                // values are enum constants, and a null state value gives false.
                return ((PlayerPage)this.state.getValue()) == PlayerPage.PLAYING;
            }
            case 20: {
                this.state.setValue(PlayerPage.PLAYER_UI);
                return Unit.INSTANCE;
            }
            case 19: {
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 18: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 17: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 16: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 15: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 14: {
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 13: {
                // Returns whatever MainActivity.resetFlag gives for this state, instead of Unit.
                return MainActivity.resetFlag(this.state);
            }
            case 12: {
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 11: {
                // Hands the state and false to k8.e_2.b, then returns Unit.
                k8.e_2.b(this.state, false);
                return Unit.INSTANCE;
            }
            case 10: {
                // Appending only below length 4 caps the entry at four characters: "123" becomes
                // "1236", but "1236" stays unchanged.
                if (((String)this.state.getValue()).length() < 4) {
                    MutableState mutableState = this.state;
                    mutableState.setValue((String)mutableState.getValue() + "6");
                }
                return Unit.INSTANCE;
            }
            case 9: {
                if (((String)this.state.getValue()).length() < 4) {
                    MutableState mutableState = this.state;
                    mutableState.setValue((String)mutableState.getValue() + "5");
                }
                return Unit.INSTANCE;
            }
            case 8: {
                if (((String)this.state.getValue()).length() < 4) {
                    MutableState mutableState = this.state;
                    mutableState.setValue((String)mutableState.getValue() + "4");
                }
                return Unit.INSTANCE;
            }
            case 7: {
                if (((String)this.state.getValue()).length() < 4) {
                    MutableState mutableState = this.state;
                    mutableState.setValue((String)mutableState.getValue() + "3");
                }
                return Unit.INSTANCE;
            }
            case 6: {
                if (((String)this.state.getValue()).length() < 4) {
                    MutableState mutableState = this.state;
                    mutableState.setValue((String)mutableState.getValue() + "2");
                }
                return Unit.INSTANCE;
            }
            case 5: {
                if (((String)this.state.getValue()).length() < 4) {
                    MutableState mutableState = this.state;
                    mutableState.setValue((String)mutableState.getValue() + "1");
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // backspace: drop the last entered digit
                if (((String)this.state.getValue()).length() > 0) {
                    MutableState mutableState = this.state;
                    // Because of the length check, an empty entry stays empty and I0 is never
                    // called with it.
                    mutableState.setValue(te.s_2.I0(1, (String)mutableState.getValue()));
                }
                return Unit.INSTANCE;
            }
            case 3: {
                if (((String)this.state.getValue()).length() < 4) {
                    MutableState mutableState = this.state;
                    mutableState.setValue((String)mutableState.getValue() + "0");
                }
                return Unit.INSTANCE;
            }
            case 2: {
                if (((String)this.state.getValue()).length() < 4) {
                    MutableState mutableState = this.state;
                    mutableState.setValue((String)mutableState.getValue() + "9");
                }
                return Unit.INSTANCE;
            }
            case 1: {
                if (((String)this.state.getValue()).length() < 4) {
                    MutableState mutableState = this.state;
                    mutableState.setValue((String)mutableState.getValue() + "8");
                }
                return Unit.INSTANCE;
            }
            // Case 0 falls out of the switch to the "7" append below, with the same four-character
            // cap.
            case 0: 
        }
        if (((String)this.state.getValue()).length() < 4) {
            MutableState mutableState = this.state;
            mutableState.setValue((String)mutableState.getValue() + "7");
        }
        return Unit.INSTANCE;
    }
}
