/*
 * Single-argument callback, run with a keyboard action scope, that submits when the states allow
 * it. Mode 0 passes the DetectedPlaylistInfo in textState to onSubmit only when that value is
 * non-null and errorState holds null. Any other mode follows the same text path as
 * TextClearAction's mode 2.
 */
package app.onboarding2;

/**
 * Keyboard action that submits the detected playlist or the trimmed text.
 */
public final class TextSubmitLambda implements he.l_2 {
    public final int mode;
    public final he.l_2 onSubmit;
    /**
     * Holds a DetectedPlaylistInfo in mode 0 and a String otherwise; the casts below throw
     * ClassCastException if it holds the other type.
     */
    public final w0.z0_2 textState;
    public final w0.z0_2 errorState;

    public TextSubmitLambda(int mode, he.l_2 onSubmit, w0.z0_2 textState, w0.z0_2 errorState) {
        this.mode = mode;
        this.onSubmit = onSubmit;
        this.textState = textState;
        this.errorState = errorState;
    }

    @Override
    public Object invoke(Object keyboardActionScope) {
        sd.b0_2 a;
        switch (mode) {
            case 0:
                ((i0.a1_2) keyboardActionScope).getClass();
                w0.z0_2 mutableState1 = this.textState;
                // Both tests must pass. A detected playlist alongside an error string, or no
                // playlist, changes nothing, and this mode never resets either state.
                if ((((DetectedPlaylistInfo) mutableState1.getValue()) != null) && ((String) this.errorState.getValue()) == null) {
                    DetectedPlaylistInfo detectedPlaylistInfo = (DetectedPlaylistInfo) mutableState1.getValue();
                    detectedPlaylistInfo.getClass();
                    this.onSubmit.invoke(detectedPlaylistInfo);
                    a = sd.b0_2.a;
                } else {
                    a = sd.b0_2.a;
                }
                return a;
            default:
                ((i0.a1_2) keyboardActionScope).getClass();
                w0.z0_2 mutableState = this.textState;
                if (!te.s_2.S0((String) mutableState.getValue())) {
                    String obj = te.s_2.A1((String) mutableState.getValue()).toString();
                    // onSubmit's result is discarded, and the resets run only after it returns, so
                    // if it throws the text stays in place.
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
