/*
 * Click handler that gathers seven form fields from separate states and passes them to a
 * seven-argument callback. Submission happens only when the URL state holds non-blank text;
 * otherwise nothing is called and no other state is read. Both branches run the same steps.
 */
package app.onboarding2;

import lang.Unit;
import runtime.MetadataState;
import runtime.MutableState;
import text.StringUtils;

public final class SubmitFormAction implements functions.ClickAction {
    public final int branch;
    /**
     * Receives, in order, the URL, the secure flag, the remember flag, the user, the password, the
     * verify flag and the timeout.
     */
    public final functions.Function7 submitAction;
    public final MutableState urlState;
    public final MutableState secureState;
    public final MutableState rememberState;
    public final MutableState userState;
    public final MutableState passwordState;
    public final MutableState verifyState;
    public final MutableState timeoutState;

    public SubmitFormAction(final functions.Function7 submitAction, final MutableState urlState, final MutableState secureState, final MutableState rememberState, final MutableState userState, final MutableState passwordState, final MutableState verifyState, final MutableState timeoutState, final int branch) {
        this.branch = branch;
        this.submitAction = submitAction;
        this.urlState = urlState;
        this.secureState = secureState;
        this.rememberState = rememberState;
        this.userState = userState;
        this.passwordState = passwordState;
        this.verifyState = verifyState;
        this.timeoutState = timeoutState;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0: {
                final MetadataState urlState = this.urlState;
                // A URL made only of spaces is treated as empty and blocks submission. User and
                // password are not checked and may be blank.
                if (!StringUtils.isBlank((String)urlState.getValue())) {
                    final String url = (String)urlState.getValue();
                    final Boolean secure = (Boolean)this.secureState.getValue();
                    // Unboxing each flag here throws if its state holds null, so the callback is
                    // never reached with a null flag.
                    secure.booleanValue();
                    final Boolean remember = (Boolean)this.rememberState.getValue();
                    remember.booleanValue();
                    final String user = (String)this.userState.getValue();
                    final String password = (String)this.passwordState.getValue();
                    final Boolean verify = (Boolean)this.verifyState.getValue();
                    verify.booleanValue();
                    // The timeout state may hold any Number. intValue truncates it, for example
                    // 2.9 becomes 2, and the result is boxed back into an Integer.
                    final Integer timeout = ((Number)this.timeoutState.getValue()).intValue();
                    // Values are read once each, just before this call, so the callback sees the
                    // form as it stood at the click.
                    this.submitAction.invoke(url, secure, remember, user, password, verify, timeout);
                }
                break;
            }
            // Any branch other than 0 lands here and behaves the same way, including the blank URL
            // check.
            default: {
                final MetadataState urlState2 = this.urlState;
                if (!StringUtils.isBlank((String)urlState2.getValue())) {
                    final String url2 = (String)urlState2.getValue();
                    final Boolean secure2 = (Boolean)this.secureState.getValue();
                    secure2.booleanValue();
                    final Boolean remember2 = (Boolean)this.rememberState.getValue();
                    remember2.booleanValue();
                    final String user2 = (String)this.userState.getValue();
                    final String password2 = (String)this.passwordState.getValue();
                    final Boolean verify2 = (Boolean)this.verifyState.getValue();
                    verify2.booleanValue();
                    final Integer timeout2 = ((Number)this.timeoutState.getValue()).intValue();
                    this.submitAction.invoke(url2, secure2, remember2, user2, password2, verify2, timeout2);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
