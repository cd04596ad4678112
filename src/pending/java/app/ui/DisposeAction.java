/*
 * Undoes one registration, or writes back one piece of state, when a composition effect is
 * disposed. A DisposeAction holds an untyped target and argument, and dispose casts them according
 * to kind. A mismatched pair therefore fails with ClassCastException only when dispose runs. Many
 * kinds detach a listener, observer, callback or keyed entry from the target. Kinds 1, 4 and 11
 * and the default branch copy the two int slots of a state holder into a callback or a view model.
 * The remaining kinds clear a held session, queue sync work, or tear down casting state and the
 * player.
 */
package app.ui;

import android.view.TextureView;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.adult.ProfileViewModel;
import app.channel2.NextEpisodeViewModel;
import app.home2.HomeViewModel;
import app.pip.ClosedState;
import app.pip.StreamViewModel;
import app.pip.UiState;
import app.pip.VideoSizeListener;
import app.playback.CastServiceImpl;
import app.playback.PlayerManagerImpl;
import app.player.ui.PlayingStateListener;
import app.player.ui.TrackChangeListener;
import app.search.SearchViewModel;
import app.sync.SessionProvider;
import app.sync.SyncListener;
import app.ui.async.AsyncCallbacks;
import app.ui.lambdas.ChannelRepository;

import collections.EmptyList;
import events.EventBus;
import events.EventListener;
import events.SubscriptionHub;
import events.SubscriptionKey;
import events.SubscriptionState;
import events.SubscriptionValue;
import flows.MutableStateFlow;
import flows.ProfileFlow;
import functions.Function1;
import functions.SuspendFunction2;
import holders.ListenerHolder;
import listing.ChannelListState;
import observers.ScreenObserver;
import runtime.Disposable;
import runtime.IntValueState;
import runtime.MetadataState;
import runtime.MutableState;
import session.Session;
import session.SessionCallback;
import session.SessionCallbackImpl;
import session.SessionCopy;
import tasks.SyncRunnable;
import tasks.SyncSession;
import tasks.SyncTask;

import java.util.List;

