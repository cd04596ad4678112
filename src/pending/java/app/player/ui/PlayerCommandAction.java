/*
 * Bundles five click actions that move player and screen state between pages, start loads and run
 * callbacks, with the variant fixed by whichever constructor built the instance. Each constructor
 * places its arguments into the six shared fields, so one field holds different types per variant,
 * and invoke casts them back by variant. State is read and written through z0_2 holders with
 * getValue and setValue. Two variants start work through e0_2.z, and several finish by invoking a
 * supplied a_2 callback.
 */
package app.player.ui;

import androidx.media3.common.Player;

import app.onboarding2.GroupTypes;

import app.onboarding2.LoadEpgCoroutine;

import app.home3.ProfileViewModel;

import app.livetv.LiveTvViewModel;

import app.ui.SeriesPlayCoroutine;

import com.evvatra.brariren.data.database.model.Profile;

import he.a_2;

import he.l_2;

import java.util.List;

import sd.b0_2;

import te.s_2;

import thumbnail.PlayPauseController;

import w0.l2_2;

import w0.z0_2;

import we.c0_2;

import we.e0_2;

public final class PlayerCommandAction implements a_2 {
    // Selects which of the actions below this instance runs.
    public final int variant;
    /**
     * The meaning of these six fields depends on variant. The constructor comments give the
     * mapping each invoke branch relies on.
     */
    public final Object target;
    public final Object callback;
    public final z0_2 primaryState;
    public final z0_2 secondaryState;
    public final Object extraValue;
    public final Object otherValue;

    /**
     * Variant 2: primaryState is a flag that is only cleared, target the view model, extraValue a
     * one-argument function, secondaryState an optional a_2 action, callback the fallback action
     * and otherValue a Boolean state.
     */
    public PlayerCommandAction(z0_2 mutableState, LiveTvViewModel liveTvViewModel, l_2 function1, z0_2 mutableState2, a_2 clickAction, z0_2 mutableState3) {
        this.variant = 2;
        this.primaryState = mutableState;
        this.target = liveTvViewModel;
        this.extraValue = function1;
        this.secondaryState = mutableState2;
        this.callback = clickAction;
        this.otherValue = mutableState3;
    }

    /**
     * Variant 3: target is the scope, primaryState the input text and secondaryState the flag
     * passed to GroupTypes.isLoading. extraValue and otherValue are result states, and callback is
     * the third state handed to LoadEpgCoroutine.
     */
    public PlayerCommandAction(c0_2 coroutineScope, z0_2 mutableState, z0_2 mutableState2, z0_2 mutableState3, z0_2 mutableState4, z0_2 mutableState5) {
        this.variant = 3;
        this.target = coroutineScope;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
        this.extraValue = mutableState3;
        this.otherValue = mutableState4;
        this.callback = mutableState5;
    }

    /**
     * Variant 0: extraValue holds the current PlayerPage, primaryState the overlay flag read by
     * readOverlayState, secondaryState an integer counter and otherValue a Boolean set before
     * leaving.
     */
    public PlayerCommandAction(Player player, a_2 clickAction, z0_2 mutableState, z0_2 mutableState2, z0_2 mutableState3, z0_2 mutableState4) {
        this.variant = 0;
        this.target = player;
        this.callback = clickAction;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
        this.extraValue = mutableState3;
        this.otherValue = mutableState4;
    }

    /**
     * Variant 1: otherValue is the optional PlayPauseController, primaryState the Boolean that
     * picks the branch, secondaryState the PlayerPage holder and extraValue a Boolean fallback
     * flag.
     */
    public PlayerCommandAction(PlayPauseController playPauseController, Player player, a_2 clickAction, z0_2 mutableState, z0_2 mutableState2, z0_2 mutableState3) {
        this.variant = 1;
        this.otherValue = playPauseController;
        this.target = player;
        this.callback = clickAction;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
        this.extraValue = mutableState3;
    }

    /**
     * Variant 4: target is the view model, otherValue the profile and primaryState a list.
     * secondaryState and extraValue are cleared to null on invoke.
     */
    public PlayerCommandAction(ProfileViewModel profileViewModel, Profile profile, a_2 clickAction, z0_2 mutableState, z0_2 mutableState2, z0_2 mutableState3) {
        this.variant = 4;
        this.target = profileViewModel;
        this.otherValue = profile;
        this.callback = clickAction;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
        this.extraValue = mutableState3;
    }

