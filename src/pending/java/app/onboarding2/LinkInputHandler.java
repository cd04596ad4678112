/*
 * Holds the callbacks for a link form, and classId chooses among five behaviours that all write
 * into the same three states. Classes 0 to 2 handle text typed into one field.
 * PlaylistDetector.detect gets that field's previous and new text. A FullResult spreads server,
 * username and password across the three states, and any other result just stores the typed text.
 * Class 3 turns a GuideValidationResult into a reset or an error message id. Any other id clears
 * the first two states and stores the given error text in the third.
 */
package app.onboarding2;

import com.evvatra.brariren.tv.R;
import app.playlist.detect.DetectResult;
import app.playlist.detect.FullResult;
import app.playlist.detect.PlaylistDetector;
import epg.GuideValidationResult;

public final class LinkInputHandler implements ag.k {
    // Selects which of the merged callbacks this instance runs.
    public final int classId;
    /**
     * For classes 0 to 2 this is the state holding the typed text, whatever its name says.
     */
    public final w0.y0_2 inputState;
    public final w0.y0_2 parsedUrlState;
    public final w0.y0_2 errorState;

    public LinkInputHandler(w0.y0_2 settableValue, w0.y0_2 settableValue2, w0.y0_2 settableValue3, int i) {
        this.classId = i;
        this.inputState = settableValue;
        this.parsedUrlState = settableValue2;
        this.errorState = settableValue3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                String newText = (String) obj;
                w0.y0_2 settableValue = this.inputState;
                DetectResult result = PlaylistDetector.detect((String) settableValue.getValue(), newText);
                // A full detection result fills all three fields at once.
                if (result instanceof FullResult) {
                    // Here the typed field receives the password. The three text cases differ only
                    // in which state gets server, username and password, so the field names do not
                    // match these roles.
                    FullResult fullResult = (FullResult) result;
                    this.parsedUrlState.setValue(fullResult.server);
                    this.errorState.setValue(fullResult.username);
                    settableValue.setValue(fullResult.password);
                } else {
                    settableValue.setValue(newText);
                }
                return mf.d0_2.a;
            case 1:
                String newText2 = (String) obj;
                w0.y0_2 settableValue2 = this.inputState;
                DetectResult result2 = PlaylistDetector.detect((String) settableValue2.getValue(), newText2);
                if (result2 instanceof FullResult) {
                    FullResult fullResult2 = (FullResult) result2;
                    // In this case the typed field takes the server.
                    settableValue2.setValue(fullResult2.server);
                    this.parsedUrlState.setValue(fullResult2.username);
                    this.errorState.setValue(fullResult2.password);
                } else {
                    settableValue2.setValue(newText2);
                }
                return mf.d0_2.a;
            case 2:
                String newText3 = (String) obj;
                w0.y0_2 settableValue3 = this.inputState;
                DetectResult result3 = PlaylistDetector.detect((String) settableValue3.getValue(), newText3);
                if (result3 instanceof FullResult) {
                    FullResult fullResult3 = (FullResult) result3;
                    this.parsedUrlState.setValue(fullResult3.server);
                    // In this case the typed field takes the username.
                    settableValue3.setValue(fullResult3.username);
                    this.errorState.setValue(fullResult3.password);
                } else {
                    settableValue3.setValue(newText3);
                }
                return mf.d0_2.a;
            case 3:
                GuideValidationResult guideValidationResult = (GuideValidationResult) obj;
                // The switch is on the ordinal, so reordering the GuideValidationResult constants
                // changes which branch each result takes.
                int ordinal = guideValidationResult.ordinal();
                w0.y0_2 settableValue4 = this.parsedUrlState;
                w0.y0_2 settableValue5 = this.errorState;
                switch (ordinal) {
                    case 0:
                        // Ordinal 0 clears the text to "" and sets parsedUrlState to false.
                        // Ordinals 1 to 3 only set errorState to a string resource id and leave
                        // the text as typed.
                        this.inputState.setValue("");
                        settableValue4.setValue(Boolean.FALSE);
                        break;
                    case 1:
                        settableValue5.setValue(Integer.valueOf(R.string.ui_epg_err_invalid_link));
                        break;
                    case 2:
                        settableValue5.setValue(Integer.valueOf(R.string.ui_epg_err_not_guide));
                        break;
                    case 3:
                        settableValue5.setValue(Integer.valueOf(R.string.ui_epg_err_duplicate));
                        break;
                    default:
                        // Ordinals above 3 end here and return null instead of mf.d0_2.a.
                        kotlin.reflect.jvm.internal.a_2.b();
                        return null;
                }
                return mf.d0_2.a;
            default:
                String errorText = (String) obj;
                // Handles any classId above 3. The text and parsed states are set to null before
                // errorState receives the message.
                this.inputState.setValue(null);
                this.parsedUrlState.setValue(null);
                this.errorState.setValue(errorText);
                return mf.d0_2.a;
        }
    }
}
