/*
 * Click handler whose branch picks one of four updates across two shared states. Branch 0 reads a
 * PlaylistSelection and moves screenState to the setup step for that playlist type. Branches 1 and
 * 2 set the status state to false and reset screenState to null or to an empty string. Any other
 * branch copies a Profile from statusState into screenState. The type each state holds therefore
 * depends on the branch in use.
 */
package app.onboarding2;

import com.evvatra.brariren.data.database.model.Profile;
import lang.Unit;
import runtime.MutableState;

public final class SetupStateUpdater implements functions.ClickAction {
    public final int branch;
    public final MutableState statusState;
    public final MutableState screenState;

    public SetupStateUpdater(final MutableState statusState, final MutableState screenState, final int branch) {
        this.branch = branch;
        this.statusState = statusState;
        this.screenState = screenState;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0: {
                // A null selection yields no playlist type and therefore index -1, which falls
                // through to CHOICE.
                final PlaylistSelection playlistSelection = (PlaylistSelection)this.statusState.getValue();
                PlaylistType playlistType;
                if (playlistSelection != null) {
                    playlistType = playlistSelection.playlistType;
                }
                else {
                    playlistType = null;
                }
                int typeIndex;
                if (playlistType != null) {
                    // Maps the type's ordinal through EnumSwitchMaps.playlistTypeMap, so the
                    // checks below compare table entries rather than raw ordinals.
                    typeIndex = EnumSwitchMaps.playlistTypeMap[playlistType.ordinal()];
                }
                else {
                    typeIndex = -1;
                }
                SetupScreen nextScreen;
                // Entries 1 and 3 both lead to LINK_INPUT and entry 2 leads to LOGIN_INPUT;
                // anything else, including -1, goes to CHOICE.
                if (typeIndex != 1) {
                    if (typeIndex != 2) {
                        if (typeIndex != 3) {
                            nextScreen = SetupScreen.CHOICE;
                        }
                        else {
                            nextScreen = SetupScreen.LINK_INPUT;
                        }
                    }
                    else {
                        nextScreen = SetupScreen.LOGIN_INPUT;
                    }
                }
                else {
                    nextScreen = SetupScreen.LINK_INPUT;
                }
                this.screenState.setValue(nextScreen);
                break;
            }
            case 1: {
                this.statusState.setValue(Boolean.FALSE);
                this.screenState.setValue(null);
                break;
            }
            case 2: {
                this.statusState.setValue(Boolean.FALSE);
                this.screenState.setValue("");
                break;
            }
            default: {
                // Casts to Profile, so in this branch statusState must hold a Profile or null.
                this.screenState.setValue((Profile)this.statusState.getValue());
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