    @Override
    public final Object invoke() {
        int i;
        switch (this.variant) {
            case 0:
                Player player = (Player) this.target;
                a_2 clickAction = (a_2) this.callback;
                z0_2 mutableState = (z0_2) this.extraValue;
                z0_2 mutableState2 = (z0_2) this.otherValue;
                z0_2 mutableState3 = this.primaryState;
                // The checks run in priority order. An open overlay is closed first; otherwise the
                // page steps from PLAYER_UI to PLAYING or from PLAYING to DETAILS, and any other
                // page leaves through the callback.
                if (DetailsScreenKt.readOverlayState(mutableState3)) {
                    mutableState3.setValue(Boolean.FALSE);
                    z0_2 mutableState4 = this.secondaryState;
                    // The counter goes up by one whenever the overlay closes or the page moves to
                    // DETAILS, and on no other path.
                    mutableState4.setValue(Integer.valueOf(DetailsScreenKt.readIntState(mutableState4) + 1));
                } else if (((PlayerPage) mutableState.getValue()) == PlayerPage.PLAYER_UI) {
                    mutableState.setValue(PlayerPage.PLAYING);
                } else if (((PlayerPage) mutableState.getValue()) == PlayerPage.PLAYING) {
                    if (player != null) {
                        player.pause();
                    }
                    mutableState.setValue(PlayerPage.DETAILS);
                    z0_2 mutableState5 = this.secondaryState;
                    mutableState5.setValue(Integer.valueOf(DetailsScreenKt.readIntState(mutableState5) + 1));
                } else {
                    // The Boolean is set and the player stopped before the callback runs, so both
                    // are already done when it runs.
                    mutableState2.setValue(Boolean.TRUE);
                    if (player != null) {
                        player.stop();
                    }
                    clickAction.invoke();
                }
                return b0_2.a;
            case 1:
                PlayPauseController playPauseController = (PlayPauseController) this.otherValue;
                Player player2 = (Player) this.target;
                a_2 clickAction2 = (a_2) this.callback;
                z0_2 mutableState6 = (z0_2) this.extraValue;
                if (((Boolean) this.primaryState.getValue()).booleanValue()) {
                    this.secondaryState.setValue(PlayerPage.PLAYER_UI);
                    if (playPauseController != null) {
                        playPauseController.requestPlayPause();
                    }
                } else if (player2 != null && player2.getPlaybackState() == 3) {
                    this.secondaryState.setValue(PlayerPage.PLAYING);
                } else {
                    mutableState6.setValue(Boolean.TRUE);
                }
                // The callback runs on all three paths, after the page or flag change.
                clickAction2.invoke();
                return b0_2.a;
            case 2:
                LiveTvViewModel liveTvViewModel = (LiveTvViewModel) this.target;
                l_2 function1 = (l_2) this.extraValue;
                a_2 clickAction3 = (a_2) this.callback;
                l2_2 mutableState7 = (l2_2) this.otherValue;
                z0_2 mutableState8 = this.primaryState;
                // A TRUE primaryState is only cleared. The cache switch, the function call and the
                // stored action run only when both primaryState and otherValue are FALSE;
                // otherwise the fallback callback runs.
                if (((Boolean) mutableState8.getValue()).booleanValue()) {
                    mutableState8.setValue(Boolean.FALSE);
                } else if (!((Boolean) mutableState7.getValue()).booleanValue()) {
                    liveTvViewModel.setStaticCacheEnabled(true);
                    function1.invoke(Boolean.TRUE);
                    // The action stored in secondaryState may be null, and is then skipped.
                    a_2 clickAction4 = (a_2) this.secondaryState.getValue();
                    if (clickAction4 != null) {
                        clickAction4.invoke();
                    }
                } else {
                    clickAction3.invoke();
                }
                return b0_2.a;
            case 3:
                c0_2 coroutineScope = (c0_2) this.target;
                z0_2 mutableState9 = (z0_2) this.extraValue;
                z0_2 mutableState10 = (z0_2) this.otherValue;
                z0_2 mutableState11 = (z0_2) this.callback;
                // Nothing happens when s_2.S0 holds for the string from s_2.A1, or when
                // GroupTypes.isLoading reports the flag. Otherwise the flag is set to TRUE and
                // both result states are cleared to null before the launch, so the coroutine
                // starts from empty results.
                String trimmed = s_2.A1((String) this.primaryState.getValue()).toString();
                if (!s_2.S0(trimmed)) {
                    z0_2 mutableState12 = this.secondaryState;
                    if (!GroupTypes.isLoading(mutableState12)) {
                        mutableState12.setValue(Boolean.TRUE);
                        mutableState9.setValue(null);
                        mutableState10.setValue(null);
                        // LoadEpgCoroutine receives the derived string rather than the raw state
                        // value, along with callback's state, the two result states and the flag.
                        e0_2.z(coroutineScope, null, null, new LoadEpgCoroutine(trimmed, mutableState11, mutableState9, mutableState10, mutableState12, null), 3);
                    }
                }
                return b0_2.a;
            default:
                ProfileViewModel profileViewModel = (ProfileViewModel) this.target;
                Profile profile = (Profile) this.otherValue;
                a_2 clickAction5 = (a_2) this.callback;
                z0_2 mutableState13 = (z0_2) this.extraValue;
                // The list size is read before anything is cleared. With exactly one element i is
                // 1 and the callback is skipped; with 3 elements i is 0 and clickAction5 runs.
                if (((List) this.primaryState.getValue()).size() == 1) {
                    i = 1;
                } else {
                    i = 0;
                }
                // SeriesPlayCoroutine is launched on the scope from s0_2.f for the view model. The
                // two states are cleared and the callback considered only after the launch call
                // returns.
                e0_2.z(androidx.lifecycle.s0_2.f(profileViewModel), null, null, new SeriesPlayCoroutine(profileViewModel, profile, null, 3), 3);
                this.secondaryState.setValue(null);
                mutableState13.setValue(null);
                if (i == 0) {
                    clickAction5.invoke();
                }
                return b0_2.a;
        }
    }
}
