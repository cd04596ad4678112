/*
 * Runs one of five click or back actions chosen by stepId. Each action reads the same six fields,
 * which its constructor filled with different objects. Step 0 leaves playback in layers: it first
 * clears an overlay flag, then pauses and returns to the details view, and only then stops the
 * player and calls the exit callback. Step 1 does a similar layered exit for live TV, step 2
 * decides what the subtitle control shows, step 3 refreshes content for a profile, and any other
 * step hands a playlist parsing coroutine to pg.f0_2.D.
 */
package app.playback2;

import android.content.Context;

import androidx.lifecycle.r0_2;
import androidx.media3.common.Player;

import app.bear.EntitlementGate;
import app.livetv.LiveTvViewModel;
import app.playback3.SubtitleViewModel;
import app.playlist.m3u.PlaylistParserCoroutine;
import app.playlist.ui.ProfilesViewModel;
import app.ui.channels.ContentRefreshCoroutine;

import com.evvatra.brariren.data.database.model.Profile;
import com.evvatra.brariren.tv.R;

import java.util.List;
import java.util.Map;

public final class MultiStepAction implements ag.a_2 {

    /**
     * The field names fit step 0 only; each case casts the fields back to what its own constructor
     * stored.
     */
    public final Object callback;
    
    public final Object player;
    public final Object profileState;
    public final Object resultState;
    public final w0.y0_2 subtitleState;

    public final w0.y0_2 errorState;
    public final int stepId;

    /**
     * Builds step 0: active goes to subtitleState, focused to errorState, focused2 to profileState
     * and focused3 to resultState. player may be null, and the pause and stop calls are then
     * skipped.
     */
    public MultiStepAction(Player player, ag.a_2 playPauseCallback, w0.y0_2 active, w0.y0_2 focused, w0.y0_2 focused2, w0.y0_2 focused3) {
        this.stepId = 0;
        this.player = player;
        this.callback = playPauseCallback;
        this.subtitleState = active;
        this.errorState = focused;
        this.profileState = focused2;
        this.resultState = focused3;
    }

    /**
     * The only constructor that takes stepId, so step 2 and the default branch rely on it. Step 2
     * expects a SubtitleViewModel in viewModel, a Context in callback and a w0.k2_2 holding a Map
     * in resultState. The default branch expects a pg.c0_2 in viewModel, an EntitlementGate in
     * callback and a Profile in resultState.
     */
    public MultiStepAction(Object viewModel, Object callback, Object resultState, w0.y0_2 subtitleState, w0.y0_2 errorState, w0.y0_2 profileState, int stepId) {
        this.stepId = stepId;
        this.player = viewModel;
        this.callback = callback;
        this.resultState = resultState;
        this.subtitleState = subtitleState;
        this.errorState = errorState;
        this.profileState = profileState;
    }

    /**
     * Builds step 1: pendingAction lands in errorState and must hold an ag.a_2 or null, and
     * exitState lands in resultState, which step 1 casts to w0.k2_2.
     */
    public MultiStepAction(w0.y0_2 overlayVisible, LiveTvViewModel viewModel, ag.k onResult, w0.y0_2 pendingAction, ag.a_2 action, w0.y0_2 exitState) {
        this.stepId = 1;
        this.subtitleState = overlayVisible;
        this.player = viewModel;
        this.profileState = onResult;
        this.errorState = pendingAction;
        this.callback = action;
        this.resultState = exitState;
    }

    /**
     * Builds step 3, keeping the Profile in resultState and the refresh callback in callback.
     */
    public MultiStepAction(ProfilesViewModel viewModel, Profile account, ag.a_2 playlistPagingData, w0.y0_2 focusedSlot, w0.y0_2 expandedSlot, w0.y0_2 searchValue) {
        this.stepId = 3;
        this.player = viewModel;
        this.resultState = account;
        this.callback = playlistPagingData;
        this.subtitleState = focusedSlot;
        this.errorState = expandedSlot;
        this.profileState = searchValue;
    }

