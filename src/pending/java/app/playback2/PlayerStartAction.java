/*
 * Two button actions chosen by stepId, sharing fields whose contents depend on the constructor.
 * Step 0 clears a pending value and then enters the player UI, marks playback as PLAYING, or sets
 * a done flag, depending on a flag and the player state; it ends by calling callback in all cases.
 * Step 1 takes the query text and, if the check is not already running, resets the result and
 * error slots and hands an EpgCheckCoroutine to pg.f0_2.D.
 */
package app.playback2;

import android.content.Context;

import androidx.media3.common.Player;

import app.common.Utils;
import app.player.ui.PlayPauseClickController;

import epg.EpgCheckCoroutine;

public final class PlayerStartAction implements ag.a_2 {
    /**
     * context holds a Context for step 1 but the Player for step 0.
     */
    public final Object context;
    public final w0.y0_2 flagState;
    public final w0.y0_2 queryState;
    public final int stepId;
    public final Object viewModel;
    public final w0.y0_2 loadingState;
    public final w0.y0_2 doneState;

    public final Object callback;

    /**
     * Builds step 1: loading goes to flagState, autoCheckTriggered to loadingState,
     * showEntitlementDialog to doneState, and the w0.y0_2 named callback is kept in callback.
     */
    public PlayerStartAction(pg.c0_2 coroutineScope, w0.y0_2 query, w0.y0_2 loading, w0.y0_2 autoCheckTriggered, w0.y0_2 showEntitlementDialog, Context context, w0.y0_2 callback) {
        this.stepId = 1;
        this.viewModel = coroutineScope;
        this.queryState = query;
        this.flagState = loading;
        this.loadingState = autoCheckTriggered;
        this.doneState = showEntitlementDialog;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Builds step 0: active goes to queryState, focused to flagState, focused2 to loadingState,
     * focused3 to doneState, and the Player to context.
     */
    public PlayerStartAction(PlayPauseClickController playPauseClickController, Player player, ag.a_2 playPauseCallback, w0.y0_2 active, w0.y0_2 focused, w0.y0_2 focused2, w0.y0_2 focused3) {
        this.stepId = 0;
        this.viewModel = playPauseClickController;
        this.context = player;
        this.callback = playPauseCallback;
        this.queryState = active;
        this.flagState = focused;
        this.loadingState = focused2;
        this.doneState = focused3;
    }

    @Override
    public final Object invoke() {
        switch (stepId) {
            case 0:
                queryState.setValue(null);
                // When the flag is set, the mode becomes PLAYER_UI and the click controller, if
                // present, handles the press before callback runs.
                if ((Boolean) this.flagState.getValue()) {
                    loadingState.setValue(PlayerMode.PLAYER_UI);
                    PlayPauseClickController playController = (PlayPauseClickController) this.viewModel;
                    if (playController != null) {
                        playController.onClick();
                    }
                    ((ag.a_2) callback).invoke();
                } else {
                    Player player = (Player) this.context;
                    // 3 is Player.STATE_READY, so only a ready player moves to PLAYING; a null or
                    // non-ready player sets doneState to true instead.
                    if (player != null && player.getPlaybackState() == 3) {
                        loadingState.setValue(PlayerMode.PLAYING);
                    } else {
                        doneState.setValue(true);
                    }
                    ((ag.a_2) callback).invoke();
                }
                return mf.d0_2.a;
            default:
                // Within step 1, callback holds a w0.y0_2 that is read as loading, and flagState
                // serves as the active flag.
                pg.c0_2 coroutineScope = (pg.c0_2) this.viewModel;
                Context safeContext = (Context) this.context;
                w0.y0_2 loading = (w0.y0_2) this.callback;

                w0.y0_2 query = this.queryState;
                w0.y0_2 active = this.flagState;

                // The query's value is cast to String and passed through mg.p_2.v1 before any
                // check runs.
                String searchQuery = mg.p_2.v1((String) query.getValue()).toString();

                // Nothing happens when mg.p_2.N0 returns true for the processed query.
                if (!mg.p_2.N0(searchQuery)) {
                    // active is set to true before the hand-off and is also passed to
                    // EpgCheckCoroutine, so a repeat press that reads it as set does nothing.
                    if (!Utils.readFlag(active)) {
                        active.setValue(true);
                        w0.y0_2 resultState = this.loadingState;
                        resultState.setValue(null);
                        w0.y0_2 errorState = this.doneState;
                        errorState.setValue(null);
                        pg.f0_2.D(
                                coroutineScope,
                                null,
                                null,
                                new EpgCheckCoroutine(safeContext, searchQuery, loading, resultState, errorState, active, null),
                                3
                        );
                    }
                }

                return mf.d0_2.a;
        }
    }
}
