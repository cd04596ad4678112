/*
 * Undoes one earlier registration when disposed. Each instance stores a target, a payload and an
 * integer kind, and dispose() picks the undo step by kind. Most kinds detach a listener, observer
 * or callback from the target, or remove the payload from a collection the target owns. Others
 * write a saved position back into a view model, clear a pending settings selection, or tear down
 * playback. The caller must pair target and payload types with the kind, because every case casts
 * them without checking and a mismatch fails with ClassCastException.
 */
package app.guide;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.playback.NextEpisodeViewModel;
import app.player2.PlayerManagerImpl;
import app.player2.PlayerRepository;
import app.home3.HomeViewModel;
import app.search.SearchViewModel;
import adult.AdultViewModel;
import app.playback2.PlaybackEndedListener;
import app.playback2.PlayerErrorListener;
import app.playback2.PlayingStateListener;
import app.playback2.TracksChangeListener;
import app.playback3.PlayWhenReadyListener;
import app.livetv.ui.VideoSizeListener;
import app.lifecycle.StateChangeObserver;
import app.observers.LifecycleHook;
import app.ui.flow.ListenerRegistry;
import app.channels3.PlaybackHost;
import app.channels3.PlaybackObserver;
import app.navigation.PlaybackItem;
import app.pager.ChannelPager;
import app.category.ChannelCategory;
import app.platform.ConfigurationCallbacks;
import app.platform.ResourceCallbacks;
import app.selection.ChannelSelection;
import app.selection.ChannelSelection2;
import app.selection.SettingsFailure;
import app.selection.SettingsSink;
import app.functions.Function1;
import app.functions.Function2;
import app.slots.DisposableResult;
import app.slots.SettableValue;
import app.slots.BooleanState;
import app.flow.MutableFlow;
import readonlycollections.EmptyList;
import app.settings.SettingsState;
import app.settings.ContentTypeConverter;
import app.settings.SettingsHandle;
import app.settings.SettingsEntry;
import app.settings.SettingsObserver;
import app.settings.SettingsStore;

import java.util.List;

public final class Disposer implements DisposableResult {
   /**
    * Selects the branch in dispose(). Values 0 to 23 have their own cases, and any other value,
    * negative ones included, falls through to the search view model case.
    */
   public final int kind;
   public final Object target;
   public final Object payload;