    @Override
    public final Object invoke() {
        switch (this.stepId) {
            case 0:
                // First level: while the flag read from subtitleState is set, a press only clears
                // it and bumps the counter in errorState by one, so 4 becomes 5; playback is left
                // alone.
                if (ChannelDetailContent.readFlag(subtitleState)) {
                    subtitleState.setValue(false);
                    errorState.setValue(ChannelDetailContent.readInt(errorState) + 1);
                    return mf.d0_2.a;
                }
                // Second level: from PLAYER_UI or PLAYING, the player is paused rather than
                // stopped, the mode becomes DETAILS and the counter is bumped. In any other mode,
                // resultState becomes true, the player is stopped and callback runs.
                if (((PlayerMode) ((w0.y0_2) profileState).getValue()) == PlayerMode.PLAYER_UI || ((PlayerMode) ((w0.y0_2) profileState).getValue()) == PlayerMode.PLAYING) {
                    Player player = (Player) this.player;
                    if (player != null) {
                        player.pause();
                    }
                    ((w0.y0_2) profileState).setValue(PlayerMode.DETAILS);
                    errorState.setValue(ChannelDetailContent.readInt(errorState) + 1);
                    return mf.d0_2.a;
                } else {
                    ((w0.y0_2) resultState).setValue(true);
                    Player player2 = (Player) this.player;
                    if (player2 != null) {
                        player2.stop();
                    }
                    ((ag.a_2) callback).invoke();
                    return mf.d0_2.a;
                }

            case 1:
                LiveTvViewModel liveTvViewModel = (LiveTvViewModel) this.player;
                if ((Boolean) subtitleState.getValue()) {
                    subtitleState.setValue(false);
                } else if (!(Boolean) ((w0.k2_2) resultState).getValue()) {
                    liveTvViewModel.setExiting(true);
                    ((ag.k) this.profileState).invoke(true);
                    ag.a_2 action = (ag.a_2) this.errorState.getValue();
                    if (action != null) {
                        action.invoke();
                    }
                } else {
                    ((ag.a_2) this.callback).invoke();
                }
                return mf.d0_2.a;

            case 2:
                SubtitleViewModel subtitleViewModel = (SubtitleViewModel) this.player;
                Context context = (Context) this.callback;
                Map map = (Map) ((w0.k2_2) resultState).getValue();
                // The literal 3 is boxed to an Integer, so it matches only Integer keys in the
                // map.
                List list = (List) map.get(3);
                // A missing or empty list sets subtitleState when a downloader exists, or shows
                // the no-subtitles string in errorState when none does. A non-empty list sets
                // profileState to true.
                if ((list == null || list.isEmpty()) && subtitleViewModel.subtitleDownloader != null) {
                    subtitleState.setValue(true);
                } else if (list == null || list.isEmpty()) {
                    String string = context.getString(R.string.ui_player_no_subs);
                    app.playback3.PlayerScreen.resetText(this.errorState, string);
                } else {
                    ((w0.y0_2) profileState).setValue(true);
                }
                return mf.d0_2.a;

            case 3:
                ProfilesViewModel vm = (ProfilesViewModel) this.player;
                Profile profile = (Profile) resultState;

                ag.a_2 onContentReady = (ag.a_2) this.callback;
                w0.y0_2 focusedSlot = this.subtitleState;
                w0.y0_2 expandedSlot = this.errorState;
                w0.y0_2 searchValue = (w0.y0_2) this.profileState;

                // The size is read before the slots are cleared: a size of 1 gives current 1 and
                // skips onContentReady, while a size of 0 or 2 gives 0 and calls it.
                int current = ((List) focusedSlot.getValue()).size() == 1 ? 1 : 0;

                pg.f0_2.D(r0_2.h(vm), null, null, new ContentRefreshCoroutine(vm, profile, null, 3), 3);

                // Both slots are cleared to null right after the refresh is handed to pg.f0_2.D.
                expandedSlot.setValue(null);
                searchValue.setValue(null);

                if (current == 0) {
                    onContentReady.invoke();
                }
                return mf.d0_2.a;

            default: {
                pg.c0_2 coroutineScope;
                EntitlementGate entitlementGate;
                Profile account;
                w0.y0_2 focusedSlot, expandedSlot, searchValue;
                // Here player holds a pg.c0_2, which is passed to pg.f0_2.D along with a
                // PlaylistParserCoroutine that receives the gate, the Profile and the three slots.
                coroutineScope = (pg.c0_2) this.player;
                entitlementGate = (EntitlementGate) this.callback;
                account = (Profile) resultState;
                focusedSlot = this.subtitleState;
                expandedSlot = this.errorState;
                searchValue = (w0.y0_2) this.profileState;

                pg.f0_2.D(
                        coroutineScope,
                        null, null,
                        new PlaylistParserCoroutine(entitlementGate, account, focusedSlot, expandedSlot, searchValue, null, 20),
                        3
                );
                return mf.d0_2.a;
            }

        }
    }
}
