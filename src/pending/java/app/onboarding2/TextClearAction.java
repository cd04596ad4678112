/*
 * Click action that passes the text in textState to onSubmit and then resets both states. Modes 0
 * and 1 submit the raw value when it is non-null, then set errorState to "" and textState to null.
 * Mode 2, which the three-argument constructor fixes, submits the te.s_2.A1 form only when
 * te.s_2.S0 returns false. It then sets textState to "" and errorState to false.
 */
package app.onboarding2;

/**
 * Submits the text held in a state, then resets the states.
 */
public final class TextClearAction implements he.a_2 {
    public final w0.z0_2 textState;
    public final he.l_2 onSubmit;
    /**
     * Receives a String in modes 0 and 1 but a Boolean in mode 2, so pass a state whose readers
     * expect that type.
     */
    public final w0.z0_2 errorState;
    public final int mode;

    /**
     * This form always sets mode 2; the four-argument form takes the mode first and stores the
     * same three references.
     */
    public TextClearAction(he.l_2 onSubmit, w0.z0_2 textState, w0.z0_2 errorState) {
        this.mode = 2;
        this.onSubmit = onSubmit;
        this.textState = textState;
        this.errorState = errorState;
    }

    public TextClearAction(int mode, he.l_2 onSubmit, w0.z0_2 textState, w0.z0_2 errorState) {
        this.mode = mode;
        this.textState = textState;
        this.onSubmit = onSubmit;
        this.errorState = errorState;
    }

    @Override
    public Object invoke() {
        sd.b0_2 a;
        switch (mode) {
            case 0:
                w0.z0_2 mutableState2 = this.textState;
                String str1 = (String) mutableState2.getValue();
                a = sd.b0_2.a;
                // A null text makes the call a no-op: onSubmit is not called and neither state
                // changes.
                if (str1 != null) {
                    this.onSubmit.invoke(str1);
                    this.errorState.setValue("");
                    // textState goes back to null, so a second invoke before new text arrives does
                    // nothing.
                    mutableState2.setValue(null);
                    a = sd.b0_2.a;
                }
                return a;
            case 1:
                w0.z0_2 mutableState3 = this.textState;
                String str2 = (String) mutableState3.getValue();
                a = sd.b0_2.a;
                if (str2 != null) {
                    this.onSubmit.invoke(str2);
                    this.errorState.setValue("");
                    mutableState3.setValue(null);
                    a = sd.b0_2.a;
                }
                return a;
            default:
                w0.z0_2 mutableState = this.textState;
                // Unlike modes 0 and 1, this path resets textState to "" rather than null and
                // discards what onSubmit returns.
                if (!te.s_2.S0((String) mutableState.getValue())) {
                    String obj = te.s_2.A1((String) mutableState.getValue()).toString();
                    Object invoke = this.onSubmit.invoke(obj);
                    mutableState.setValue("");
                    Boolean bool = Boolean.FALSE;
                    this.errorState.setValue(bool);
                    return sd.b0_2.a;
                }
                return sd.b0_2.a;
        }
    }
}
