/*
 * Resets or closes playback UI slots, with stepId choosing how. Steps 0 and 1 do the same thing:
 * they clear the error, lower the flag, make the view visible and call onDone if it is set. Step 2
 * and the default branch close the innermost open layer per press, and call onDone only when
 * nothing else was open.
 */
package app.playback2;

import app.playback3.PlayerScreen;

public final class ResetPlaybackAction implements ag.a_2 {

    public final int stepId;
    public final ag.a_2 onDone;
    public final w0.y0_2 errorState;
    public final w0.y0_2 flagState;
    public final w0.y0_2 visibleState;
    /**
     * The same three slots hold a nullable error in steps 0, 1 and the default, but step 2 unboxes
     * all three as Boolean.
     */
    public ResetPlaybackAction(ag.a_2 onDone, w0.y0_2 errorState, w0.y0_2 flagState, w0.y0_2 visibleState, int stepId) {
        this.stepId = stepId;
        this.onDone = onDone;
        this.errorState = errorState;
        this.flagState = flagState;
        this.visibleState = visibleState;
    }


    @Override
    public final Object invoke() {
        switch (stepId){
            case 0:
                this.errorState.setValue(null);
                this.flagState.setValue(false);
                this.visibleState.setValue(true);
                ag.a_2 function = this.onDone;
                if (function != null) {
                    function.invoke();
                }
                return mf.d0_2.a;
            case 1:
                this.errorState.setValue(null);
                this.flagState.setValue(false);
                this.visibleState.setValue(true);
                ag.a_2 function1 = this.onDone;
                if (function1 != null) {
                    function1.invoke();
                }
                return mf.d0_2.a;
            case 2:
                // One layer per press: a true error is cleared first, then the flag; only a
                // visible view or an all-closed state reaches onDone. onDone is not null-checked
                // here.
                if ((Boolean) this.errorState.getValue()) {
                    this.errorState.setValue(false);
                } else if ((Boolean) this.flagState.getValue()) {
                    this.flagState.setValue(false);
                } else if ((Boolean) this.visibleState.getValue()) {
                    this.visibleState.setValue(false);
                    this.onDone.invoke();
                } else {
                    this.onDone.invoke();
                }
                return mf.d0_2.a;
            default:
                // Any non-null error is cleared alone; otherwise the flag and visibility are
                // lowered and onDone runs, which must then be non-null.
                if (this.errorState.getValue() != null) {
                    this.errorState.setValue(null);
                } else {
                    this.flagState.setValue(false);
                    PlayerScreen.writeFlag(this.visibleState, false);
                    this.onDone.invoke();
                }
                return mf.d0_2.a;

        }
    }
}
