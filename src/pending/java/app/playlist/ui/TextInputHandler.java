/*
 * Handles text typed into one of three connection fields. Each edit is passed to PlaylistDetector
 * together with the field's previous value. When the detector returns a FullResult, its url,
 * username and password are spread over all three states; otherwise only the edited field takes
 * the typed text. In either case the error state is cleared, so an earlier message disappears once
 * the user types.
 */
package app.playlist.ui;

import functions.Function1;
import app.playlist.detect.DetectResult;
import app.playlist.detect.FullResult;
import app.playlist.detect.PlaylistDetector;
import app.slots.SettableValue;
import lang.Unit;

public final class TextInputHandler implements Function1 {

    // Selects which field the edited state holds: 0 url, 1 username, otherwise password.
    public final int kind;
    /**
     * editedState is the field being typed into. primaryState and secondaryState are the other two
     * fields, kept in url, username, password order with the edited one removed.
     */
    public final SettableValue editedState;
    public final SettableValue primaryState;
    public final SettableValue secondaryState;
    public final SettableValue errorState;

    public TextInputHandler(SettableValue editedState, SettableValue primaryState, SettableValue secondaryState, SettableValue errorState, int kind) {
        this.kind = kind;
        this.editedState = editedState;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object input) {
        String it = (String) input;
        switch (kind) {
            case 0: {
                SettableValue edited = this.editedState;
                // The previous value is read before any write, so the detector sees both the old
                // and the new text. For kind 0, a FullResult puts its url here and its username
                // and password into the primary and secondary states.
                DetectResult result = PlaylistDetector.detect((String) edited.getValue(), it);
                if (result instanceof FullResult) {
                    FullResult full = (FullResult) result;
                    edited.setValue(full.url);
                    this.primaryState.setValue(full.username);
                    this.secondaryState.setValue(full.password);
                } else {
                    edited.setValue(it);
                }
                this.errorState.setValue(null);
            } break;
            case 1: {
                SettableValue edited = this.editedState;
                DetectResult result = PlaylistDetector.detect((String) edited.getValue(), it);
                if (result instanceof FullResult) {
                    FullResult full = (FullResult) result;
                    // For the username field, the primary state is the url and the secondary state
                    // is the password.
                    this.primaryState.setValue(full.url);
                    edited.setValue(full.username);
                    this.secondaryState.setValue(full.password);
                } else {
                    edited.setValue(it);
                }
                this.errorState.setValue(null);
            } break;
            default: {
                SettableValue edited = this.editedState;
                DetectResult result = PlaylistDetector.detect((String) edited.getValue(), it);
                if (result instanceof FullResult) {
                    FullResult full = (FullResult) result;
                    // For the password field, the primary state is the url and the secondary state
                    // is the username.
                    this.primaryState.setValue(full.url);
                    this.secondaryState.setValue(full.username);
                    edited.setValue(full.password);
                } else {
                    edited.setValue(it);
                }
                this.errorState.setValue(null);
            } break;
        } return Unit.INSTANCE;
    }

}
