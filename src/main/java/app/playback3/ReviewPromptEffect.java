/*
 * Cleans up after a playback screen when its Compose effect is disposed, then updates a
 * review-prompt counter. dispose reads the preview state from PlayerViewModel to decide whether to
 * keep the player. It then resets the shared PlayerRepository to unmuted, with empty entries,
 * empty pending and an empty state list, and releases the player unless it is kept. Last, if the
 * context is an Activity, it measures the time since startedAt; long enough sessions update
 * counters in the "review_prompt" SharedPreferences and may send an analytics event.
 */
package app.playback3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.evvatra.brariren.tv.M3UApplication;

import java.util.Collections;
import java.util.Map;

import androidx.compose.runtime.DisposableEffectResult;
import com.posthog.PostHog;
import app.api.EntitlementStatus;
import app.livetv.ui.PlayerState;
import app.livetv.ui.PlayerViewModel;
import app.livetv.ui.IdleState;
import app.playback.NextEpisodeViewModel;
import app.player2.PlayerManagerImpl;
import app.player2.PlayerRepository;
import app.profile.ProfileUtils;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class ReviewPromptEffect implements DisposableEffectResult {
    public final PlayerViewModel playerViewModel;
    public final NextEpisodeViewModel viewModel;
    public final Context context;
    /**
     * Time in the SystemClock.elapsedRealtime base; dispose subtracts it from the current
     * elapsedRealtime, so a value from another clock would give a meaningless duration.
     */
    public final long startedAt;

    public ReviewPromptEffect(PlayerViewModel playerViewModel, NextEpisodeViewModel viewModel, Context context,
            long startedAt) {
        this.playerViewModel = playerViewModel;
        this.viewModel = viewModel;
        this.context = context;
        this.startedAt = startedAt;
    }

    @Override
    public final void dispose() {
        PlayerViewModel playerViewModel = this.playerViewModel;
        StateFlow<PlayerState> uiState;
        PlayerState state;
        boolean keepPlayer;
        if (playerViewModel != null && (uiState = playerViewModel.getPlaybackStateFlow()) != null
                && (state = uiState.getValue()) != null) {
            // The player is released when the preview is idle or cannot be read. Any
            // other state keeps the player.
            keepPlayer = !(state instanceof IdleState);
        } else {
            keepPlayer = false;
        }
        NextEpisodeViewModel viewModel = this.viewModel;
        Activity activity = null;
        // Any Throwable from the repository reset or the release is swallowed, so the review
        // bookkeeping below still runs.
        try {
            PlayerRepository playerRepository = (PlayerRepository) viewModel.getStreamService();
            MutableStateFlow mutedFlow = playerRepository.mutedFlow;
            Boolean bool = Boolean.FALSE;
            mutedFlow.setValue(bool);
            playerRepository.entries.clear();
            playerRepository.pending.clear();
            MutableStateFlow stateFlow = playerRepository.stateFlow;
            stateFlow.setValue(CollectionsKt.emptyList());
            if (!keepPlayer) {
                ((PlayerManagerImpl) viewModel.getPlayerManager()).release();
            }
        } catch (Throwable ignored) {
        }
        Context context = this.context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity != null) {
            Application application = activity.getApplication();
            M3UApplication m3UApplication = (M3UApplication) application;
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.startedAt;
            EntitlementStatus entitlementStatus =
                    m3UApplication.getBearCoreRepository().getEntitlement().getValue();
            // A null entitlement counts as blocked, so a session is counted only when a status
            // exists and isBlocked() returns false.
            boolean isAccessible = entitlementStatus != null ? entitlementStatus.isBlocked() : true;
            // After a session of at least 5 minutes, count it; request a review after two such
            // sessions, at most once every 90 days.
            if (elapsedRealtime >= 300000L && !isAccessible) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("review_prompt", 0);
                // The counter rises on every qualifying session, even when no prompt is due; for
                // example, a 6-minute session (360000 ms) takes a stored 1 to 2.
                int goodSessions = sharedPreferences.getInt("good_sessions", 0) + 1;
                sharedPreferences.edit().putInt("good_sessions", goodSessions).apply();
                // With no stored time the default of 0 passes the 90-day check, so the first time
                // the count reaches 2 it triggers.
                long lastAsked = sharedPreferences.getLong("last_asked_ms", 0L);
                long currentTimeMillis = System.currentTimeMillis();
                if (goodSessions >= 2 && currentTimeMillis - lastAsked >= 7776000000L) {
                    // Storing now and resetting the count to 0 means the next trigger needs two
                    // more qualifying sessions and another 90 days.
                    sharedPreferences.edit().putLong("last_asked_ms", currentTimeMillis).putInt("good_sessions", 0)
                            .apply();
                    // The event carries the count that triggered it, which is at least 2. It is
                    // sent only when ProfileUtils.isInitialized is true, while the preference
                    // updates above happen either way.
                    Map properties = Collections.singletonMap("sessions", goodSessions);
                    if (ProfileUtils.isInitialized) {
                        PostHog.Companion.capture("review_prompt_requested", null, properties, null, null, null,
                                null);
                    }
                }
            }
        }
    }
}