   public Disposer(Object target, Object payload, int kind) {
      super();
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void dispose() {
      // Each case runs once per call and returns. Nothing records that disposal happened, so a
      // second call repeats the same removal or write.
      switch (this.kind) {
         case 0:
            ((SaveableRegistry) target).entries.remove(payload);
            return;
         case 1:
            ((ExoPlayer) target).clearVideoTextureView((TextureView) payload);
            return;
         case 2:
            Function2 action = (Function2) target;
            ChannelPager veto = (ChannelPager) payload;
            // Passes the pager's saved index and offset to the stored two-argument function as
            // ints, so index 4 and offset 120 become invoke(4, 120).
            action.invoke(veto.position.index.intValue(), veto.position.offset.intValue());
            return;
         case 3:
            ((Player) target).removeListener((VideoSizeListener) payload);
            return;
         case 4:
            ((androidx.lifecycle.w_2) target).getLifecycle().c((LifecycleHook) payload);
            return;
         case 5:
            SettableValue source = (SettableValue) target;
            ChannelSelection2 old = (ChannelSelection2) source.getValue();
            // Only a selection that is still pending is failed. Its old value is wrapped in a
            // SettingsFailure and sent to the listener when there is one, and then the slot is set
            // to null, so a later dispose finds null and does nothing.
            if (old != null) {
               SettingsFailure failure = new SettingsFailure(old);
               ChannelSelection listener = (ChannelSelection) payload;
               if (listener != null) {
                  ((SettingsSink)listener).send(failure);
               }

               source.setValue(null);
            }

            return;
         case 6:
            ((ListenerRegistry) target).listeners.remove((Function1) payload);
            return;
         case 7:
            ((Context) target).getApplicationContext().unregisterComponentCallbacks((ConfigurationCallbacks) payload);
            return;
         case 8:
            ((Context) target).getApplicationContext().unregisterComponentCallbacks((ResourceCallbacks) payload);
            return;
         case 9:
            ((PlaybackItem) target).registry.observers.removeObserver((PlaybackObserver) payload);
            return;
         case 10:
            // Removes from the host's state every item in the list held by the target, one call
            // per item. An empty list removes nothing.
            for (PlaybackItem item : (List<PlaybackItem>) ((BooleanState) target).getValue()) {
               ((PlaybackHost) payload).getState().remove(item);
            }

            return;
         case 11:
            AdultViewModel model = (AdultViewModel) target;
            ChannelCategory category = (ChannelCategory) payload;
            model.attempt = category.position.index.intValue();
            model.retryCount = category.position.offset.intValue();
            return;
         case 12:
            ((Player) target).removeListener((TracksChangeListener) payload);
            return;
         case 13:
            Player player = (Player) target;
            // Kinds 13, 14, 15 and 23 accept a null player and then skip the removal, unlike kinds
            // 3 and 12, which cast and call directly.
            if (player != null) {
               player.removeListener((PlayingStateListener) payload);
            }

            return;
         case 14:
            player = (Player) target;
            if (player != null) {
               player.removeListener((PlayerErrorListener) payload);
            }

            return;
         case 15:
            player = (Player) target;
            if (player != null) {
               player.removeListener((PlaybackEndedListener) payload);
            }

            return;
         case 16:
            HomeViewModel homeModel = (HomeViewModel) target;
            ChannelCategory homeCategory = (ChannelCategory) payload;
            homeModel.retryCount = homeCategory.position.index.intValue();
            homeModel.selectedIndex = homeCategory.position.offset.intValue();
            return;
         case 17:
            ((androidx.lifecycle.w_2) target).getLifecycle().c((StateChangeObserver) payload);
            return;
         case 18:
            ((View) target).setKeepScreenOn(false);
            NextEpisodeViewModel viewModel = (NextEpisodeViewModel) payload;

            // Resets the repository in order: the muted flow goes to false, entries and pending
            // are cleared, the state flow goes to an empty list, and then the player manager is
            // released. Any Throwable is swallowed, so a failure partway leaves the remaining
            // steps undone and raises no error.
            try {
               PlayerRepository svc = (PlayerRepository)viewModel.sourceService;
               MutableFlow flow = svc.mutedFlow;
               Boolean muted = false;
               flow.getClass();
               flow.updateState(null, muted);
               svc.entries.clear();
               svc.pending.clear();
               flow = svc.stateFlow;
               EmptyList emptyList = EmptyList.INSTANCE;
               flow.getClass();
               flow.updateState(null, emptyList);
               ((PlayerManagerImpl)viewModel.playerManager).release();
            } catch (Throwable ignored) {
            }

            return;
         case 19:
            SettingsStore store = (SettingsStore)target;
            SettingsObserver observer = (SettingsObserver)payload;
            store.observers.remove(observer);
            return;
         case 20:
            ContentTypeConverter converter = (ContentTypeConverter)target;
            ContentTypeConverter child = (ContentTypeConverter)payload;
            converter.children.remove(child);
            return;
         case 21:
            ContentTypeConverter owner = (ContentTypeConverter)target;
            SettingsHandle handle = (SettingsHandle)payload;
            owner.getClass();
            // Removes the entry of the handle's current settings state from the owner's attached
            // collection. When no state is set, nothing is removed.
            SettingsState state = (SettingsState)handle.current.getValue();
            if (state != null) {
               SettingsEntry entry = state.entry;
               owner.attached.remove(entry);
            }

            return;
         case 22:
            ((ContentTypeConverter) target).attached.remove((SettingsEntry) payload);
            return;
         case 23:
            player = (Player) target;
            if (player != null) {
               player.removeListener((PlayWhenReadyListener) payload);
            }

            return;
         default:
            // Fallback for every unlisted kind: stores the pager's index as retryCount and its
            // offset as pageIndex.
            SearchViewModel searchModel = (SearchViewModel) target;
            ChannelPager pager = (ChannelPager) payload;
            searchModel.retryCount = pager.position.index.intValue();
            searchModel.pageIndex = pager.position.offset.intValue();
      }
   }
}