public final class DisposeAction implements Disposable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * What target and argument must be depends entirely on kind.
     */
    public DisposeAction(Object target, Object argument, int kind) { this.kind = kind; this.target = target; this.argument = argument; }

    @Override
    public final void dispose() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ExoPlayer) target).clearVideoTextureView((TextureView) argument);
                return;
            case 1:
                SuspendFunction2 positionCallback = (SuspendFunction2) target;
                ChannelListState channelListState = (ChannelListState) argument;
                // Reads both slot values at dispose time and passes them, boxed, as the callback's
                // two arguments. The callback's return value is dropped.
                positionCallback.invoke(((IntValueState) channelListState.slots.first).getValue(), ((IntValueState) channelListState.slots.second).getValue());
                return;
            case 2:
                ((ListenerHolder) target).listeners.remove(argument);
                return;
            case 3:
                ((Player) target).removeListener((VideoSizeListener) argument);
                return;
            case 4:
                ProfileViewModel profileViewModel = (ProfileViewModel) target;
                ChannelRepository channelRepository = (ChannelRepository) argument;
                // Copies slot first into pageIndex and slot second into pageSize, so the view
                // model holds the last values after this effect ends.
                profileViewModel.pageIndex = ((IntValueState) channelRepository.slots.first).getValue();
                profileViewModel.pageSize = ((IntValueState) channelRepository.slots.second).getValue();
                return;
            case 5:
                MutableState mutableState = (MutableState) target;
                // Nothing happens when no session is held. Otherwise the callback, if one is
                // present, receives a SessionCopy that is built before the state is cleared. The
                // state is then set to null, so a second dispose finds null and does nothing.
                Session session = (Session) mutableState.getValue();
                if (session != null) {
                    SessionCopy sessionCopy = new SessionCopy(session);
                    SessionCallback sessionCallback = (SessionCallback) argument;
                    if (sessionCallback != null) {
                        ((SessionCallbackImpl) sessionCallback).onRemoved(sessionCopy);
                    }
                    mutableState.setValue(null);
                    return;
                }
                return;
            case 6:
                ((AsyncCallbacks) target).callbacks.remove((Function1) argument);
                return;
            case 7:
                ((SyncTask) target).registry.listeners.unregister((SyncListener) argument);
                return;
            case 8:
                // For each task in the current list, a session is fetched from the provider again
                // and the task is submitted wrapped in a SyncRunnable. An empty list submits
                // nothing, and a null task throws NullPointerException at the getClass call.
                for (SyncTask syncTask : (List<SyncTask>) ((MetadataState) target).getValue()) {
                    SyncSession syncSession = ((SessionProvider) argument).get();
                    syncTask.getClass();
                    syncSession.scheduler.executor.submit(syncSession, syncTask, new SyncRunnable(syncSession, syncTask, 0));
                }
                return;
            case 9:
                ((Player) target).removeListener((TrackChangeListener) argument);
                return;
            case 10:
                Player player = (Player) target;
                // A null player is tolerated here, unlike kinds 3 and 9, which call removeListener
                // without a check.
                if (player != null) {
                    player.removeListener((PlayingStateListener) argument);
                    return;
                }
                return;
            case 11:
                HomeViewModel homeViewModel = (HomeViewModel) target;
                ChannelRepository homeChannels = (ChannelRepository) argument;
                // Same write-back as kind 4, but slot first goes into retryCount and slot second
                // into pageIndex.
                homeViewModel.retryCount = ((IntValueState) homeChannels.slots.first).getValue();
                homeViewModel.pageIndex = ((IntValueState) homeChannels.slots.second).getValue();
                return;
            case 12:
                ((LifecycleOwner) target).getLifecycle().removeObserver((ScreenObserver) argument);
                return;
            // The keep-screen-on flag is cleared first and outside the try block, so it is reset
            // even if the cast teardown below fails.
            case 13:
                ((View) target).setKeepScreenOn(false);
                NextEpisodeViewModel nextEpisodeViewModel = (NextEpisodeViewModel) argument;
                try {
                    CastServiceImpl castServiceImpl = (CastServiceImpl) nextEpisodeViewModel.streamService;
                    MutableStateFlow connectedState = castServiceImpl.connectedState;
                    Boolean disconnected = Boolean.FALSE;
                    connectedState.getClass();
                    // With null as the expected value, compareAndSet only replaces a flow that
                    // currently holds null; a flow that already holds a value keeps it.
                    connectedState.compareAndSet(null, disconnected);
                    castServiceImpl.listeners.clear();
                    castServiceImpl.sessions.clear();
                    MutableStateFlow devicesState = castServiceImpl.devicesState;
                    EmptyList noDevices = EmptyList.INSTANCE;
                    devicesState.getClass();
                    devicesState.compareAndSet(null, noDevices);
                    ((PlayerManagerImpl) nextEpisodeViewModel.playerManager).release();
                    return;
                } catch (Throwable ignored) {
                    // Any Throwable is swallowed. A failure at one step therefore leaves every
                    // later step undone, including the player release.
                    return;
                }
            case 14:
                StreamViewModel streamViewModel = (StreamViewModel) target;
                ProfileFlow profileFlow;
                UiState uiState;
                boolean keepPlayer;
                // The player is only released when the stream state is missing or closed.
                if (streamViewModel != null && (profileFlow = streamViewModel.uiState) != null && (uiState = (UiState) profileFlow.stateFlow.getValue()) != null) {
                    // Example: a UiState that is not a ClosedState gives keepPlayer true, so the
                    // cast state is reset but the player is kept. A null view model, flow or state
                    // value gives false.
                    keepPlayer = !(uiState instanceof ClosedState);
                } else {
                    keepPlayer = false;
                }
                NextEpisodeViewModel episodeViewModel = (NextEpisodeViewModel) argument;
                try {
                    CastServiceImpl castServiceImpl = (CastServiceImpl) episodeViewModel.streamService;
                    MutableStateFlow connectedState = castServiceImpl.connectedState;
                    Boolean disconnected = Boolean.FALSE;
                    connectedState.getClass();
                    connectedState.compareAndSet(null, disconnected);
                    castServiceImpl.listeners.clear();
                    castServiceImpl.sessions.clear();
                    MutableStateFlow devicesState = castServiceImpl.devicesState;
                    EmptyList noDevices = EmptyList.INSTANCE;
                    devicesState.getClass();
                    devicesState.compareAndSet(null, noDevices);
                    if (!keepPlayer) {
                        ((PlayerManagerImpl) episodeViewModel.playerManager).release();
                        return;
                    }
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 15:
                ((EventBus) target).listeners.remove((EventListener) argument);
                return;
            case 16:
                ((SubscriptionHub) target).listeners.remove((SubscriptionHub) argument);
                return;
            case 17:
                SubscriptionHub subscriptionHub = (SubscriptionHub) target;
                // A null hub fails here with NullPointerException before the subscription state is
                // read.
                subscriptionHub.getClass();
                // Only the key of the current subscription value is removed; when there is no
                // value, the map is left unchanged.
                SubscriptionValue subscriptionValue = (SubscriptionValue) ((SubscriptionState) argument).state.getValue();
                if (subscriptionValue != null) {
                    subscriptionHub.byKey.remove(subscriptionValue.key);
                    return;
                }
                return;
            case 18:
                ((SubscriptionHub) target).byKey.remove((SubscriptionKey) argument);
                return;
            default:
                // Reached by kind 19 and by every other unlisted value, negatives included. Slot
                // first is copied into searchState and slot second into resultsState.
                SearchViewModel searchViewModel = (SearchViewModel) target;
                ChannelListState searchListState = (ChannelListState) argument;
                searchViewModel.searchState = ((IntValueState) searchListState.slots.first).getValue();
                searchViewModel.resultsState = ((IntValueState) searchListState.slots.second).getValue();
                return;
        }
    }
}
